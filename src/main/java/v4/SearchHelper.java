package v4;

import android.app.Activity;

import androidx.lifecycle.LifecycleOwner;

import com.selveno.bdconnector.entity.Result;
import com.selveno.bdregion.entity.FollowParam;

import interaction.InteractionApi;
import network.ApiClient;
import request.BaseRequest;

/**
 * Follows users from the search results: {@code onAction(FOLLOW, id, value)} once the server has
 * done it, or {@code error}. A second tap while one request is out is ignored.
 */
public class SearchHelper {

    public enum ActionType {
        FOLLOW
    }

    private final Callback callback;
    private final LifecycleOwner owner;
    private final Activity activity;
    /**
     * Set from the start of a follow request until onFinish. While it is set, further calls do
     * nothing.
     */
    private boolean busy;

    public SearchHelper(Callback callback, LifecycleOwner owner, Activity activity) {
        this.callback = callback;
        this.owner = owner;
        this.activity = activity;
    }

    /** followType 1 follows user id, 0 stops following; value comes back unchanged in onAction. */
    public void startSearch(String id, int value, int followType) {
        // A call made while a request is out is dropped without any callback, so the caller hears
        // nothing for that tap.
        if (busy) {
            return;
        }
        busy = true;
        FollowParam param = new FollowParam(id);
        param.setFollowType(followType);
        // The anonymous request captures id and value, so the answer names the row that was
        // tapped.
        new BaseRequest(activity, owner) {
            @Override
            public void onResult(Result result) {
                // Only the code decides success; the response data is not read.
                if (result.getCode() != null && result.getCode() == 200) {
                    callback.onAction(ActionType.FOLLOW, id, value);
                } else {
                    callback.error(result.getCode() == null ? -1 : result.getCode(), result.getMsg());
                }
            }

            @Override
            public void onFinish() {
                // Cleared in onFinish, not in onResult, so the next tap is accepted once the
                // request has ended, whatever the answer was.
                busy = false;
            }
        }.execute(ApiClient.get(activity).retrofit(false, false).create(InteractionApi.class).follow(param));
    }

    public interface Callback {
        void error(int code, String msg);

        void onAction(ActionType type, String id, int status);
    }
}
