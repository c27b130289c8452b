/*
 * Callback receiving each new AMap location fix.
 */
package app.location;

import com.amap.api.location.AMapLocation;

public interface LocationListener {

    void onLocationChanged(AMapLocation location);

}
