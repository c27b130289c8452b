/*
 * Overrides only the layout resource, so NormalTab's selection handling and icon loading apply
 * unchanged. The raised layout must keep the tab_image and tab_text ids that NormalTab's
 * initChildViews looks up.
 */
package com.selveno.bdbottomtab.tabs;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.selveno.bdbottomtab.R;

/**
 * Same behaviour as NormalTab, but inflates the raised layout variant.
 */
public class NormalTabUp extends NormalTab {
    public NormalTabUp(Context context) {
        super(context);
    }

    public NormalTabUp(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NormalTabUp(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @LayoutRes
    @Override
    public int getLayoutRes() {
        return R.layout.bottom_tab_normal_up;
    }
}
