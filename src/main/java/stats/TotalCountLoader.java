/*
 * Requests the app-wide totals through MyPageService and maps the reply onto a LoadCallback: the
 * raw data on code 200, otherwise error with the code and message. The finish call comes from
 * onFinish.
 */
package stats;

import android.app.Activity;

import androidx.lifecycle.LifecycleOwner;

import com.selveno.bdconnector.entity.Result;

import app.api.MyPageService;
import callback.LoadCallback;
import network.ApiClient;
import request.BaseRequest;

/**
 * Loads the app-wide totals: delivers a TotalCount to {@link LoadCallback#onSuccess(Object)}. The
 * call ends with the activity.
 */
public class TotalCountLoader extends BaseRequest {
    private final LoadCallback callback;

    public TotalCountLoader(Activity activity, LoadCallback callback) {
        // An activity that is not a LifecycleOwner gives BaseRequest a null owner.
        super(activity, activity instanceof LifecycleOwner ? (LifecycleOwner) activity : null);
        this.callback = callback;
    }

    public void load() {
        execute(ApiClient.get(context).retrofit(false, false).create(MyPageService.class).getTotalCount());
    }

    @Override
    public void onResult(Result result) {
        if (result.getCode() != null && result.getCode() == 200) {
            callback.onSuccess(result.getData());
        } else {
            // A null code is reported as -1; any other non-200 code, e.g. 404, passes through with
            // the server's message.
            callback.error(result.getCode() == null ? -1 : result.getCode(), result.getMsg());
        }
    }

    @Override
    public void onFinish() {
        callback.finish();
    }
}
