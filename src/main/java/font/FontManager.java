package font;

import android.graphics.Typeface;

/**
 * The typeface the app's labels share. The first commit names no font file for it, so it is the
 * system default.
 */
public class FontManager {

    private static final FontManager INSTANCE = new FontManager();

    /**
     * Typeface.DEFAULT is a shared system instance, so every caller gets the same object.
     */
    private final Typeface typeface = Typeface.DEFAULT;

    private FontManager() {
    }

    public static FontManager getInstance() {
        return INSTANCE;
    }

    public Typeface getTypeface() {
        return typeface;
    }
}
