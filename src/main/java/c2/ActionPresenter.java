package c2;

import androidx.fragment.app.FragmentActivity;

import com.selveno.bdconnector.entity.Result;

import account.AccountManager;
import app.circle.CircleActionHelper;
import app.circle.CircleApi;
import network.ApiClient;
import request.BaseRequest;
import router.LinkRouter;

/**
 * The user's actions on a post of the circle lists: like / take back the like, and delete (one's
 * own post). Both need a signed-in user; without one, sign-in opens instead. A post is named by
 * its id and divcol (the lists' callbacks call the divcol "userId").
 */
public class ActionPresenter {
    public final FragmentActivity activity;
    public final ActionListener listener;
    public final CircleActionHelper actionHelper;

    /** The like in flight (the helper lets one go at a time). */
    public String praiseDivcol;
    public boolean praiseValue;

    public ActionPresenter(FragmentActivity activity, ActionListener listener) {
        this.activity = activity;
        this.listener = listener;
        actionHelper = new CircleActionHelper(new CircleActionHelper.ActionListener() {
            @Override
            public void onSuccess(CircleActionHelper.ActionType type, String id, int value) {
                // The callback's own type and value are ignored; the like state and divcol are
                // those stored when the like in flight started.
                ActionPresenter.this.listener.onLike(id, praiseValue);
                ActionPresenter.this.listener.onSuccess(id, praiseDivcol, praiseValue);
            }

            @Override
            public void error(int code, String reason) {
                ActionPresenter.this.listener.error(code, reason);
            }
        }, activity, activity);
    }

    /**
     * praise: true to like the post, false to take the like back. The server's approve call
     * toggles, so praise must be the opposite of the post's current like state.
     */
    public void praise(String id, String divcol, boolean praise) {
        if (!signedIn()) {
            return;
        }
        // While a like is in flight, a second call keeps the stored divcol and value, so the
        // success report still names the first post's divcol.
        if (!actionHelper.approving) {
            praiseDivcol = divcol;
            praiseValue = praise;
        }
        actionHelper.approve(id, divcol);
    }

    /** Deletes the post; listener.onDelete(id) follows on success. */
    public void delete(final String id, String divcol) {
        if (!signedIn()) {
            return;
        }
        // Each delete is a new request object, so several deletes can be in flight at once.
        new BaseRequest(activity, activity) {
            @Override
            public void onResult(Result result) {
                // A missing code is reported as -1.
                if (result.getCode() != null && result.getCode() == 200) {
                    listener.onDelete(id);
                } else {
                    listener.error(result.getCode() == null ? -1 : result.getCode(), result.getMsg());
                }
            }

            @Override
            public void onFinish() {
            }
        }.execute(ApiClient.get(activity).retrofit(false, false).create(CircleApi.class).deleteTheme(id, divcol));
    }

    /**
     * Besides answering, this opens the sign-in screen each time the user is not signed in.
     */
    private boolean signedIn() {
        if (AccountManager.getInstance(activity).isLogin()) {
            return true;
        }
        LinkRouter.openLogin(activity);
        return false;
    }

    public interface ActionListener {
        /** The post (id) is liked now (like) or not. */
        void onLike(String id, boolean like);

        /** For a follow action; this presenter has none, so it is never called. */
        void onFollow(String id, boolean follow);

        void onDelete(String id);

        /** A like action on the post (id, divcol) went through; approve: liked now. */
        void onSuccess(String id, String divcol, boolean approve);

        void error(int code, String msg);
    }
}
