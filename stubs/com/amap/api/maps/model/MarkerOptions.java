// Stand-in for the AMap 3D map SDK's MarkerOptions (com.amap.api.maps.model): what AMap.addMarker puts on the
// stand-in map.
package com.amap.api.maps.model;

/**
 * Values sit in package fields that the stub Marker reads; the library class exposes getters.
 */
public final class MarkerOptions {

    String title;
    String snippet;
    LatLng position;
    float anchorU = 0.5f;
    float anchorV = 1f;
    boolean visible = true;
    BitmapDescriptor icon;

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions snippet(String snippet) {
        this.snippet = snippet;
        return this;
    }

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions anchor(float u, float v) {
        anchorU = u;
        anchorV = v;
        return this;
    }

    public MarkerOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }
}
