// Stand-in for the AMap 3D map SDK's Marker (com.amap.api.maps.model): a marker kept by the stand-in map, with
// its options, visibility, attached object and animation. Get them from AMap.getMarkers(); AMap.clickMarker
// plays a tap on one.
package com.amap.api.maps.model;

import com.amap.api.maps.model.animation.Animation;

public final class Marker {

    private final MarkerOptions options;
    private boolean visible;
    private Object object;
    private Animation animation;

    public Marker(MarkerOptions options) {
        this.options = options;
        this.visible = options.visible;
    }

    public LatLng getPosition() {
        return options.position;
    }

    public String getTitle() {
        return options.title;
    }

    public String getSnippet() {
        return options.snippet;
    }

    public BitmapDescriptor getIcon() {
        return options.icon;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public void setAnimation(Animation animation) {
        this.animation = animation;
    }

    /** The stand-in draws nothing, so the animation ends at once; false when none was set. */
    public boolean startAnimation() {
        return animation != null;
    }
}
