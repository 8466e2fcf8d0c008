// Stand-in for the AMap location SDK's AMapLocationListener (com.amap.api.location): receives each fix (or
// failure) from the stand-in AMapLocationClient.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
