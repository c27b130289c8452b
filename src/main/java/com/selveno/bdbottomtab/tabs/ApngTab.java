/*
 * A tab view that shows one APNG image. initChildViews keeps the context and finds tab_image_big,
 * and setViewData builds an APNGDrawable from a name and sets it on that view.
 */
package com.selveno.bdbottomtab.tabs;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.selveno.bdbottomtab.BottomTab;
import com.selveno.bdbottomtab.R;
import com.selveno.bdviews.image.BaseImageView;
import com.selveno.bdviews.apng.APNGDrawable;

public class ApngTab extends BottomTab {
    public BaseImageView imageView;
    public Context context;

    public ApngTab(Context context) {
        super(context);
    }

    public ApngTab(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ApngTab(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initChildViews(Context context) {
        this.context = context;
        imageView = findViewById(R.id.tab_image_big);
    }

    @LayoutRes
    @Override
    public int getLayoutRes() {
        return R.layout.bottom_tab_big_image;
    }

    /**
     * Needs initChildViews to have run first, since both context and imageView are null until it
     * assigns them.
     */
    public void setViewData(String name) {
        APNGDrawable drawable = APNGDrawable.create(context, name);
        imageView.setImageDrawable(drawable);
    }
}
