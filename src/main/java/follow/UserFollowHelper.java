package follow;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import app.circle.CircleActionHelper;

/**
 * Follows or stops following a user for the signed-in user, through the circle's
 * CircleActionHelper. On success the callback gets the user id and the caller's index; a refused
 * call goes to {@code error} with the server's code and message.
 */
public class UserFollowHelper extends CircleActionHelper {

    public UserFollowHelper(UserFollowCallback callback, LifecycleOwner owner, Context context) {
        // Adapts the circle's listener. The action type is dropped, so every success is reported
        // as onFollowed.
        super(new ActionListener() {
            @Override
            public void onSuccess(ActionType type, String id, int value) {
                // value, the caller's index, is passed on as status.
                callback.onFollowed(id, value);
            }

            @Override
            public void error(int code, String reason) {
                callback.error(code, reason);
            }
        }, owner, context);
    }

    public interface UserFollowCallback {
        void onFollowed(String userId, int status);

        void error(int code, String msg);
    }
}
