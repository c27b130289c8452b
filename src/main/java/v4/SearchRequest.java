package v4;

import android.app.Activity;

import androidx.lifecycle.LifecycleOwner;

import com.selveno.bdconnector.entity.Result;
import com.selveno.bdregion.entity.search.CircleSearchParam;
import com.selveno.bdregioncircle.entity.SearchResult;

import java.util.ArrayList;
import java.util.List;

import network.ApiClient;
import request.BaseRequest;

/**
 * One page of the global search: {@code onSuccess} with the hits (CircleSearchItem, each carrying
 * its object as JSON in objInfo) and the page asked for, or {@code error}; {@code finish} after
 * both.
 */
public class SearchRequest extends BaseRequest {
    private final Callback callback;
    /**
     * Holds the page of the latest load() only. It is handed back with the hits so the caller
     * knows where they belong.
     */
    private int page;

    public SearchRequest(Activity activity, LifecycleOwner owner, Callback callback) {
        super(activity, owner);
        this.callback = callback;
    }

    /** Page counts from 0; type is the kind of hit (0 circle posts, 3 users, 4 previews). */
    public void load(int page, int size, String keyword, int type) {
        this.page = page;
        CircleSearchParam param = new CircleSearchParam();
        param.setObjTitle(keyword);
        param.setPageNum(page);
        param.setPageSize(size);
        // The server takes the type as text; for example, type 3 is sent as "3".
        param.setTypeStr(String.valueOf(type));
        execute(ApiClient.get(context).retrofit(false, false).create(RegionApi.class).search(param));
    }

    @Override
    public void onResult(Result result) {
        // A 200 with no data is an error. A SearchResult with null content is an empty page, not
        // an error.
        if (result.getCode() != null && result.getCode() == 200 && result.getData() != null) {
            List items = ((SearchResult) result.getData()).getContent();
            callback.onSuccess(items == null ? new ArrayList() : items, page);
        } else {
            callback.error(result.getCode() == null ? -1 : result.getCode(), result.getMsg());
        }
    }

    @Override
    public void onFinish() {
        // Runs after onResult on success and on error alike, so the caller can end its loading
        // state here.
        callback.finish();
    }

    public interface Callback {
        void onSuccess(List items, int page);

        void error(int code, String msg);

        void finish();
    }
}
