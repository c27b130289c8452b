/*
 * The same URL-switching big image tab as BigImageTab, inflated from bottom_tab_big_image_up. That
 * layout must still hold the tab_image_big view that initChildViews looks up.
 */
package com.selveno.bdbottomtab.tabs;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.selveno.bdbottomtab.R;

public class BigImageTabUp extends BigImageTab {
    public BigImageTabUp(Context context) {
        super(context);
    }

    public BigImageTabUp(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BigImageTabUp(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @LayoutRes
    @Override
    public int getLayoutRes() {
        return R.layout.bottom_tab_big_image_up;
    }
}
