/*
 * Sends approve and follow requests for a circle item and reports the outcome to an
 * ActionListener, refusing a second request of the same kind while one is still in flight. Each
 * action method checks and sets its own busy flag, builds the request body, then hands the
 * observable to dispatch. dispatch picks a lifecycle-bound or a plain subscription, depending on
 * whether a LifecycleOwner was given. Both subscription paths run the call on a background
 * scheduler and observe on the main thread. They clear the flag in onFinish through releaseFlag
 * and send the response to deliverSuccess on code 200 or to deliverError otherwise.
 */
package app.circle;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.selveno.bdconnector.entity.CommonParam;
import com.selveno.bdconnector.entity.Result;
import com.selveno.bdregion.entity.FollowParam;

import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;
import interaction.InteractionApi;
import io.reactivex.rxjava3.core.Observable;
import mainthread.MainThreadSchedulers;
import toast.ToastUtil;
import network.ApiClient;
import network.ResultObserver;
import scope.ScopeConverters;
import scope.SubscribeProxy;
import schedulers.BackgroundSchedulers;

/**
 * Helper that coordinates approve and follow actions with request debouncing.
 */
public class CircleActionHelper {

    public enum ActionType {
        APPROVE, COLLECT, FOLLOW
    }

    public interface ActionListener {
        void onSuccess(ActionType type, String id, int value);

        void error(int code, String reason);
    }

    public ActionListener listener;
    /**
     * Busy flags, one per action type. Each is set before its request is built and cleared only by
     * releaseFlag, so while one is true a repeat call of that action just shows a toast and
     * returns.
     */
    public boolean following = false;
    public boolean approving = false;
    public boolean collecting = false;

    public final LifecycleOwner lifecycleOwner;
    public Context context;

    public CircleActionHelper(ActionListener listener, LifecycleOwner lifecycleOwner, Context context) {
        this.listener = listener;
        this.context = context;
        this.lifecycleOwner = lifecycleOwner;
        // ToastUtil is set up here because approve and follow show its toast when they refuse a
        // repeated request.
        ToastUtil.init(context);
    }

    /** Trigger approval action with duplicate suppression. */
    public void approve(String id, String divcol) {
        if (approving) {
            ToastUtil.show("您操作过于频繁，请稍后再试");
            return;
        }
        approving = true;

        CommonParam param = new CommonParam();
        param.setId(id);
        param.setDivcol(divcol);
        Observable request = ApiClient.get(context)
                .retrofit(false, false)
                .create(InteractionApi.class)
                .approve(param);
        // Approvals carry no value, so -1 is passed and listeners get -1 back in onSuccess for
        // APPROVE.
        dispatch(request, ActionType.APPROVE, id, -1);
    }

    /** Trigger a follow action of the given followType; value is passed back on success. */
    public void follow(String id, int value, int followType) {
        if (following) {
            ToastUtil.show("您操作过于频繁，请稍后再试");
            return;
        }
        following = true;

        FollowParam param = new FollowParam(id);
        param.setFollowType(followType);
        Observable request = ApiClient.get(context)
                .retrofit(false, false)
                .create(InteractionApi.class)
                .follow(param);
        dispatch(request, ActionType.FOLLOW, id, value);
    }

    /** Route the request through a lifecycle-aware or callback-only pipeline. */
    public final void dispatch(Observable request, ActionType type, String id, int value) {
        // AndroidLifecycleScopeProvider.from needs an owner, so without one the request goes
        // through the unscoped pipeline instead.
        if (lifecycleOwner == null) {
            subscribeDirect(request, type, id, value);
            return;
        }
        subscribeWithLifecycle(request, type, id, value);
    }

    /** Subscription pipeline used when no lifecycle owner is set. */
    public final void subscribeDirect(Observable request, ActionType type, String id, int value) {
        request.subscribeOn(BackgroundSchedulers.background())
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribe(new ResultObserver<Result>(context) {
                    @Override
                    public void onFinish() {
                        releaseFlag(type);
                    }

                    @Override
                    public void onSuccess(Result result) {
                        // Only code 200 counts as success. Any other code, even another 2xx such
                        // as 201, goes to deliverError with the server's code and message.
                        if (result.getCode() == 200) {
                            deliverSuccess(type, id, value);
                        }else {
                            deliverError(result);
                        }
                    }
                });
    }

    /**
     * Clears the busy flag matching type. For example, after a FOLLOW request finishes, following
     * becomes false and the next follow call is sent instead of showing the toast.
     */
    public final void releaseFlag(ActionType type) {
        switch (type) {
            case APPROVE:
                approving = false;
                break;
            case COLLECT:
                collecting = false;
                break;
            case FOLLOW:
                following = false;
                break;
        }
    }

    /** Subscription bound to the lifecycle owner. */
    public final void subscribeWithLifecycle(Observable request, ActionType type, String id, int value) {
        ((SubscribeProxy) request.subscribeOn(BackgroundSchedulers.background())
                .observeOn(MainThreadSchedulers.mainThread())
                .to(ScopeConverters.bind(AndroidLifecycleScopeProvider.from(lifecycleOwner))))
                .subscribe(new ResultObserver<Result>(context) {
                    @Override
                    public void onFinish() {
                        releaseFlag(type);
                    }

                    @Override
                    public void onSuccess(Result result) {
                        if (result.getCode() == 200) {
                            deliverSuccess(type, id, value);
                        }else {
                            deliverError(result);
                        }
                    }
                });

    }

    /**
     * With a null listener the result is dropped, but the busy flag is still released in onFinish.
     */
    public final void deliverError(Result result) {
        if (listener != null) {
            listener.error(result.getCode(), result.getMsg());
        }
    }

    /** Notify callback of successful action. */
    public final void deliverSuccess(ActionType type, String id, int value) {
        if (listener != null) {
            listener.onSuccess(type, id, value);
        }
    }
}
