/*
 * Shrinks pages by 6% per page of distance from the centre and anchors each side page on its inner
 * edge.
 */
package com.selveno.bdelements.view.cardbanner;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * gallery风格滑动
 * 画廊效果的PageTransformer
 */
public class GalleryTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(@NonNull View page, float position) {
        float scaleFactor = 0.06F;
        // Neighbours at position ±1 end at 0.94 scale, and the centred page stays at 1.0.
        float scale = 1.0f - Math.abs(position) * scaleFactor;
        page.setScaleX(scale);
        page.setScaleY(scale);
        if (position == 0f) {
            page.setPivotX(page.getWidth() / 2f);
        } else {
            page.setPivotX(position > 0 ? 0 : page.getWidth());
        }
        page.setPivotY(page.getHeight() / 2f);
    }
}
