package display;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;

/**
 * Sizes in pixels: dp conversions, the screen, the activity's window and the status bar.
 */
public abstract class DisplayUtils {

    /**
     * Rounds to the nearest pixel, e.g. 15dp at density 3 gives 45px.
     */
    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds half up for positive values; a negative dp rounds
        // toward zero instead.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * The same conversion as {@link #dp2px(Context, float)}; both names are in use.
     */
    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static float px2dp(Context context, float px) {
        // Not rounded: 45px at density 3 gives 15.0.
        return px / context.getResources().getDisplayMetrics().density;
    }

    /**
     * Width of the display in the current orientation.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Height of the display in the current orientation.
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * The shorter display side, which is the width in portrait whatever the orientation is now.
     */
    public static int getScreenShortSide(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return Math.min(metrics.widthPixels, metrics.heightPixels);
    }

    public static int getScreenLongSide(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return Math.max(metrics.widthPixels, metrics.heightPixels);
    }

    /**
     * Width of the activity's window, which is narrower than the screen in split-screen or on an
     * unfolded device showing more than one app.
     */
    public static int getWindowWidth(Activity activity) {
        return getWindowSize(activity).x;
    }

    public static int getWindowHeight(Activity activity) {
        return getWindowSize(activity).y;
    }

    /** The width a list gets on a wide (unfolded) screen: the window's. */
    public static int getSizeForCachedList(Activity activity) {
        return getWindowWidth(activity);
    }

    /** The width a list gets on a narrow screen: the window's. */
    public static int getSizeForLocalList(Activity activity) {
        return getWindowWidth(activity);
    }

    public static int getStatusBarHeight(Context context) {
        // Looks up the platform's dimension by name; 0 when the system has none.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    private static Point getWindowSize(Activity activity) {
        // From API 30 the window's full bounds, system bars included; before that getSize, which
        // leaves out some system decor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Rect bounds = activity.getWindowManager().getCurrentWindowMetrics().getBounds();
            return new Point(bounds.width(), bounds.height());
        }
        Point size = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(size);
        return size;
    }

    /** The text colour of article lists in night mode. */
    public static int getDarkColor(Activity activity) {
        // Fixed ARGB colours; the activity is not read.
        return 0xFFE0E0E0;
    }

    /** The text colour of article lists in day mode. */
    public static int getLightColor(Activity activity) {
        return 0xFF333333;
    }
}
