package castertip;

import android.content.Context;

/**
 * The one-time tip before the phone camera becomes a caster source: shown until the user ticks
 * "don't show again", which is kept in the SharedPreferences "casterTip".
 */
public abstract class LocalTipChecker {

    private static final String PREFERENCES = "casterTip";
    private static final String NOT_SHOW_AGAIN = "localNotShowAgain";

    /**
     * True until setNotShowAgain has run once; a fresh install reads the default false, so the tip
     * shows.
     */
    public static boolean shouldShow(Context context) {
        return !context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getBoolean(NOT_SHOW_AGAIN, false);
    }

    /**
     * apply writes to disk in the background, but a shouldShow called right after already reads
     * true.
     */
    public static void setNotShowAgain(Context context) {
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putBoolean(NOT_SHOW_AGAIN, true).apply();
    }
}
