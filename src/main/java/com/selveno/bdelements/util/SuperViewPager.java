/*
 * Hosts a ViewPager2 inside a RelativeLayout and narrows it so neighbouring pages show at both
 * sides. The width is computed from this view's width, visibleItem and edgeRatio, and is always
 * applied through a posted runnable, because getWidth() is only known after layout. Setters for
 * edgeRatio and visibleItem store the value and schedule a new width. Touches that reach the host
 * are passed to the pager's inner RecyclerView.
 */
package com.selveno.bdelements.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.selveno.bdelements.R;

/**
 * 可同时显示多个页面的ViewPager
 */

public class SuperViewPager extends RelativeLayout {

    //ViewPager
    public ViewPager2 viewPager;
    // 显示比例
    public double edgeRatio = 1.1;
    //可见页面数
    public int visibleItem = 1;

    public SuperViewPager(Context context) {
        super(context);
        init(context, null);
    }

    public SuperViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, null);
    }

    public SuperViewPager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, null);
    }

    /**
     * Inflates the layout into this view and finds the pager; the pager's first child is its inner
     * RecyclerView, whose overscroll effect is turned off. The attrs argument is not read.
     */
    public final void init(Context context, AttributeSet attrs) {
        inflate(context, R.layout.super_viewpager_layout, this);
        viewPager = findViewById(R.id.mViewPager);
        // Lets the pager draw outside its narrowed bounds, so the side pages in the margins stay
        // visible.
        setClipChildren(false);
        viewPager.getChildAt(0).setOverScrollMode(OVER_SCROLL_NEVER);
        // Deferred until after layout, when getWidth() holds the real width instead of 0.
        viewPager.post(this::updatePageWidth);
    }

    /**
     * 动态更新ViewPager的宽度
     */
    public final void updatePageWidth() {
        // Keeps visibleItem pages attached on each side of the current one. Page width divides the
        // host width by visibleItem - 2 + edgeRatio: a 1080 px host with 3 items and ratio 1.1
        // gives 1080 / 2.1 = 514, offset (1080 - 514) / 2 = 283. One item uses the full width with
        // offset 0.
        viewPager.setOffscreenPageLimit(visibleItem);
        //item的宽
        int pageWidth = visibleItem == 1 ? getWidth() : (int) (getWidth() / (double) (visibleItem - 2 + edgeRatio));
        //前后item的偏移量
        int offset = (getWidth() - pageWidth) / 2;
        //ViewPager的LayoutParams
        MarginLayoutParams marginLayoutParams = new MarginLayoutParams(pageWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        // Equal left and right margins centre the narrowed pager in the host.
        marginLayoutParams.setMargins(offset, 0, offset, 0);
        LayoutParams layoutParams = new LayoutParams(marginLayoutParams);
        viewPager.setLayoutParams(layoutParams);
    }

    /**
     * Runs the same calculation as updatePageWidth; the setters reach it through
     * schedulePageWidthUpdate.
     */
    public final void updatePageWidthNow() {
        viewPager.setOffscreenPageLimit(visibleItem);
        int pageWidth = visibleItem == 1 ? getWidth() : (int) (getWidth() / (double) (visibleItem - 2 + edgeRatio));
        int offset = (getWidth() - pageWidth) / 2;
        MarginLayoutParams marginLayoutParams = new MarginLayoutParams(pageWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        marginLayoutParams.setMargins(offset, 0, offset, 0);
        LayoutParams layoutParams = new LayoutParams(marginLayoutParams);
        viewPager.setLayoutParams(layoutParams);
    }

    public final void schedulePageWidthUpdate() {
        viewPager.post(() -> this.updatePageWidthNow());
    }

    /**
     * ViewPager外边缘比例
     *
     * @return 显示比例
     */
    public double getEdgeRatio() {
        return edgeRatio;
    }

    /**
     * 显示的页面数目
     *
     * @return 可见页面数量
     */
    public int getVisibleItem() {
        return visibleItem;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Passes the event to the pager's RecyclerView so a drag in the side margins still turns
        // pages; the returned value reports whether it was consumed.
        return viewPager.getChildAt(0).onTouchEvent(event);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        viewPager.setAdapter(adapter);
    }

    public void setEdgeRatio(double edgeRatio) {
        this.edgeRatio = edgeRatio;
        schedulePageWidthUpdate();
    }


    public void setPageTransformer(ViewPager2.PageTransformer transformer) {
        viewPager.setPageTransformer(transformer);
    }

    public void setVisibleItem(int visibleItem) {
        // Even counts drop to the odd number below them, so 4 becomes 3 while 3 stays 3.
        this.visibleItem = visibleItem % 2 == 0 ? visibleItem - 1 : visibleItem;
        schedulePageWidthUpdate();
    }
}
