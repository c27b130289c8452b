/*
 * Loads pages of live records from LiveService.newLogList and reports each page's records together
 * with its total count. Three shortcut loaders fill in fixed arguments and call loadPage, which
 * passes all eight values straight through as query parameters. onResult delivers records and
 * total on code 200 with data, and sends error otherwise. onFinish forwards to finish.
 */
package live.room;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.selveno.bdconnector.entity.PageItem;
import com.selveno.bdconnector.entity.Result;

import java.util.List;

import network.ApiClient;

// 请求直播列表
public class LiveLogRequest extends request.BaseRequest {
    public final LogCallback listener;

    public LiveLogRequest(Context context, LifecycleOwner owner, LogCallback listener) {
        super(context, owner);
        this.listener = listener;
    }

    @Override
    public void onFinish() {
        if (this.listener != null) {
            this.listener.finish();
        }
    }

    @Override
    public void onResult(Result result) {
        if (result.getCode() == 200 && result.getData() != null) {
            if (this.listener != null) {
                // The page's total is passed as count, so callers can tell when the last page has
                // been reached.
                this.listener.onLoaded(((PageItem) result.getData()).getRecords(), ((PageItem) result.getData()).getTotal());
            }
        } else if (this.listener != null) {
            this.listener.error(result.getCode(), result.getMsg());
        }
    }

    // 加载列表
    public void loadFirstPage(int pageNum, int pageSize) {
        // The shortcuts differ only in fixed values: loadFirstPage sends recommendType -1 and
        // orderType 1, loadNextPage sends 1 and 0, and loadByRegion matches loadFirstPage but adds
        // a region.
        this.loadPage(pageNum, pageSize, null, 0, null, null, -1, 1);
    }

    // 加载推荐列表
    public void loadNextPage(int pageNum, int pageSize) {
        this.loadPage(pageNum, pageSize, null, 0, null, null, 1, 0);
    }

    // 加载
    public void loadByRegion(String regionId, int pageNum, int pageSize) {
        // A null regionId is left out of the query by Retrofit, which makes this the same as
        // loadFirstPage.
        this.loadPage(pageNum, pageSize, regionId, 0, null, null, -1, 1);
    }

    // 加载
    public void loadPage(int pageNum, int pageSize, String regionId, int type, String starTime, String endTime, int recommendType, int orderType) {
        // Times are forwarded as strings without parsing; starTime is sent under the query key
        // starTime.
        this.execute(ApiClient.get(context).retrofit(false, false).create(LiveService.class).newLogList(pageNum, pageSize, regionId, type, starTime, endTime, recommendType, orderType));
    }

    public interface LogCallback {
        void onLoaded(List logs, int count);

        void error(int code, String msg);

        void finish();
    }
}
