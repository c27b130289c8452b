package statusbar;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

/**
 * Status bar styling for activities and full-screen dialogs: the bar's colour, content drawn
 * behind a transparent bar, and dark or light icons.
 */
public abstract class StatusBarUtil {

    /**
     * Paints the status bar with a colour resource, e.g. a transparent one after
     * {@link #setTransparent(Activity)}.
     */
    public static void setColor(Activity activity, @ColorRes int colorRes) {
        Window window = activity.getWindow();
        // With the translucent-status flag on, the system draws its own bar tint and
        // setStatusBarColor has no effect, so it is cleared first.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // The window must draw the system bar backgrounds itself, or setStatusBarColor is ignored.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(activity, colorRes));
    }

    /**
     * The same as {@link #setColor(Activity, int)}; both names are in use.
     */
    public static void setStatusBarColor(Activity activity, @ColorRes int colorRes) {
        setColor(activity, colorRes);
    }

    /**
     * Lays the activity's content out behind a transparent status bar.
     */
    public static void setTransparent(Activity activity) {
        apply(activity.getWindow());
    }

    /**
     * The same as {@link #setTransparent(Activity)}; the name is in use.
     */
    public static void setImmersive(Activity activity) {
        setTransparent(activity);
    }

    /**
     * The same as {@link #setTransparent(Activity)}; the name is in use.
     */
    public static void setTranslucent(Activity activity) {
        setTransparent(activity);
    }

    /**
     * Lays the window's content out behind a transparent status bar; dialogs that fill the screen
     * use it on their own window.
     */
    public static void apply(Window window) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        // ORs into the flags already set, so an earlier icon style on the decor is kept.
        // LAYOUT_FULLSCREEN puts content under the bar; LAYOUT_STABLE keeps the insets steady when
        // bars show or hide.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // Transparent, so the content laid out behind the bar shows through.
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * Dark status bar icons, for a light page behind the bar.
     */
    public static void setDarkText(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // The light-status-bar flag gives dark icons; it takes effect only on Android 6.0 and
        // later.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * Light status bar icons, for a dark page or colour behind the bar.
     */
    public static void setLightStatusText(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // Clears only that flag, leaving the layout flags set by apply.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * Back to the plain style of a scrolled page: dark icons (MyPageFragment3 calls it where
     * MyPageFragment2 calls {@link #setDarkText(Activity)}).
     */
    public static void reset(Activity activity) {
        setDarkText(activity);
    }
}
