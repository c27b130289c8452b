package com.selveno.bdconnector.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Plain settings in SharedPreferences: one file per name, one value per key (for example
 * "permission"/"locationPermission", "liveregion"/"regionId", "shop"/"domain").
 */
public abstract class PreferenceStore {

    /** The stored string, or null when none is stored. */
    public static String getString(Context context, String name, String key) {
        return prefs(context, name).getString(key, null);
    }

    /** The stored flag, false when none is stored. */
    public static boolean getBoolean(Context context, String name, String key) {
        return prefs(context, name).getBoolean(key, false);
    }

    public static void putBoolean(Context context, String name, String key, boolean value) {
        // The disk write happens in the background, but the value can be read at once.
        prefs(context, name).edit().putBoolean(key, value).apply();
    }

    private static SharedPreferences prefs(Context context, String name) {
        // MODE_PRIVATE: the file is readable only by this app. The application context holds no
        // activity.
        return context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
