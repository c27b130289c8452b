package com.raldavia.app;

import android.app.Application;
import android.graphics.BitmapFactory;

import com.selveno.bdconnector.data.PreferenceStore;

import app.config.CircleModule;
import app.locate.LocateManager;
import config.AppConfig;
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
        AppConfig.init(this);
        ToastUtil.init(this);
        LocateManager.getInstance().register();
        // Location may be used only after the user agreed to the privacy policy (MainActivity asks
        // on the first start).
        LocateManager.getInstance().updatePrivacy(this,
                PreferenceStore.getBoolean(this, MainActivity.PRIVACY, MainActivity.AGREED));
        // The circle module fills ElementManager, ElementFragmentRegistry, CircleRouter and
        // FragmentRouter. Its region id is the application id (its files' provider authority
        // starts with it); its picture is the app's placeholder. The live module's
        // live.ui.ConfigManager.getInstance().init(cover, title, ready) comes with its issue.
        CircleModule.getInstance().init(getPackageName(),
                BitmapFactory.decodeResource(getResources(), R.mipmap.pic_loading));
    }
}
