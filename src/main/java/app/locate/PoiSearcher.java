/*
 * Runs an asynchronous POI keyword search within a 1000 metre circle around a given point and
 * converts the library's results into CustomPoiItem objects for a LocateService.PoiCallback.
 * search builds the query and bound, registers a listener and starts the request. Results arrive
 * later through that listener, while a setup failure goes to callback.error instead.
 */
package app.locate;

import android.content.Context;

import app.base.LocateService;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.selveno.bdbase.entity.CustomPoiItem;
import com.selveno.bdbase.entity.PoiSearchParam;

import java.util.ArrayList;
import java.util.List;

public class PoiSearcher {
    public Context context;
    public LocateService.PoiCallback callback;

    public PoiSearcher(Context context, LocateService.PoiCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void search(PoiSearchParam param) {
        PoiSearch.Query query = new PoiSearch.Query(param.getKey(), "", param.getCityCode());
        query.setPageSize(param.getPageSize());// 设置每页最多返回多少条poiitem
        query.setPageNum(param.getPageNum());//设置查询页码
        try {
            PoiSearch poiSearch = new PoiSearch(context, query);
            poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
                @Override
                public void onPoiItemSearched(PoiItem poiItem, int stateCode) {
                    // Maps a single POI the same way as each entry in onPoiSearched; when the item
                    // has no coordinates, latitude and longitude keep the CustomPoiItem defaults.
                    CustomPoiItem item = new CustomPoiItem();
                    item.setTitle(poiItem.getTitle());
                    item.setAdName(poiItem.getAdName());
                    item.setSnippet(poiItem.getSnippet());
                    item.setProvinceName(poiItem.getProvinceName());
                    LatLonPoint latLonPoint = poiItem.getLatLonPoint();
                    if(latLonPoint != null) {
                        item.setLatitude(latLonPoint.getLatitude());
                        item.setLongitude(latLonPoint.getLongitude());
                    }
                    if(callback != null) {
                        callback.onPoiItemSearched(item, stateCode);
                    }
                }

                @Override
                public void onPoiSearched(PoiResult poiResult, int stateCode) {
                    // A null result or null POI list becomes an empty list, so the callback is
                    // still called with the state code when nothing was found or the search
                    // failed.
                    List<PoiItem> items = poiResult != null && poiResult.getPois() != null
                            ? poiResult.getPois() : new ArrayList<PoiItem>();
                    List<CustomPoiItem> result = new ArrayList<>();
                    for(PoiItem item:items) {
                        CustomPoiItem poiItem = new CustomPoiItem();
                        poiItem.setTitle(item.getTitle());
                        poiItem.setAdName(item.getAdName());
                        poiItem.setSnippet(item.getSnippet());
                        poiItem.setProvinceName(item.getProvinceName());
                        LatLonPoint latLonPoint = item.getLatLonPoint();
                        if(latLonPoint != null) {
                            poiItem.setLatitude(latLonPoint.getLatitude());
                            poiItem.setLongitude(latLonPoint.getLongitude());
                        }
                        result.add(poiItem);
                    }
                    if(callback != null) {
                        callback.onPoiSearched(result, stateCode);
                    }
                }
            });
            // The bound is a circle of radius 1000 metres centred on param's latitude and
            // longitude, limiting results to places near that point.
            poiSearch.setBound(new PoiSearch.SearchBound(
                    new LatLonPoint(param.getLatitude(), param.getLongitude()),
                    1000
            ));
            // Returns at once; results come back on the listener set above.
            poiSearch.searchPOIAsyn();
        } catch (AMapException e) {
            if(callback != null) {
                callback.error();
            }
        }
    }
}
