package com.selveno.bdconnector.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.selveno.bdconnector.entity.User;

/**
 * The signed-in user, kept as JSON in the app's SharedPreferences file "user" so that it survives
 * a restart. No saved user means nobody is signed in.
 */
public abstract class UserSave {
    private static final String FILE = "user";
    private static final String KEY = "user";

    /**
     * The saved user, or null when none is saved (or the saved text no longer reads as a user).
     */
    public static User getUser(Context context) {
        String json = prefs(context).getString(KEY, null);
        if (json == null) {
            return null;
        }
        try {
            // A saved text that no longer parses counts as no user rather than throwing.
            return new Gson().fromJson(json, User.class);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static void saveUser(Context context, User user) {
        // apply: later reads see the user at once, while the disk write finishes in the
        // background.
        prefs(context).edit().putString(KEY, new Gson().toJson(user)).apply();
    }

    public static void clear(Context context) {
        // Once the key is removed, getUser returns null, which means nobody is signed in.
        prefs(context).edit().remove(KEY).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }
}
