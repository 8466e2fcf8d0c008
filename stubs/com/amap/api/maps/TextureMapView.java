// Stand-in for the AMap 3D map SDK's TextureMapView (com.amap.api.maps), whose real renderer is native: an empty
// FrameLayout that owns the stand-in AMap and passes it the lifecycle calls (the camera is saved and restored
// through the instance-state bundle; onDestroy stops the my-location layer and drops markers and listeners).
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public class TextureMapView extends FrameLayout {

    private static final String KEY_CAMERA = "com.amap.api.maps.TextureMapView.camera";

    private AMap map;

    public TextureMapView(Context context) {
        super(context);
    }

    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AMap getMap() {
        if (map == null) map = new AMap(getContext());
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
        double[] camera = savedInstanceState == null ? null : savedInstanceState.getDoubleArray(KEY_CAMERA);
        if (camera != null && camera.length == 4) {
            getMap().moveCamera(CameraUpdateFactory.newCameraPosition(
                    new CameraPosition(new LatLng(camera[0], camera[1]), (float) camera[2], (float) camera[3])));
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        CameraPosition p = getMap().getCameraPosition();
        outState.putDoubleArray(KEY_CAMERA, new double[]{p.target.latitude, p.target.longitude, p.zoom, p.tilt});
    }

    // The stand-in renderer draws nothing, so it has nothing to pause, resume or free.
    public void onResume() {
    }

    public void onPause() {
    }

    public void onLowMemory() {
    }

    public void onDestroy() {
        if (map != null) map.destroy();
    }
}
