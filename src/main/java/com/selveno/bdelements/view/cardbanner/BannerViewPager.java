/*
 * Wraps a ViewPager that loops endlessly over a data list and advances one page each interval.
 * setupViewPager is the entry point and needs an adapter set first. It records the page count,
 * starts at a middle position that maps to the first item, attaches the stored page listener and
 * schedules autoplay. Autoplay is one self-rescheduling Runnable on one Handler; every start
 * cancels it first, so at most one copy is queued, and touch, lifecycle and window events start or
 * stop it.
 */
package com.selveno.bdelements.view.cardbanner;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.viewpager.widget.ViewPager;

import com.selveno.bdelements.ElementConfig;
import com.selveno.bdelements.R;

import java.util.List;

/**
 * 带有banner的ViewPager
 */
public class BannerViewPager<T> extends RelativeLayout {

    /** viewpager */
    public ViewPager viewPager;
    /** 指示器布局 */
    public LinearLayout indicatorLayout;
    /** 自动滑动间隔 */
    public long interval = ElementConfig.getInstance().getBannerInterval() * 1000L;
    /** 是否显示圆点标签 */
    public boolean showIndicator = false;
    /** 页间间距 */
    public int pageMargin = 0;
    /** 滑动渐变宽度 */
    public int revealWidth = -1;
    /** 页面adapter */
    public BaseBannerAdapter<T> adapter;
    /** 页面改变监听 */
    public ViewPager.OnPageChangeListener pageChangeListener;
    /** 处理器 */
    public final Handler handler = new Handler();
    /** 自动轮播任务 */
    public final Runnable autoPlayRunnable = new Runnable() {
        @Override
        public void run() {
            // No wrap-around is needed because the adapter reports Integer.MAX_VALUE pages. The
            // Runnable reschedules itself until stopAutoPlay removes it.
            int currentItem = viewPager.getCurrentItem();
            viewPager.setCurrentItem(currentItem + 1);
            handler.postDelayed(this, interval);
        }
    };
    /** viewPager页面数量 */
    public int pageCount = 0;
    /** 预加载页面数量 */
    public int offscreenPageLimit = 2;

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public BannerViewPager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }


    /**
     * 初始化
     */
    public final void init(Context context) {
        View.inflate(context, R.layout.banner_view_pager, this);

        // bind
        viewPager = findViewById(R.id.bvp_main);
        indicatorLayout = findViewById(R.id.bvp_layout_indicator);

        viewPager.setPageTransformer(false,new GalleryTransformer());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Autoplay pauses while a finger is down and resumes on release or cancel. The event is
        // still passed on so the pager can scroll.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                stopAutoPlay();
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE: {
                startAutoPlay();
                break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 设置当前项为中央项
     */
    public final void selectMiddlePage() {
        if (pageCount == 0) {
            return;
        }
        // Starts far from position 0 so the user can swipe backwards, at a multiple of pageCount
        // so the first item shows. For example, 3 pages give 3*33 = 99 (99 % 3 = 0), and 150 pages
        // give 150*max(0,1) = 150.
        viewPager.setCurrentItem(pageCount * Math.max(100 / pageCount, 1));
    }

    /**
     * 开始自动播放
     */
    public final void startAutoPlay() {
        // A single page never autoplays. Removing the pending Runnable first keeps repeated calls
        // from queuing duplicates.
        if (adapter != null && pageCount > 1) {
            stopAutoPlay();
            handler.postDelayed(autoPlayRunnable, interval);
        }
    }

    /**
     * 暂停自动播放
     */
    public final void stopAutoPlay() {
        handler.removeCallbacks(autoPlayRunnable);
    }

    /**
     * 页面生命周期回调
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        startAutoPlay();
    }

    /**
     * 页面生命周期回调
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        stopAutoPlay();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopping on detach leaves no queued Runnable for a removed view; attaching starts it
        // again.
        stopAutoPlay();
        super.onDetachedFromWindow();
    }

    public void setAdapter(BaseBannerAdapter<T> adapter) {
        this.adapter = adapter;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setOffscreenPageLimit(int offscreenPageLimit) {
        this.offscreenPageLimit = offscreenPageLimit;
    }

    public void setPageChangeListener(ViewPager.OnPageChangeListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
    }

    public void setPageMargin(int pageMargin) {
        this.pageMargin = pageMargin;
    }

    public void setRevealWidth(int revealWidth) {
        this.revealWidth = revealWidth;
    }

    public void setShowIndicator(boolean showIndicator) {
        this.showIndicator = showIndicator;
    }

    public void setupViewPager(List<T> dataList) {
        if (adapter == null) {
            throw new NullPointerException("You must set adapter for BannerViewPager");
        }
        // dataList must be non-null. pageCount is set before selectMiddlePage and startAutoPlay
        // because both read it.
        pageCount = dataList.size();
        adapter.setItems(dataList);
        // setAdapter comes after setItems so the pager reads the new count, and selectMiddlePage
        // needs the adapter attached before it can move.
        viewPager.setAdapter(adapter);

        selectMiddlePage();
        viewPager.setOffscreenPageLimit(offscreenPageLimit);
        if (pageChangeListener != null) {
            // Removing and then adding keeps a repeated setup from registering the same listener
            // twice.
            viewPager.removeOnPageChangeListener(pageChangeListener);
            viewPager.addOnPageChangeListener(pageChangeListener);
        }
        startAutoPlay();
    }

}
