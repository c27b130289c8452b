package com.selveno.bdviews.refresh;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Refresh container of the live-room chat, whose newest message sits at the bottom: pulling down
 * at the top of the list asks for earlier messages. It brings the same header as
 * CustomSmartRefreshLayout; the one caller turns load-more off.
 */
public class ReverseSmartRefreshLayout extends CustomSmartRefreshLayout {

    /**
     * Both constructors only pass through; the chat's pull-for-earlier behaviour comes from
     * CustomSmartRefreshLayout and the caller's settings.
     */
    public ReverseSmartRefreshLayout(Context context) {
        super(context);
    }

    public ReverseSmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
