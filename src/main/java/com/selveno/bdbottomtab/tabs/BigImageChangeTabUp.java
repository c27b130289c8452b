/*
 * The same small-and-big image tab as BigImageChangeTab, inflated from
 * bottom_tab_big_image_change_up. That layout must still hold the tab_image_big, tab_image,
 * tab_text and normal_container views that initChildViews finds.
 */
package com.selveno.bdbottomtab.tabs;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.selveno.bdbottomtab.R;

public class BigImageChangeTabUp extends BigImageChangeTab {
    public BigImageChangeTabUp(Context context) {
        super(context);
    }

    public BigImageChangeTabUp(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BigImageChangeTabUp(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @LayoutRes
    @Override
    public int getLayoutRes() {
        return R.layout.bottom_tab_big_image_change_up;
    }
}
