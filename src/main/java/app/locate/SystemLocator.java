/*
 * Returns the device's last known coordinates from the Android location service without starting
 * any new location request. It returns null when permission, the service, a provider or a cached
 * fix is missing.
 */
package app.locate;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import permission.PermissionUtils;

import com.selveno.bdlocate.entity.NativeLocation;

import java.util.List;

public abstract class SystemLocator {

    public static NativeLocation getLastLocation(Context context) {
        // Returns null without touching the location service when PermissionUtils reports the fine
        // and coarse location permissions missing.
        if(!PermissionUtils.hasPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                context)) {
            return null;
        }
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if(lm == null) {
            return null;
        }
        //获取所有可用的位置提供器
        List<String> providers = lm.getProviders(true);
        String locationProvider;
        // Only enabled providers are listed. Fused is preferred, then GPS, then network, and the
        // first one present supplies the cached fix.
        if (providers.contains(LocationManager.FUSED_PROVIDER)) {
            locationProvider = LocationManager.FUSED_PROVIDER;
        } else if (providers.contains(LocationManager.GPS_PROVIDER)) {
            locationProvider = LocationManager.GPS_PROVIDER;
        } else if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            //网络定位
            locationProvider = LocationManager.NETWORK_PROVIDER;
        } else {
            return null;
        }
        Location location = lm.getLastKnownLocation(locationProvider);
        if(location == null) {
            return null;
        }
        NativeLocation loc = new NativeLocation();
        loc.setLat(location.getLatitude());
        loc.setLng(location.getLongitude());
        return loc;
    }
}
