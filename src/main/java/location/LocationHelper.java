package location;

import android.app.Activity;
import android.content.Context;

import com.selveno.bdbase.entity.CustomLocation;

import app.base.LocateService;

/**
 * The device's last known location, through the app's LocateService; getProvider is null while
 * there is no location service.
 */
public class LocationHelper {
    private static final LocationHelper instance = new LocationHelper();

    public static LocationHelper getInstance() {
        return instance;
    }

    public LocationProvider getProvider() {
        LocateService.Provider provider = LocateService.getInstance().getProvider();
        // The method reference binds to the provider present now. A provider set later needs a
        // fresh getProvider call.
        return provider == null ? null : provider::getLastLocation;
    }

    public interface LocationProvider {
        /** Null when the device has no fix yet. */
        CustomLocation getLocation(Context context);
    }

    /** One fresh fix through the app's location service, or null while it has none. */
    public Locator getLocator() {
        LocateService.Provider provider = LocateService.getInstance().getProvider();
        // This is bound the same way: a null result stays null even after a provider appears,
        // until getLocator is called again.
        return provider == null ? null : provider::locate;
    }

    public interface Locator {
        void locate(Activity activity, String tag, LocationCallback callback);
    }

    /**
     * Adds nothing to LocateService.LocationCallback and gives callers a name in this package.
     */
    public interface LocationCallback extends LocateService.LocationCallback {
    }
}
