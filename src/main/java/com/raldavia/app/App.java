package com.raldavia.app;

import android.app.Application;
import android.graphics.BitmapFactory;

import com.selveno.bdconnector.data.PreferenceStore;

import app.config.CircleModule;
import app.locate.LocateManager;
import config.AppConfig;
import stack.ActivityStack;
import toast.ToastUtil;

/**
 * The application: sets up the shared services the code reads statically, then fills the
 * registries that join the modules. (AccountManager, UserSave, FontManager, ThemeUtils and the
 * EventBus default need no set-up: they start on first use.)
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // AppConfig and ToastUtil take the application context before any module set-up below
        // runs.
        AppConfig.init(this);
        ToastUtil.init(this);
        // This start reads the stored agreement once, below. MainActivity passes true to the same
        // instance when the user agrees later.
        LocateManager.getInstance().register();
        // The screens on the stack: the live-push screen opens only once.
        registerActivityLifecycleCallbacks(ActivityStack.getInstance());
        // Location may be used only after the user agreed to the privacy policy (MainActivity asks
        // on the first start).
        LocateManager.getInstance().updatePrivacy(this,
                PreferenceStore.getBoolean(this, MainActivity.PRIVACY, MainActivity.AGREED));
        // The circle module fills ElementManager, ElementFragmentRegistry, CircleRouter and
        // FragmentRouter. Its region id is the application id (its files' provider authority
        // starts with it); its picture is the app's placeholder.
        CircleModule.getInstance().init(getPackageName(),
                BitmapFactory.decodeResource(getResources(), R.mipmap.pic_loading));
        // The live module fills ElementViewRegistry, FragmentRegistry, LiveRouter and FragmentHub;
        // its cover is the same placeholder and its title (the share text) the app's name.
        live.ui.ConfigManager.getInstance().init(
                BitmapFactory.decodeResource(getResources(), R.mipmap.pic_loading), getString(R.string.app_name), true);
        // With the live module in, the circle page's first tab is "直播" (the personal live rooms).
        CircleModule.getInstance().setEnabled(true);
        // The theme circle's main page builds its tab lists through this creator.
        m1.FragmentFactory.getInstance().setCreator(com.selveno.bdcircle.fragment.CircleListFragment::newInstance);
        // Channel tabs outside the home page get their pages from the app.
        app.fragment.FragmentRouter.getInstance().setProvider(new com.raldavia.app.element.AppChannelFragments());
        // The views that play (ChannelPlayerView) follow their screen's life and the orientation.
        registerActivityLifecycleCallbacks(lifecycle.LifecycleManager.getInstance());
    }

    @Override
    public void onConfigurationChanged(android.content.res.Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The application gets every configuration change, the orientation too; LifecycleManager
        // passes it on to the views that play.
        lifecycle.LifecycleManager.getInstance().onConfigurationChanged(newConfig);
    }
}
