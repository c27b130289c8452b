/*
 * Wraps one location client per string key, configured for a single high-accuracy fix, and
 * forwards each fix or failure to a LocateCallback. getInstance reuses the cached client for a key
 * until release destroys it and drops it from the shared map. Callers set a listener, call start,
 * and then stop or release when done.
 */
package app.locate;

import android.content.Context;
import android.util.Log;

import app.location.LocationClient;
import app.location.LocationListener;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClientOption;

import java.util.HashMap;
import java.util.Map;

public class LocateClient {

    public static abstract class InstanceCache {
        /**
         * Shared across all keys: getInstance adds entries and release removes them, so a key maps
         * to at most one live client.
         */
        public static final Map<String, LocateClient> instances = new HashMap<>();
        public static Map<String, LocateClient> getInstances() {
            return instances;
        }
    }

    public interface LocateCallback {
        void onLocated(AMapLocation location);
        void onError();
    }

    public final Context context;
    public final String key;
    public LocationClient client = null;
    public LocationListener locationListener = null;
    public AMapLocationClientOption clientOption = null;
    public LocateCallback listener;

    public static LocateClient getInstance(Context context, String key) {
        LocateClient instance = InstanceCache.getInstances().get(key);
        if(instance == null) {
            instance = new LocateClient(context, key);
            InstanceCache.getInstances().put(key, instance);
        }
        return instance;
    }

    public LocateClient(Context context, String key) {
        this.context = context;
        this.key = key;
        init();
    }

    public void release() {
        if (client != null) {
            client.destroy();
        }
        InstanceCache.getInstances().remove(key);
    }

    public final void init() {
        // If building the client throws, the error is only printed and client stays null. start
        // and stop then do nothing, and no callback ever fires.
        locationListener = this::onLocation;
        try {
            client = new LocationClient(context.getApplicationContext());
            client.setLocationListener(locationListener);
        } catch (Exception e) {
            e.printStackTrace();
        }

        clientOption = new AMapLocationClientOption();
        clientOption.setMockEnable(false); // G(false): a guess
        clientOption.setOnceLocation(true); // J(true): a guess
        clientOption.setOnceLocationLatest(true); // K(true): a guess
        clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
    }

    public final void onLocation(AMapLocation amapLocation) {
        // An error code of 0 means a valid fix. Any other code is logged with its info and
        // reported through onError, and with no listener set the result is dropped.
        if (amapLocation.getErrorCode() == 0) {
            if(listener != null) {
                listener.onLocated(amapLocation);
            }
        } else {
            Log.e("Locate", "location Error, ErrCode:"
                    + amapLocation.getErrorCode() + ", errInfo:"
                    + amapLocation.getErrorInfo());
            if(listener != null) {
                listener.onError();
            }
        }
    }

    /**
     * Returns this for chaining. Because instances are shared per key, a later call replaces the
     * earlier listener.
     */
    public LocateClient setListener(LocateCallback listener) {
        this.listener = listener;
        return this;
    }

    public void start() {
        if (client != null) {
            // The option is applied on every start, just before the request begins.
            client.setLocationOption(clientOption);
            client.startLocation();
        }
    }

    public void stop() {
        if (client != null) {
            client.stopLocation();
        }
    }
}
