package com.selveno.bdbottomtab.tabs;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.AttrRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.selveno.bdbottomtab.BottomTab;
import com.selveno.bdbottomtab.R;
import com.selveno.bdviews.image.BaseImageView;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import app.image.ImageLoader;

/**
 * Single big image tab. Once setNetViewData has run, the image is reloaded from a URL on every
 * selection change.
 */
public class BigImageTab extends BottomTab {

    public BaseImageView bigImage;
    public String normalUrl, selectedUrl;
    public int normalRes, selectedRes;
    /**
     * Stays false until setNetViewData runs, so tabs filled from resources are never reloaded from
     * a URL.
     */
    public boolean loaded = false;

    public BigImageTab(Context context) {
        super(context);
    }

    public BigImageTab(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BigImageTab(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initChildViews(Context context) {
        bigImage = findViewById(R.id.tab_image_big);
    }

    @LayoutRes
    @Override
    public int getLayoutRes() {
        return R.layout.bottom_tab_big_image;
    }

    @Override
    public void select() {
        if (!isSelected()) {
            super.select();
            // Nothing happens on the first select if only resources were set.
            if (loaded) {
                ImageLoader.load(getContext(), normalUrl, bigImage, normalRes);
            }
        }
    }

    @Override
    public void notifyTabChanged() {
        super.notifyTabChanged();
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
        if (loaded) {
            ImageLoader.load(getContext(), selectedUrl, bigImage, selectedRes);
        }
    }

    /**
     * The caller passes the selected image first: the tab starts unselected, so the second URL is
     * loaded at once and the first one is preloaded so that switching does not wait on the network.
     */
    public void setNetViewData(String url, String sUrl, int lastImage, int currentImage) {
        normalUrl = url;
        selectedUrl = sUrl;
        normalRes = lastImage;
        selectedRes = currentImage;
        ImageLoader.load(getContext(), selectedUrl, bigImage, currentImage);
        ImageLoader.preload(getContext(), normalUrl);
        loaded = true;
    }

    public void setViewData(@AttrRes int res) {
        TypedValue value = new TypedValue();
        // Resolving the theme attribute lets the same tab show a theme-specific drawable.
        getContext().getTheme().resolveAttribute(res, value, true);
        bigImage.setImageResource(value.resourceId);
    }

    public void setViewDataDrawable(@DrawableRes int res) {
        bigImage.setImageResource(res);
    }
}
