package element;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.selveno.bdbase.entity.Element;

import org.json.JSONObject;

/**
 * The spaces above and below an element view on an element page. An element whose config JSON
 * gives "margin_top" or "margin_bottom" (dp) gets an empty view of that height there; otherwise
 * none. (The key names are the stand-in's reading; the first commit does not show them.)
 */
public abstract class ElementViewFactory {

    public static View createHeaderView(Element element, Activity activity) {
        return space(element, activity, "margin_top");
    }

    public static View createFooterView(Element element, Activity activity) {
        return space(element, activity, "margin_bottom");
    }

    private static View space(Element element, Activity activity, String key) {
        int dp;
        try {
            // A null or malformed config is caught here and gives no space. A value that is not a
            // number reads as 0.
            dp = new JSONObject(element.getConfig()).optInt(key, 0);
        } catch (Exception e) {
            return null;
        }
        if (dp <= 0) {
            return null;
        }
        View view = new View(activity);
        // Converts dp to px by screen density and truncates the result, e.g. 10 dp at density 2.75
        // gives 27 px.
        int px = (int) (dp * activity.getResources().getDisplayMetrics().density);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, px));
        return view;
    }
}
