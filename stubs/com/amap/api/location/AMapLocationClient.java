// Stand-in for the AMap location SDK's AMapLocationClient (com.amap.api.location), whose real build needs the
// AMap service. startLocation delivers the device's last known fix from Android's LocationManager (GPS, then the
// network provider, as the option's mode allows; Robolectric's ShadowLocationManager can set it) to the listener
// on this thread's looper: once per start when the option says once, else every 2 s until stopLocation. Without
// a fix the listener gets an AMapLocation with a non-zero error code (and 0,0 coordinates).
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class AMapLocationClient {

    private static final long INTERVAL_MS = 2000;

    private final Context context;
    private final Handler handler;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;
    private final Runnable deliver = new Runnable() {
        @Override
        public void run() {
            if (!started) return;
            AMapLocation location = locate();
            if (option.onceLocation) started = false;
            else handler.postDelayed(this, INTERVAL_MS);
            if (listener != null) listener.onLocationChanged(location);
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Looper looper = Looper.myLooper();
        handler = new Handler(looper != null ? looper : Looper.getMainLooper());
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option != null ? option : new AMapLocationClientOption();
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        handler.removeCallbacks(deliver);
        started = true;
        handler.post(deliver);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(deliver);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private AMapLocation locate() {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location fix = null;
        try {
            if (lm != null && option.locationMode != AMapLocationClientOption.AMapLocationMode.Battery_Saving) {
                fix = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            }
            if (lm != null && option.locationMode != AMapLocationClientOption.AMapLocationMode.Device_Sensors) {
                Location network = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                if (fix == null || (option.onceLocationLatest && network != null && network.getTime() > fix.getTime())) {
                    fix = network;
                }
            }
        } catch (SecurityException e) {
            return failure(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION, "no location permission");
        }
        if (fix == null) return failure(AMapLocation.ERROR_CODE_FAILURE_LOCATION, "no location fix");
        AMapLocation location = new AMapLocation(fix);
        location.setAddress(addressOf(fix));
        return location;
    }

    private static AMapLocation failure(int code, String info) {
        AMapLocation location = new AMapLocation("");
        location.setErrorCode(code);
        location.setErrorInfo(info);
        return location;
    }

    /** The first address line Android's Geocoder gives for the fix, "" when there is none. */
    @SuppressWarnings("deprecation")
    private String addressOf(Location fix) {
        try {
            if (!Geocoder.isPresent()) return "";
            List<Address> list = new Geocoder(context).getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
            if (list == null || list.isEmpty() || list.get(0).getMaxAddressLineIndex() < 0) return "";
            String line = list.get(0).getAddressLine(0);
            return line != null ? line : "";
        } catch (Exception e) {
            return "";
        }
    }
}
