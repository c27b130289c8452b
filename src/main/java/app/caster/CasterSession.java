/*
 * Wraps one CasterPresenter for a caster id: it sends multi-push start and stop requests and
 * scene-layout changes, and it keeps a scene-enabled flag. The constructor builds the presenter at
 * once. The presenter's stream callback sets the flag from the reported status and then tells the
 * optional listener. startMultiPush is skipped when the request matches the current flag.
 * changeSceneConfig only runs while the flag is true.
 */
package app.caster;

import android.content.Context;

import com.selveno.bdlivepush.caster.entity.ChangeCasterSceneConfigParam;
import com.selveno.bdlivepush.caster.entity.MultiPushStartParam;

import java.util.List;

import toast.ToastUtil;
import caster.presenter.CasterPresenter;

public class CasterSession {

    /**
     * Handed to the presenter in initPusher, so it must be assigned before that call.
     */
    public Context context;

    /**
     * Gates both request methods; onStreamStarted sets it from the presenter's reported status.
     */
    public boolean sceneEnabled = false;

    public String id;

    public CasterPresenter pusher;

    public CasterListener listener;

    public interface CasterListener {

        /**
         * Called with the stream URL when the presenter reports a started status of true.
         */
        void start(String streamUrl);

        /**
         * Called when the presenter reports a status of false.
         */
        void stop();

    }

    public CasterSession(Context context, String id) {
        this.context = context;
        this.id = id;
        // Runs last so the presenter is built with the context already assigned.
        initPusher();
    }

    public void startMultiPush(List componentInfos,
                                                String layoutId, boolean isRestart) {
        // true starts the multi-push and runs only when the scene is not enabled; false stops it
        // and runs only when it is; any other call does nothing.
        if(sceneEnabled == isRestart) {
            return;
        }
        // The flag is not changed here; it follows the status that comes back later through
        // onStreamStarted.
        MultiPushStartParam paramStart = new MultiPushStartParam();
        paramStart.setId(this.id);
        // Type 1 starts the multi-push and 0 stops it.
        paramStart.setType(isRestart ? 1 : 0);
        paramStart.setComponentIdList(componentInfos);
        paramStart.setLayoutId(layoutId);
        paramStart.setStartType(0);
        pusher.startCaster(paramStart);
    }

    public void changeSceneConfig(List componentInfos,
                                    String layoutId) {
        // Scene changes made before the stream reports started are dropped silently.
        if(!sceneEnabled) {
            return;
        }
        ChangeCasterSceneConfigParam paramChange = new ChangeCasterSceneConfigParam();
        paramChange.setComponentIdList(componentInfos);
        paramChange.setLayoutId(layoutId);
        paramChange.setType(1);
        pusher.changeSceneConfig(paramChange);
    }

    public final void initPusher() {
        pusher = new CasterPresenter(context, new CasterPresenter.CasterView() {

            @Override
            public void onStreamStarted(String streamUrl, boolean status) {
                // The flag is updated before the listener runs, so a listener calling
                // isSceneEnabled sees the new state.
                setSceneEnabledOf(CasterSession.this, status);
                if (getListenerOf(CasterSession.this) != null) {
                    if(status) {
                        getListenerOf(CasterSession.this).start(streamUrl);
                    } else {
                        getListenerOf(CasterSession.this).stop();
                    }
                }
            }

            @Override
            public void onSceneChanged() {
            }

            @Override
            public void error(int code, String msg) {
                // Errors are only shown as a toast; the scene flag and the listener are left
                // untouched.
                ToastUtil.show(msg);
            }

        });
    }

    public boolean isSceneEnabled() {
        return sceneEnabled;
    }

    /**
     * Static accessor used from the anonymous presenter callback to reach this session's flag.
     */
    public static void setSceneEnabledOf(CasterSession instance, boolean enabled) {
        instance.sceneEnabled = enabled;
    }

    public void setSceneEnabled(boolean enabled) {
        this.sceneEnabled = enabled;
    }

    public static CasterListener getListenerOf(CasterSession instance) {
        return instance.listener;
    }

    public void setListener(CasterListener listener) {
        this.listener = listener;
    }

}
