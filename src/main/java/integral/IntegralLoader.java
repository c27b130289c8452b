/*
 * load reads the signed-in user from UserSave and asks MyPageService for that user's integral
 * count through BaseRequest.execute. onResult passes the data on or reports the error, and
 * onFinish then calls finish.
 */
package integral;

import android.app.Activity;

import androidx.lifecycle.LifecycleOwner;

import com.selveno.bdconnector.data.UserSave;
import com.selveno.bdconnector.entity.Result;
import com.selveno.bdconnector.entity.User;

import app.api.MyPageService;
import callback.LoadCallback;
import network.ApiClient;
import request.BaseRequest;

/**
 * Loads the signed-in user's integral (points): delivers an IntegralCount to
 * {@link LoadCallback#onSuccess(Object)}. The call ends with the activity.
 */
public class IntegralLoader extends BaseRequest {
    private final LoadCallback callback;

    public IntegralLoader(Activity activity, LoadCallback callback) {
        // An activity that is not a LifecycleOwner is passed on with a null owner.
        super(activity, activity instanceof LifecycleOwner ? (LifecycleOwner) activity : null);
        this.callback = callback;
    }

    public void load() {
        User user = UserSave.getUser(context);
        // With no one signed in, the request goes out with a null id.
        execute(ApiClient.get(context).retrofit(false, false).create(MyPageService.class)
                .getIntegralCount(user == null ? null : user.getId()));
    }

    @Override
    public void onResult(Result result) {
        if (result.getCode() != null && result.getCode() == 200) {
            callback.onSuccess(result.getData());
        } else {
            // Any code but 200 is an error, and a missing code becomes -1; on 200 the data is
            // passed on even when it is null.
            callback.error(result.getCode() == null ? -1 : result.getCode(), result.getMsg());
        }
    }

    @Override
    public void onFinish() {
        callback.finish();
    }
}
