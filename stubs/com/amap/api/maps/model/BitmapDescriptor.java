// Stand-in for the AMap 3D map SDK's BitmapDescriptor (com.amap.api.maps.model): a marker or location icon, kept
// as a drawable resource id or as a bitmap drawn from a view (see BitmapDescriptorFactory).
package com.amap.api.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {

    private final int resourceId;
    private final Bitmap bitmap;

    BitmapDescriptor(int resourceId, Bitmap bitmap) {
        this.resourceId = resourceId;
        this.bitmap = bitmap;
    }

    /** The drawable resource, 0 for an icon drawn from a view. */
    public int getResourceId() {
        return resourceId;
    }

    /** The icon drawn from a view, null for a resource icon. */
    public Bitmap getBitmap() {
        return bitmap;
    }
}
