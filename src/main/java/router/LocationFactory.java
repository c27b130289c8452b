/*
 * Adapts LocateService's provider to the LocationProvider interface that the publish screen uses.
 * getProvider reads the current provider on each call and wraps it; when there is no provider it
 * returns null, so callers must check. Location requests pass straight through, while place-search
 * results are relayed from LocateService.PoiCallback to PoiSearchCallback method by method.
 */
package router;

import android.app.Activity;

import com.selveno.bdbase.entity.CustomPoiItem;
import com.selveno.bdbase.entity.PoiSearchParam;

import java.util.List;

import app.base.LocateService;

/**
 * The device location and nearby places for the publish screen, through the app's LocateService
 * (which app.locate.LocateManager fills). getProvider is null while there is no location service.
 */
public class LocationFactory {
    /**
     * Created eagerly and holds no state; each getProvider call builds a new wrapper.
     */
    private static final LocationFactory instance = new LocationFactory();

    public static LocationFactory getInstance() {
        return instance;
    }

    public LocationProvider getProvider() {
        LocateService.Provider provider = LocateService.getInstance().getProvider();
        // The wrapper captures the provider seen at this call, so a wrapper obtained earlier keeps
        // using that provider.
        return provider == null ? null : new LocationProvider() {
            @Override
            public void locate(Activity activity, String tag, LocationCallback callback) {
                // LocationCallback extends LocateService.LocationCallback, so the callback goes in
                // without wrapping.
                provider.locate(activity, tag, callback);
            }

            @Override
            public void searchPois(Activity activity, PoiSearchCallback callback, PoiSearchParam param) {
                provider.searchPoi(activity, new LocateService.PoiCallback() {
                    @Override
                    public void onPoiItemSearched(CustomPoiItem item, int code) {
                        // The int from LocateService is passed on unchanged.
                        callback.onItem(item, code);
                    }

                    @Override
                    public void onPoiSearched(List<CustomPoiItem> items, int code) {
                        callback.onResult(items, code);
                    }

                    @Override
                    public void error() {
                        callback.error();
                    }
                }, param);
            }
        };
    }

    public interface LocationProvider {
        void locate(Activity activity, String tag, LocationCallback callback);

        void searchPois(Activity activity, PoiSearchCallback callback, PoiSearchParam param);
    }

    public interface LocationCallback extends LocateService.LocationCallback {
    }

    public interface PoiSearchCallback {
        void onResult(List pois, int count);

        void onItem(CustomPoiItem item, int count);

        void error();
    }
}
