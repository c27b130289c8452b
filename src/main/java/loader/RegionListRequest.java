/*
 * Loads the recommended regions through RegionApi and reports them to the nested Callback.
 * onResult chooses between onSuccess and error, and onFinish passes on to finish.
 */
package loader;

import android.app.Activity;

import androidx.lifecycle.LifecycleOwner;

import com.selveno.bdconnector.entity.Result;

import java.util.List;

import network.ApiClient;
import request.BaseRequest;
import v4.RegionApi;

/**
 * Loads the recommended regions (RegionItem): {@code onSuccess} with the list, or {@code error};
 * {@code finish} after both.
 */
public class RegionListRequest extends BaseRequest {
    private final Callback callback;

    public RegionListRequest(Activity activity, LifecycleOwner owner, Callback callback) {
        super(activity, owner);
        this.callback = callback;
    }

    public void load() {
        execute(ApiClient.get(context).retrofit(false, false).create(RegionApi.class).listCommendRegions());
    }

    @Override
    public void onResult(Result result) {
        // A 200 reply with null data counts as an error here. For example, code 200 with no data
        // calls error(200, msg), so onSuccess never gets null.
        if (result.getCode() != null && result.getCode() == 200 && result.getData() != null) {
            callback.onSuccess((List) result.getData());
        } else {
            callback.error(result.getCode() == null ? -1 : result.getCode(), result.getMsg());
        }
    }

    @Override
    public void onFinish() {
        callback.finish();
    }

    public interface Callback {
        void onSuccess(List regions);

        void error(int code, String msg);

        void finish();
    }
}
