// Stand-in for the AMap 3D map SDK's AMap (com.amap.api.maps), the map behind TextureMapView, whose real
// renderer is native. It keeps the markers, the camera and the custom-style settings, and calls the listeners:
// moveCamera -> onCameraChange/onCameraChangeFinish; clickMarker (for tests) -> onMarkerClick; the my-location
// layer (setMyLocationEnabled(true)) locates once through the stand-in AMapLocationClient, then calls
// onMyLocationChange and, for LOCATION_TYPE_LOCATE, moves the camera to the fix.
package com.amap.api.maps;

import android.content.Context;
import android.location.Location;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keeps the markers, camera and settings in fields and calls the listeners directly, without
 * drawing anything, so the map style, map text, UiSettings and info-window adapter have no visible
 * effect. Unlike the library's layer, which can repeat fixes at the style's interval, the
 * my-location layer here locates once for every style type and ignores that interval.
 */
public class AMap {

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    private final Context context;
    private final List<Marker> markers = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 10f, 0f);
    private String customMapStylePath;
    private boolean mapCustomEnable;
    private boolean showMapText = true;
    private MyLocationStyle myLocationStyle = new MyLocationStyle();
    private boolean myLocationEnabled;
    private AMapLocationClient myLocationClient;
    private Location myLocation;
    private OnMyLocationChangeListener onMyLocationChangeListener;
    private OnCameraChangeListener onCameraChangeListener;
    private OnMarkerClickListener onMarkerClickListener;
    private InfoWindowAdapter infoWindowAdapter;

    AMap(Context context) {
        this.context = context;
    }

    /** The style file is only kept: the stand-in draws no map. */
    public void setCustomMapStylePath(String path) {
        customMapStylePath = path;
    }

    public void setMapCustomEnable(boolean enable) {
        mapCustomEnable = enable;
    }

    public void showMapText(boolean show) {
        showMapText = show;
    }

    public void moveCamera(CameraUpdate update) {
        cameraPosition = update.position;
        if (onCameraChangeListener != null) {
            onCameraChangeListener.onCameraChange(cameraPosition);
            onCameraChangeListener.onCameraChangeFinish(cameraPosition);
        }
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    /** The markers on the map, oldest first. */
    public List<Marker> getMarkers() {
        return Collections.unmodifiableList(markers);
    }

    /** Plays a tap on a marker: the click listener's answer, false when there is none. */
    public boolean clickMarker(Marker marker) {
        return onMarkerClickListener != null && onMarkerClickListener.onMarkerClick(marker);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        if (!enabled) {
            if (myLocationClient != null) myLocationClient.stopLocation();
            return;
        }
        if (myLocationClient == null) {
            myLocationClient = new AMapLocationClient(context);
            myLocationClient.setLocationOption(new AMapLocationClientOption()
                    .setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy).setOnceLocation(true));
            myLocationClient.setLocationListener(this::onMyLocation);
        }
        myLocationClient.startLocation();
    }

    private void onMyLocation(AMapLocation location) {
        // A failed fix is dropped and the listener is not told, whereas the library still calls
        // onMyLocationChange and puts the error code in the Location's extras.
        if (!myLocationEnabled || location.getErrorCode() != AMapLocation.LOCATION_SUCCESS) return;
        myLocation = location;
        if (onMyLocationChangeListener != null) onMyLocationChangeListener.onMyLocationChange(location);
        if (myLocationStyle.getMyLocationType() == MyLocationStyle.LOCATION_TYPE_LOCATE) {
            moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(
                    new LatLng(location.getLatitude(), location.getLongitude()), cameraPosition.zoom, cameraPosition.tilt)));
        }
    }

    /** The last fix of the my-location layer, null before one. */
    public Location getMyLocation() {
        return myLocation;
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        onMyLocationChangeListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        onCameraChangeListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    void destroy() {
        if (myLocationClient != null) myLocationClient.onDestroy();
        myLocationClient = null;
        markers.clear();
        onMyLocationChangeListener = null;
        onCameraChangeListener = null;
        onMarkerClickListener = null;
        infoWindowAdapter = null;
    }
}
