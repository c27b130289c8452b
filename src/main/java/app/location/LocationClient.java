package app.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import app.base.AppSettings;
import permission.PermissionUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClientOption;

import java.util.List;

/**
 * The project's name for AMap's location client (com.amap.api.location.AMapLocationClient, not
 * served here), with the members the project calls. It takes its fixes from Android's
 * LocationManager, preferring the fused, then the GPS, then the network provider, and hands each
 * to the listener as an AMapLocation. The address parts of such a fix stay empty (AMap fills them
 * from its own geocoding service).
 */
public class LocationClient {

    /** AMap's error code for a locate without location permission. */
    public static final int ERROR_NO_PERMISSION = 12;
    /** AMap's error code for a locate with no usable source (no enabled provider here). */
    public static final int ERROR_NO_PROVIDER = 13;

    /**
     * AMap's privacy-compliance call: records whether the privacy policy names the location
     * service and was shown.
     */
    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        AppSettings.getInstance().updatePrivacyShow(context, isContains, isShow);
    }

    /**
     * AMap's privacy-compliance call: records whether the user agreed to the privacy policy.
     */
    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        AppSettings.getInstance().updatePrivacyAgree(context, isAgree);
    }

    private final Context context;
    private final LocationManager locationManager;
    /**
     * One listener object for the client's whole life, so removeUpdates unregisters exactly what
     * requestLocationUpdates registered.
     */
    private final android.location.LocationListener systemListener = this::onFix;
    private LocationListener listener;
    /**
     * A default option lets onFix read isOnceLocation even when setLocationOption was never
     * called.
     */
    private AMapLocationClientOption option = new AMapLocationClientOption();

    public LocationClient(Context context) {
        this.context = context;
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationListener(LocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    /**
     * Asks the system for fixes; without permission or an enabled provider the listener gets one
     * failed fix at once.
     */
    public void startLocation() {
        // Permission is checked first, so with no permission and no provider the error code is 12.
        if (!PermissionUtils.hasPermissions(PermissionUtils.LOCATION_PERMISSIONS, context)) {
            fail(ERROR_NO_PERMISSION, "no location permission");
            return;
        }
        // getProviders(true) lists only enabled providers; a missing LocationManager counts as no
        // provider.
        String provider = locationManager == null ? null : pickProvider(locationManager.getProviders(true));
        if (provider == null) {
            fail(ERROR_NO_PROVIDER, "no enabled location provider");
            return;
        }
        // A time of 0 and a distance of 0 ask for every fix the provider gives; fixes arrive on
        // the main thread.
        locationManager.requestLocationUpdates(provider, 0L, 0f, systemListener, Looper.getMainLooper());
    }

    public void stopLocation() {
        if (locationManager != null) {
            locationManager.removeUpdates(systemListener);
        }
    }

    /**
     * After destroy, fixes and failures reach no listener until setLocationListener is called
     * again.
     */
    public void destroy() {
        stopLocation();
        listener = null;
    }

    /**
     * The passive provider is never picked; with GPS and network both enabled, GPS wins.
     */
    private static String pickProvider(List<String> providers) {
        if (providers.contains(LocationManager.FUSED_PROVIDER)) {
            return LocationManager.FUSED_PROVIDER;
        } else if (providers.contains(LocationManager.GPS_PROVIDER)) {
            return LocationManager.GPS_PROVIDER;
        } else if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            return LocationManager.NETWORK_PROVIDER;
        }
        return null;
    }

    private void onFix(Location location) {
        // A one-shot locate stops at the first fix.
        if (option.isOnceLocation()) {
            stopLocation();
        }
        if (listener != null) {
            listener.onLocationChanged(new AMapLocation(location));
        }
    }

    private void fail(int code, String info) {
        // A blank fix carries the error, so the listener must check the error code before reading
        // any coordinates.
        AMapLocation location = new AMapLocation(new Location(""));
        location.setErrorCode(code);
        location.setErrorInfo(info);
        if (listener != null) {
            listener.onLocationChanged(location);
        }
    }
}
