// Stand-in for the AMap 3D map SDK's CameraUpdateFactory (com.amap.api.maps): builds the camera moves callers use.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public final class CameraUpdateFactory {

    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return new CameraUpdate(position);
    }
}
