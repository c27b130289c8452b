/*
 * A tab that shows a small image with a label while unselected and a single big image while
 * selected. select hides normalContainer and shows bigImage, deselect does the reverse, and
 * notifyTabChanged plays a short pulse on the big image. Images come from a theme attribute, a
 * drawable id or two URLs loaded through ImageLoader. The label gets its typeface from
 * FontManager, and its color is replaced when the theme mode is 2.
 */
package com.selveno.bdbottomtab.tabs;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.selveno.bdbottomtab.BottomTab;
import com.selveno.bdbottomtab.R;
import com.selveno.bdviews.image.BaseImageView;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import font.FontManager;
import app.image.ImageLoader;
import app.image.ThemeUtils;

public class BigImageChangeTab extends BottomTab {
    public TextView label;
    public BaseImageView smallImage;
    public BaseImageView bigImage;
    public LinearLayout normalContainer;

    public BigImageChangeTab(Context context) {
        super(context);
    }

    public BigImageChangeTab(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BigImageChangeTab(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initChildViews(Context context) {
        bigImage = findViewById(R.id.tab_image_big);
        smallImage = findViewById(R.id.tab_image);
        label = findViewById(R.id.tab_text);
        normalContainer = findViewById(R.id.normal_container);
        // The typeface is set once here. Later setText calls keep it.
        label.setTypeface(FontManager.getInstance().getTypeface());
    }

    @LayoutRes
    @Override
    public int getLayoutRes() {
        return R.layout.bottom_tab_big_image_change;
    }

    @Override
    public void select() {
        // Returning early keeps a repeated select from toggling visibility again. deselect guards
        // the same way below.
        if (isSelected()) {
            return;
        }
        super.select();
        normalContainer.setVisibility(View.GONE);
        bigImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void notifyTabChanged() {
        super.notifyTabChanged();
        // Plays a single 300 ms Pulse with no delay on the big image each time the tab is
        // notified.
        YoYo.with(Techniques.Pulse)
                .delay(0)
                .duration(300)
                .repeat(0)
                .playOn(bigImage);
    }

    @Override
    public void deselect() {
        if (!isSelected()) {
            return;
        }
        super.deselect();
        normalContainer.setVisibility(View.VISIBLE);
        bigImage.setVisibility(View.GONE);
    }

    /**
     * resolveAttribute with resolveRefs true follows references, so resourceId is the final
     * drawable id. The same image then fills both the small and the big view.
     */
    public void setViewData(@AttrRes int smallRes, String text) {
        TypedValue value = new TypedValue();
        getContext().getTheme().resolveAttribute(smallRes, value, true);
        smallImage.setImageResource(value.resourceId);
        bigImage.setImageResource(value.resourceId);
        label.setText(text);
    }

    public void setViewDataDrawable(@DrawableRes int smallRes, String text) {
        smallImage.setImageResource(smallRes);
        bigImage.setImageResource(smallRes);
        label.setText(text);
    }

    /**
     * Each URL loads into its own view, with placeSmall or placeBig passed along to
     * ImageLoader.load.
     */
    public void setNetViewData(String bigUrl, String smallUrl, String text, int placeBig, int placeSmall) {
        ImageLoader.load(getContext(), smallUrl, smallImage, placeSmall);
        ImageLoader.load(getContext(), bigUrl, bigImage, placeBig);
        label.setText(text);
    }

    public void setTextColor(@ColorInt int color) {
        // When getThemeMode returns 2, the color passed in is ignored and default_bottom_tab,
        // resolved against the current theme, is used instead.
        if (ThemeUtils.getThemeMode(getContext()) == 2) {
            label.setTextColor(ResourcesCompat.getColor(getResources(), R.color.default_bottom_tab, getContext().getTheme()));
        } else {
            label.setTextColor(color);
        }
    }

    /**
     * Sets the state list directly, with no theme-mode check.
     */
    public void setTextColor(ColorStateList list) {
        label.setTextColor(list);
    }

    /**
     * TextView.setTextSize takes the value in sp.
     */
    public void setTextSize(int size) {
        label.setTextSize(size);
    }
}
