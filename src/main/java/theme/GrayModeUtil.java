package theme;

import android.content.Context;

/**
 * Whether the app shows in gray (mourning) mode. The server setting that turns it on is not in
 * the project, so the mode is the flag {@link #grayMode}, off unless the app sets it.
 */
public abstract class GrayModeUtil {
    public static boolean grayMode;

    /**
     * The context is not read; the answer is the static flag alone.
     */
    public static boolean isGrayMode(Context context) {
        return grayMode;
    }
}
