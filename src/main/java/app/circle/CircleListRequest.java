package app.circle;

import com.selveno.bdregion.entity.circle.CircleItem;
import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.selveno.bdconnector.entity.PageItem;
import com.selveno.bdconnector.entity.Result;
import com.selveno.bdregioncircle.entity.CircleListParam;

import java.util.ArrayList;
import java.util.List;

import app.circle2.CircleListStore.ListType;
import network.ApiClient;
import request.BaseRequest;

/**
 * Requests circle list pages that power the circle home experience.
 */
public class CircleListRequest extends BaseRequest {

    public interface CircleListListener {
        void onLoaded(List<CircleItem> items, int current, int total);
        void error(int code, String reason);
        void finish();
    }

    public final CircleListListener listener;

    public CircleListRequest(CircleListListener listener, LifecycleOwner lifecycleOwner, Context context) {
        super(context, lifecycleOwner);
        this.listener = listener;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFinish() {
        if (listener != null) {
            listener.finish();
        }
    }

    @Override
    public void onResult(Result result) {
        // Only code 200 with data present counts as success; anything else goes to error.
        if (result.getCode() == 200 && result.getData() != null) {
            if (listener != null) {
                // Records, current page and total all come from the response, not from the page
                // that was requested.
                listener.onLoaded(((PageItem) result.getData()).getRecords(),
                        ((PageItem) result.getData()).getCurrent(),
                        ((PageItem) result.getData()).getTotal());
            }
        } else {
            if (listener != null) {
                listener.error(result.getCode(), result.getMsg());
            }
        }
    }

    /** Load an all-types list page. */
    public void loadPage(int page, int pageSize) {
        CircleListParam param = new CircleListParam();
        param.setPageNum(page);
        param.setPageSize(pageSize);
        // Status 1 is sent by every loader except loadRegionPage, which takes the status from the
        // caller.
        param.setStatus(1);
        fetch(param, page);

    }

    /** Load a list page, limited to followed posts for the FOLLOW type. */
    public void loadPageByType(int page, int pageSize, ListType type) {
        CircleListParam param = new CircleListParam();
        param.setPageNum(page);
        param.setPageSize(pageSize);
        param.setStatus(1);
        // Other list types send no follow filter, so they return the same result as loadPage.
        if (type == ListType.FOLLOW) {
            param.setFollow(1);
        }
        fetch(param, page);
    }

    /**
     * Submit the request and push the result through the pipeline.
     *
     * @param param       CircleListParam
     * @param paramPage   page index, not used by the request
     */
    public void fetch(CircleListParam param, int paramPage) {
        execute(ApiClient.get(context)
                .retrofit(false, false)
                .create(CircleApi.class)
                .listCircles(param));
    }

    /** Load a page of posts for a specific user. */
    public void loadUserPage(String userId, int page, int pageSize) {
        CircleListParam param = new CircleListParam();
        param.setPageNum(page);
        param.setPageSize(pageSize);
        param.setUserId(userId);
        param.setStatus(1);
        fetch(param, page);
    }

    /** Load a page of posts for a given type. */
    public void loadTypePage(int page, int pageSize, String typeId) {
        CircleListParam param = new CircleListParam();
        param.setPageNum(page);
        param.setPageSize(pageSize);
        param.setStatus(1);
        List<String> typeIds = new ArrayList<>();
        typeIds.add(typeId);
        param.setTypeIds(typeIds);
        fetch(param, page);
    }

    /** Load a page of posts within a region with the given status. */
    public void loadRegionPage(int page, int pageSize, String regionId, int status) {
        CircleListParam param = new CircleListParam();
        param.setPageNum(page);
        param.setPageSize(pageSize);
        param.setRegionId(regionId);
        param.setStatus(status);
        // Only the region loader sets the table to "back" and lets the caller choose the status.
        param.setTable("back");
        fetch(param, page);
    }

    /** Load a page of followed posts. */
    public void loadFollowPage(int page, int pageSize) {
        CircleListParam param = new CircleListParam();
        param.setPageNum(page);
        param.setPageSize(pageSize);
        param.setStatus(1);
        param.setFollow(1);
        fetch(param, page);
    }
}
