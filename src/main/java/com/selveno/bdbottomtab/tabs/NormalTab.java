package com.selveno.bdbottomtab.tabs;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.selveno.bdbottomtab.BottomTab;
import com.selveno.bdbottomtab.R;
import com.selveno.bdviews.image.BaseImageView;

import app.image.ImageLoader;

/**
 * Icon above a label. Selecting the tab marks both child views selected, so a selector drawable
 * and a colour state list switch by themselves; network icons are swapped by URL.
 */
public class NormalTab extends BottomTab {
    // No field initializers: initChildViews runs from the superclass constructor, before them.
    public BaseImageView image;
    public TextView label;
    public String selUrl, unSelUrl;
    public int selRes, unSelRes;
    /**
     * Set by setNetViewData; tabs filled from resources switch through their selector only.
     */
    public boolean loaded;

    public NormalTab(Context context) {
        super(context);
    }

    public NormalTab(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NormalTab(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The ids are looked up in getLayoutRes's layout, so any subclass layout must keep tab_image
     * and tab_text.
     */
    @Override
    public void initChildViews(Context context) {
        image = findViewById(R.id.tab_image);
        label = findViewById(R.id.tab_text);
    }

    @LayoutRes
    @Override
    public int getLayoutRes() {
        return R.layout.bottom_tab_normal;
    }

    @Override
    public void select() {
        // A repeated select returns here, so the icon is not reloaded. Calling setNetViewData on a
        // tab that is already selected leaves the unselected icon until the tab is deselected and
        // selected again.
        if (isSelected()) {
            return;
        }
        super.select();
        if (loaded) {
            ImageLoader.load(getContext(), selUrl, image, selRes);
        }
    }

    @Override
    public void deselect() {
        // A repeated deselect is skipped the same way.
        if (!isSelected()) {
            return;
        }
        super.deselect();
        if (loaded) {
            ImageLoader.load(getContext(), unSelUrl, image, unSelRes);
        }
    }

    /**
     * The tab starts unselected, so the unselected icon is loaded now and the selected one only
     * preloaded. The two resources stand in while a URL loads or when it fails.
     */
    public void setNetViewData(String selUrl, String unSelUrl, String text, int icon, int unIcon) {
        this.selUrl = selUrl;
        this.unSelUrl = unSelUrl;
        selRes = icon;
        unSelRes = unIcon;
        ImageLoader.load(getContext(), unSelUrl, image, unIcon);
        // The selected icon is fetched now so the first selection need not wait for it.
        ImageLoader.preload(getContext(), selUrl);
        label.setText(text);
        loaded = true;
    }

    public void setViewData(@AttrRes int res, String text) {
        TypedValue value = new TypedValue();
        // The attribute is resolved against the current theme, so each theme can give its own icon.
        getContext().getTheme().resolveAttribute(res, value, true);
        image.setImageResource(value.resourceId);
        label.setText(text);
    }

    public void setViewDataDrawable(@DrawableRes int res, String text) {
        image.setImageResource(res);
        label.setText(text);
    }

    public void setTextColors(@ColorInt int sel, @ColorInt int unSel) {
        // A state list takes the first entry that matches. The empty set matches every state, so
        // it must stay last, or the selected colour would never show.
        label.setTextColor(new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_selected}, new int[]{}},
                new int[]{sel, unSel}));
    }

    public void setTextColor(ColorStateList list) {
        label.setTextColor(list);
    }

    public void setTextColor(@ColorInt int color) {
        label.setTextColor(color);
    }
}
