package userinfo;

import android.app.Activity;

import androidx.lifecycle.LifecycleOwner;

import com.selveno.bdconnector.entity.Result;

import app.api.MyPageService;
import callback.LoadCallback;
import network.ApiClient;
import request.BaseRequest;

/**
 * Asks the server whether the help entry shows; the answer (a Boolean) goes to
 * {@link LoadCallback#onSuccess(Object)}. Creating the helper sends the request; {@link #load()}
 * sends it again.
 */
public class VisibilityHelper extends BaseRequest {
    private final LoadCallback callback;

    public VisibilityHelper(Activity activity, LifecycleOwner owner, LoadCallback callback) {
        super(activity, owner);
        this.callback = callback;
        // The request goes out from the constructor, so the callback field must be set before this
        // call, as it is just above.
        load();
    }

    /** Asks again (the user centre asks each time it shows the signed-in page). */
    public void load() {
        execute(ApiClient.get(context).retrofit(false, false).create(MyPageService.class).getHelpVisible());
    }

    @Override
    public void onResult(Result result) {
        if (result.getCode() != null && result.getCode() == 200) {
            // The data is passed on as it is; a 200 with no data gives onSuccess(null).
            callback.onSuccess(result.getData());
        } else {
            callback.error(result.getCode() == null ? -1 : result.getCode(), result.getMsg());
        }
    }

    @Override
    public void onFinish() {
        callback.finish();
    }
}
