/*
 * Fetches a page of live anchors by posting an AnchorListParam to LiveService.listAnchors through
 * the base request's execute, then turns the Result into callback calls. loadPage, loadByRegion
 * and loadByType each build a param and pass it to fetch. onResult sends a successful page's
 * records to onLoaded, or the code and message to error. onFinish forwards to finish.
 */
package live.room;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.selveno.bdconnector.entity.PageItem;
import com.selveno.bdconnector.entity.Result;
import com.selveno.bdregionlive.entity.AnchorListParam;

import java.util.ArrayList;
import java.util.List;

import network.ApiClient;

// 直播列表请求
public class AnchorListRequest extends request.BaseRequest {
    /**
     * May be null; every callback path checks it first, so with no listener results are dropped.
     */
    public final AnchorListCallback listener;

    public AnchorListRequest(Context context, LifecycleOwner owner, AnchorListCallback listener) {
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
        // Success needs both code 200 and non-null data, so a 200 with null data goes to error
        // with the server's code and message. The data is cast to PageItem, so the endpoint must
        // keep returning a page.
        if (result.getCode() == 200 && result.getData() != null) {
            if (this.listener != null) {
                this.listener.onLoaded(((PageItem) result.getData()).getRecords());
            }
        } else if (this.listener != null) {
            this.listener.error(result.getCode(), result.getMsg());
        }
    }

    // 加载直播列表
    public void loadPage(int pageNum, int pageSize) {
        AnchorListParam param = new AnchorListParam();
        param.setPageNum(pageNum);
        param.setPageSize(pageSize);
        this.fetch(param);
    }

    // 加载直播列表
    public void fetch(AnchorListParam param) {
        this.execute(ApiClient.get(context).retrofit(false, false).create(LiveService.class).listAnchors(param));
    }

    // 按区域加载直播列表
    public void loadByRegion(String regionId, int pageNum, int pageSize) {
        AnchorListParam param = new AnchorListParam();
        param.setPageNum(pageNum);
        param.setPageSize(pageSize);
        // A null or empty regionId leaves regionIds unset, so the query is not narrowed by region;
        // a non-empty id becomes a one-element list.
        if (!TextUtils.isEmpty(regionId)) {
            List<String> regions = new ArrayList<>();
            regions.add(regionId);
            param.setRegionIds(regions);
        }
        this.fetch(param);
    }

    // 按直播类型加载列表
    public void loadByType(int pageNum, int pageSize) {
        AnchorListParam param = new AnchorListParam();
        param.setPageNum(pageNum);
        param.setPageSize(pageSize);
        // The anchor type is fixed at 0 here; callers choose only the page number and size.
        param.setAnchorType(0);
        this.fetch(param);
    }
    public interface AnchorListCallback {
        void onLoaded(List anchors);

        void error(int code, String msg);

        void finish();
    }
}
