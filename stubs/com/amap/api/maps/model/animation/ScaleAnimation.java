// Stand-in for the AMap 3D map SDK's ScaleAnimation (com.amap.api.maps.model.animation): a marker scale from
// (fromX, fromY) to (toX, toY); the stand-in map draws nothing, so it only keeps the values.
package com.amap.api.maps.model.animation;

public class ScaleAnimation extends Animation {

    public final float fromX;
    public final float toX;
    public final float fromY;
    public final float toY;

    public ScaleAnimation(float fromX, float toX, float fromY, float toY) {
        this.fromX = fromX;
        this.toX = toX;
        this.fromY = fromY;
        this.toY = toY;
    }
}
