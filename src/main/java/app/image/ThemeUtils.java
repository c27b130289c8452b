package app.image;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads the stored theme type from the "appTheme" preferences; 0 is returned when nothing has been
 * saved.
 */
public abstract class ThemeUtils {
    public static Integer getThemeType(Context context) {
        // Throws if context is null, unlike the image helpers.
        SharedPreferences preferences = context.getApplicationContext().getSharedPreferences("appTheme", 0);
        return preferences.getInt("type", 0);
    }
}
