package app.base;

import android.content.Context;

import com.selveno.bdbase.entity.CustomLocation;
import com.selveno.bdbase.entity.CustomPoiItem;
import com.selveno.bdbase.entity.PoiSearchParam;

import java.util.List;

/**
 * Holds the location provider (set by app.locate.LocateManager.register) for the modules that
 * locate the device or search places nearby. getProvider returns null until one is set.
 */
public class LocateService {

    public static LocateService instance;

    /**
     * Setting null removes the provider, and getProvider returns null again. Callers check for
     * null on every use.
     */
    public Provider provider;

    public static LocateService getInstance() {
        if (instance == null) {
            instance = new LocateService();
        }
        return instance;
    }

    public Provider getProvider() {
        return provider;
    }

    public void setProvider(Provider provider) {
        this.provider = provider;
    }

    public interface Provider {

        /** The last fix the system has cached, or null. */
        CustomLocation getLastLocation(Context context);

        /** One fresh fix; calls with the same clientKey share one client. */
        void locate(Context context, String clientKey, LocationCallback callback);

        /**
         * Results come only through the callback: a page of places, a single place, or error.
         */
        void searchPoi(Context context, PoiCallback callback, PoiSearchParam param);
    }

    public interface LocationCallback {

        void success(CustomLocation location);

        void error();
    }

    public interface PoiCallback {

        void onPoiItemSearched(CustomPoiItem item, int code);

        /** One page of places, in the order found. */
        void onPoiSearched(List<CustomPoiItem> items, int code);

        void error();
    }
}
