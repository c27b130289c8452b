package com.selveno.bdconnector.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
 * Objects cached on the device as JSON, one SharedPreferences file per name and one entry per key
 * (for example the search history: name "search", key "list").
 */
public abstract class LocalCache {

    /**
     * The cached value read back as the given type, or null when nothing is cached under the key.
     */
    public static <T> T get(Context context, String name, String key, TypeToken<T> type) {
        // A missing key gives null.
        String json = prefs(context, name).getString(key, null);
        if (json == null) {
            return null;
        }
        // Text that no longer parses as the type gives null rather than throwing, since Gson's
        // parse errors are RuntimeExceptions.
        try {
            return new Gson().fromJson(json, type.getType());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * Stores the value under the key; note the argument order (value before key) that the callers
     * use.
     */
    public static void put(Context context, String name, Object value, String key) {
        // apply writes to disk in the background. A get straight after already sees the new value.
        prefs(context, name).edit().putString(key, new Gson().toJson(value)).apply();
    }

    public static void remove(Context context, String name, String key) {
        prefs(context, name).edit().remove(key).apply();
    }

    private static SharedPreferences prefs(Context context, String name) {
        // The application context is used so that no activity is held.
        return context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
