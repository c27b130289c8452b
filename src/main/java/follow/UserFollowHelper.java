package follow;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.selveno.bdconnector.entity.Result;
import com.selveno.bdregion.entity.FollowParam;

import interaction.InteractionApi;
import network.ApiClient;
import request.BaseRequest;

/**
 * Follows or stops following a user for the signed-in user. On success the callback gets the
 * user id and the caller's index; a refused call goes to {@code error} with the server's code
 * and message.
 */
public class UserFollowHelper {
    public final UserFollowCallback callback;
    public final LifecycleOwner owner;
    public final Context context;
    /** True while a request is on its way; a second tap then sends nothing. */
    public boolean following;

    public UserFollowHelper(UserFollowCallback callback, LifecycleOwner owner, Context context) {
        this.callback = callback;
        this.owner = owner;
        this.context = context;
    }

    /** followType 1 follows the user, 0 stops following; index comes back in onFollowed. */
    public void follow(String userId, int index, int followType) {
        if (following) {
            return;
        }
        following = true;
        FollowParam param = new FollowParam(userId);
        param.setFollowType(followType);
        new BaseRequest(context, owner) {
            @Override
            public void onResult(Result result) {
                if (result.getCode() != null && result.getCode() == 200) {
                    callback.onFollowed(userId, index);
                } else {
                    callback.error(result.getCode() == null ? -1 : result.getCode(), result.getMsg());
                }
            }

            @Override
            public void onFinish() {
                following = false;
            }
        }.execute(ApiClient.get(context).retrofit(false, false).create(InteractionApi.class).follow(param));
    }

    public interface UserFollowCallback {
        void onFollowed(String userId, int status);

        void error(int code, String msg);
    }
}
