package app.image;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;

/**
 * Reads the stored theme type from the "appTheme" preferences; 0 is returned when nothing has been
 * saved.
 */
public abstract class ThemeUtils {
    public static Integer getThemeMode(Context context) {
        // Throws if context is null, unlike the image helpers.
        SharedPreferences preferences = context.getApplicationContext().getSharedPreferences("appTheme", 0);
        return preferences.getInt("type", 0);
    }

    /**
     * Theme type 2 is the dark theme (the bottom tabs read it so too).
     */
    public static boolean isNightMode(Context context) {
        return getThemeMode(context) == 2;
    }

    /**
     * The colour the current theme gives the attribute; 0 when the theme does not set it.
     */
    public static int getColor(Context context, int attr) {
        TypedArray values = context.obtainStyledAttributes(new int[]{attr});
        try {
            return values.getColor(0, 0);
        } finally {
            values.recycle();
        }
    }

    /**
     * The float the current theme gives the attribute, or defaultValue when the theme does not set
     * it.
     */
    public static float getFloat(Context context, int attr, float defaultValue) {
        TypedArray values = context.obtainStyledAttributes(new int[]{attr});
        try {
            return values.getFloat(0, defaultValue);
        } finally {
            values.recycle();
        }
    }
}
