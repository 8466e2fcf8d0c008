// Stand-in for the AMap 3D map SDK's MyLocationStyle (com.amap.api.maps.model): how the stand-in map's
// my-location layer behaves (LOCATION_TYPE_LOCATE: locate once and move the camera there) and looks.
package com.amap.api.maps.model;

public class MyLocationStyle {

    /** Locate once and centre the camera on the fix. */
    public static final int LOCATION_TYPE_LOCATE = 1;

    private int myLocationType = LOCATION_TYPE_LOCATE;
    private BitmapDescriptor myLocationIcon;
    private int radiusFillColor;
    private int strokeColor;
    private long interval = 2000;

    public MyLocationStyle myLocationType(int type) {
        myLocationType = type;
        return this;
    }

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        myLocationIcon = icon;
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        radiusFillColor = color;
        return this;
    }

    public MyLocationStyle strokeColor(int color) {
        strokeColor = color;
        return this;
    }

    public MyLocationStyle interval(long interval) {
        this.interval = interval;
        return this;
    }

    public int getMyLocationType() {
        return myLocationType;
    }
}
