/*
 * Static settings for location code: key, handler, interval and enabled flag.
 */
package app.location;

import android.os.Handler;

public abstract class LocationConfig {

    public static String apiKey = null;

    public static Handler handler = new Handler();

    /**
     * 30 × 1000 ms, 30 seconds.
     */
    public static long interval = 30 * 1000;

    public static boolean enabled = true;

    public static String getApiKey() {
        return apiKey;
    }

}
