package elementview;

import android.app.Activity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selveno.bdbase.entity.Element;
import com.selveno.bdviews.image.BaseImageView;

import org.json.JSONException;
import org.json.JSONObject;

import app.image.ImageLoader;
import display.DisplayUtils;

/**
 * The optional parts around an element's content: a title line above it and a cover picture
 * below it. Each returns null when the element has none.
 */
public abstract class ElementViews {

    /** The element's title, or null when it has none. */
    public static View createTitleView(Element element, Activity activity) {
        // Both a null title and an empty title give no view.
        if (TextUtils.isEmpty(element.getTitle())) {
            return null;
        }
        TextView title = new TextView(activity);
        // 15 dp on the left, top and right, but only 5 dp below, so the content sits close under
        // the title.
        int padding = DisplayUtils.dp2px(activity, 15);
        title.setPadding(padding, padding, padding, DisplayUtils.dp2px(activity, 5));
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        title.setTextColor(0xFF333333);
        title.setText(element.getTitle());
        return title;
    }

    /**
     * The picture named by "cover" in the element's config, full width, or null when the config
     * has none. (The key is a guess: the callers only show that a cover may follow the content.)
     */
    public static View createCoverView(Element element, Activity activity) {
        // An empty config is skipped before parsing, since an empty string is not valid JSON.
        if (TextUtils.isEmpty(element.getConfig())) {
            return null;
        }
        String cover;
        try {
            // An absent key gives null, which the emptiness check below turns into no view.
            cover = new JSONObject(element.getConfig()).optString("cover", null);
        } catch (JSONException e) {
            return null;
        }
        if (TextUtils.isEmpty(cover)) {
            return null;
        }
        BaseImageView image = new BaseImageView(activity);
        image.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // With WRAP_CONTENT height, adjustViewBounds lets the full-width view take the picture's
        // aspect ratio.
        image.setAdjustViewBounds(true);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ImageLoader.load(activity, cover, image);
        return image;
    }
}
