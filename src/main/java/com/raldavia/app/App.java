package com.raldavia.app;

import android.app.Application;

import com.selveno.bdconnector.data.PreferenceStore;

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
        // The other registries are filled by the modules' own set-up, called here once their
        // folders are in the build: app.config.CircleModule.getInstance().init(regionId,
        // regionBitmap) with the issue that brings the circle module, and
        // live.ui.ConfigManager.getInstance().init(cover, title, ready) with the one that brings
        // the live module.
    }
}
