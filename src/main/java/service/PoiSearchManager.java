/*
 * Adapts LocateService's provider to the Searcher interface that the place list uses. getSearcher
 * reads the current provider on each call and returns null when there is none. A search forwards
 * to provider.searchPoi and relays each PoiCallback event to the PoiSearchListener; locate passes
 * straight through.
 */
package service;

import android.app.Activity;

import com.selveno.bdbase.entity.CustomPoiItem;
import com.selveno.bdbase.entity.PoiSearchParam;

import java.util.List;

import app.base.LocateService;

/**
 * Place search and the device location for the place list, through the app's LocateService.
 * getSearcher is null while there is no location service.
 */
public class PoiSearchManager {
    /**
     * Holds no state; each getSearcher call returns a fresh wrapper over the provider present at
     * that time.
     */
    private static final PoiSearchManager instance = new PoiSearchManager();

    public static PoiSearchManager getInstance() {
        return instance;
    }

    public Searcher getSearcher() {
        LocateService.Provider provider = LocateService.getInstance().getProvider();
        return provider == null ? null : new Searcher() {
            @Override
            public void search(Activity activity, PoiSearchListener listener, PoiSearchParam param) {
                provider.searchPoi(activity, new LocateService.PoiCallback() {
                    @Override
                    public void onPoiItemSearched(CustomPoiItem item, int code) {
                        // A single searched item is delivered to onPoiItemClick, with
                        // LocateService's int passed on as is.
                        listener.onPoiItemClick(item, code);
                    }

                    @Override
                    public void onPoiSearched(List<CustomPoiItem> items, int code) {
                        listener.onPoiSearched(items, code);
                    }

                    @Override
                    public void error() {
                        listener.error();
                    }
                }, param);
            }

            @Override
            public void locate(Activity activity, String tag, LocationCallback callback) {
                // LocationCallback extends LocateService's, so it goes in without wrapping.
                provider.locate(activity, tag, callback);
            }
        };
    }

    public interface Searcher {
        void search(Activity activity, PoiSearchListener listener, PoiSearchParam param);

        void locate(Activity activity, String tag, LocationCallback callback);
    }

    public interface PoiSearchListener {
        void onPoiSearched(List<CustomPoiItem> pois, int total);

        void onPoiItemClick(CustomPoiItem item, int position);

        void error();
    }

    /**
     * Adds no methods; it only gives callers a type in this package.
     */
    public interface LocationCallback extends LocateService.LocationCallback {
    }
}
