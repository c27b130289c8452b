/*
 * Fetches a user's CountItem through MyPageService.getUserCount and hands it to a
 * UserInfoCallback, or an error code and message when the reply code is not 200. The one-argument
 * load sends a null anchorId. onFinish does nothing, so callers hear only of success or error.
 */
package userinfo;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.selveno.bdconnector.entity.Result;
import com.selveno.bdprofile.entity.CountItem;

import app.api.MyPageService;
import network.ApiClient;
import request.BaseRequest;

/**
 * Loads a user's counts (posts, follows, fans, likes) as a CountItem; given a live room, also the
 * user's mute state there (anchorStatus).
 */
public class UserInfoLoader extends BaseRequest {
    private final UserInfoCallback callback;

    public UserInfoLoader(Context context, LifecycleOwner owner, UserInfoCallback callback) {
        super(context, owner);
        this.callback = callback;
    }

    public void load(String userId) {
        load(userId, null);
    }

    public void load(String userId, String anchorId) {
        execute(ApiClient.get(context).retrofit(false, false).create(MyPageService.class).getUserCount(userId, anchorId));
    }

    @Override
    public void onResult(Result result) {
        if (result.getCode() != null && result.getCode() == 200) {
            // Data is cast to CountItem, so a 200 reply with null data gives onSuccess a null
            // item.
            callback.onSuccess((CountItem) result.getData());
        } else {
            // A null code becomes -1 so the callback always gets an int.
            callback.error(result.getCode() == null ? -1 : result.getCode(), result.getMsg());
        }
    }

    @Override
    public void onFinish() {
    }

    public interface UserInfoCallback {

        void onSuccess(CountItem item);

        void error(int code, String message);
    }
}
