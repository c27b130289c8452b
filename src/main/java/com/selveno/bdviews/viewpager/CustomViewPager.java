package com.selveno.bdviews.viewpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The modules' ViewPager (detail and channel pages); the callers use only the ViewPager API.
 */
public class CustomViewPager extends ViewPager {

    /**
     * Adds nothing to ViewPager; both constructors only pass through.
     */
    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
