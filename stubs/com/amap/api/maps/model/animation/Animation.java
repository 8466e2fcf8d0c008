// Stand-in for the AMap 3D map SDK's marker Animation (com.amap.api.maps.model.animation): base of the marker
// animations the stand-in Marker accepts.
package com.amap.api.maps.model.animation;

public abstract class Animation {
}
