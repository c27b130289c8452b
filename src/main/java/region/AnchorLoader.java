/*
 * Fetches the signed-in user's anchor record through MyPageService and hands it to an
 * AnchorCallback. load reads the saved user, and execute later delivers the reply to onResult.
 */
package region;

import android.app.Activity;

import androidx.lifecycle.LifecycleOwner;

import com.selveno.bdconnector.data.UserSave;
import com.selveno.bdconnector.entity.Result;
import com.selveno.bdconnector.entity.User;
import com.selveno.bdregion.entity.Anchor;

import app.api.MyPageService;
import network.ApiClient;
import request.BaseRequest;

/**
 * Loads the signed-in user's anchor record (the region they run, their caster); a user who has
 * none gets {@code onSuccess(null)}.
 */
public class AnchorLoader extends BaseRequest {
    private final AnchorCallback callback;

    public AnchorLoader(Activity activity, LifecycleOwner owner, AnchorCallback callback) {
        super(activity, owner);
        this.callback = callback;
    }

    public void load() {
        User user = UserSave.getUser(context);
        // With no saved user the call still goes out, with a null id.
        execute(ApiClient.get(context).retrofit(false, false).create(MyPageService.class)
                .getAnchor(user == null ? null : user.getId()));
    }

    @Override
    public void onResult(Result result) {
        // Data is not checked here, so a 200 reply without data reaches onSuccess as null.
        if (result.getCode() != null && result.getCode() == 200) {
            callback.onSuccess((Anchor) result.getData());
        } else {
            callback.error(result.getCode() == null ? -1 : result.getCode(), result.getMsg());
        }
    }

    /**
     * Does nothing, so a call that fails before any reply reaches neither callback method.
     */
    @Override
    public void onFinish() {
    }

    public interface AnchorCallback {

        void onSuccess(Anchor anchor);

        void error(int code, String message);
    }
}
