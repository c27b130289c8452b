/*
 * Shrinks and tilts each page by its distance from centre, about its midpoint: at offset 1, scale
 * is 1-0.08 = 0.92 and Y rotation is 1*0.08*60 = 4.8 degrees.
 */
package com.selveno.bdarticles.view.banner;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

public class GalleryTransformer implements ViewPager.PageTransformer {

    private float MAX_ITEM_OFFSET = 0.08f;
    private float ROTATE = 60;

    @Override
    public void transformPage(@NonNull View page, float offsetProgress) {
        float transformValue = 1-Math.abs(offsetProgress) * MAX_ITEM_OFFSET;
        page.setScaleX(transformValue);
        page.setScaleY(transformValue);
        page.setPivotX(page.getWidth()/ 2f);
        page.setPivotY(page.getHeight()/ 2f);
        // Pages more than 1.2 widths away lose their tilt.
        if (Math.abs(offsetProgress) <= 1.2) {
            page.setRotationY(offsetProgress * MAX_ITEM_OFFSET * ROTATE);
        } else {
            page.setRotationY(0);
        }
    }
}
