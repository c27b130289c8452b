/*
 * The same Lottie timer tab as AnimTab, inflated from bottom_tab_anim_up instead. That layout must
 * still contain the tab_anim view that initChildViews looks up, and all behavior is inherited.
 */
package com.selveno.bdbottomtab.tabs;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.selveno.bdbottomtab.R;

public class AnimTabUp extends AnimTab {
    public AnimTabUp(Context context) {
        super(context);
    }

    public AnimTabUp(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimTabUp(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @LayoutRes
    @Override
    public int getLayoutRes() {
        return R.layout.bottom_tab_anim_up;
    }
}
