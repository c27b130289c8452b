/*
 * Sets a view's layout width in pixels, keeping its other layout params.
 */
package viewsize;

import android.view.View;
import android.view.ViewGroup;

/**
 * Sets a view's layout width in pixels.
 */
public abstract class ViewSizeUtils {
    public static void applyWidth(View view, int width) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // A view not yet laid out may have no params; it then gets new ones with a wrap-content
        // height.
        if (params == null) {
            params = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        params.width = width;
        view.setLayoutParams(params);
    }
}
