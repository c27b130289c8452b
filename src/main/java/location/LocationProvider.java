/*
 * Wraps LocationHelper's provider as a LocationSource singleton. getLocationSource returns null
 * while LocationHelper has no provider; otherwise it returns a source that sends each getLocation
 * call to that provider.
 */
package location;

/**
 * The device's last known location, as LocationHelper gives it.
 */
public class LocationProvider {
    private static final LocationProvider instance = new LocationProvider();

    public static LocationProvider getInstance() {
        return instance;
    }

    public LocationSource getLocationSource() {
        LocationHelper.LocationProvider provider = LocationHelper.getInstance().getProvider();
        return provider == null ? null : provider::getLocation;
    }

    public interface LocationSource extends LocationHelper.LocationProvider {
    }
}
