// Stand-in for the AMap location SDK's AMapLocationClientOption (com.amap.api.location): which providers the
// stand-in AMapLocationClient reads (the mode) and whether it delivers one fix per start (once).
package com.amap.api.location;

public class AMapLocationClientOption {

    public enum AMapLocationMode {
        /** Network provider only. */
        Battery_Saving,
        /** GPS only. */
        Device_Sensors,
        /** GPS, then the network provider. */
        Hight_Accuracy
    }

    AMapLocationMode locationMode = AMapLocationMode.Hight_Accuracy;
    boolean onceLocation;
    boolean onceLocationLatest;

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        locationMode = mode;
        return this;
    }

    public AMapLocationClientOption setOnceLocation(boolean once) {
        onceLocation = once;
        return this;
    }

    /** One fix, the newest of the allowed providers' fixes. */
    public AMapLocationClientOption setOnceLocationLatest(boolean latest) {
        onceLocationLatest = latest;
        if (latest) onceLocation = true;
        return this;
    }
}
