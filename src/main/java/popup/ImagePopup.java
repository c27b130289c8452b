package popup;

import android.app.Activity;

import com.selveno.bdviews.pop.BottomSelectWidowButtonStyle;

import java.util.List;

/**
 * The bottom choice popup, sized width x height (ViewGroup.LayoutParams values).
 */
public class ImagePopup extends BottomSelectWidowButtonStyle {

    public ImagePopup(Activity activity, List<String> items, int width, int height) {
        super(activity, items);
        // Set after super, so these sizes replace any the base constructor set.
        setWidth(width);
        setHeight(height);
    }
}
