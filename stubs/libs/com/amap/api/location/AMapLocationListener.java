// Stand-in for AMap location's AMapLocationListener: receives each position (or error).
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
