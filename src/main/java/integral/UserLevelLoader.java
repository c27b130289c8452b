/*
 * load resolves the user id and asks MyPageService for that user's level through
 * BaseRequest.execute. The answer comes back through onResult, which splits success from error on
 * the code, and onFinish then calls finish.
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
 * Loads a user's level: delivers a UserLevel to {@link LoadCallback#onSuccess(Object)}. The call
 * ends with the activity.
 */
public class UserLevelLoader extends BaseRequest {
    private final LoadCallback callback;

    public UserLevelLoader(Activity activity, LoadCallback callback) {
        super(activity, activity instanceof LifecycleOwner ? (LifecycleOwner) activity : null);
        this.callback = callback;
    }

    /** userId null means the signed-in user. */
    public void load(String userId) {
        // Only a null id is replaced; with no signed-in user, the request is still sent with a
        // null id.
        if (userId == null) {
            User user = UserSave.getUser(context);
            userId = user == null ? null : user.getId();
        }
        execute(ApiClient.get(context).retrofit(false, false).create(MyPageService.class).getUserLevel(userId));
    }

    @Override
    public void onResult(Result result) {
        if (result.getCode() != null && result.getCode() == 200) {
            callback.onSuccess(result.getData());
        } else {
            // A missing code is reported as -1; for example, a null code with message m gives
            // error(-1, m).
            callback.error(result.getCode() == null ? -1 : result.getCode(), result.getMsg());
        }
    }

    @Override
    public void onFinish() {
        callback.finish();
    }
}
