/*
 * Wraps a ViewPager that shows an adapter's items as an endless, auto-advancing gallery. Callers
 * set the adapter and, optionally, the interval, offscreen limit and page listener, then call
 * setupViewPager. That call applies them, jumps to a start position that is a multiple of the item
 * count and starts auto-scroll. A single self-reposting task on the handler advances one page per
 * interval. Touches, detaching and lifecycle stop pause it, and the matching events restart it.
 */
package com.selveno.bdarticles.view.banner;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.viewpager.widget.ViewPager;

import com.selveno.bdarticles.R;

import java.util.List;

public class BannerViewPager<T> extends RelativeLayout {

    public ViewPager pager;
    public BaseBannerAdapter adapter;
    public long interval = 3000;
    public final Handler handler = new Handler();
    public int pageCount = 0;
    public int offscreenLimit = 2;
    public ViewPager.OnPageChangeListener pageChangeListener;

    /**
     * Moves one page forward and reschedules itself, so it keeps running until removed from the
     * handler; with the default 3000 ms it advances every 3 seconds.
     */
    public final Runnable autoScrollTask = new Runnable() {
        @Override
        public void run() {
            int currentItem = pager.getCurrentItem();
            pager.setCurrentItem(currentItem+1);
            handler.postDelayed(this, interval);
        }
    };

    public BannerViewPager(Context context) {
        this(context,null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public BannerViewPager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    public final void initView(Context context) {
        View.inflate(context,R.layout.play_banner_view_pager,this);
        pager = findViewById(R.id.bvp_main);
        pager.setPageTransformer(false, new GalleryTransformer());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Auto-scroll pauses while a finger is down and resumes after it lifts, so it never fights
        // a manual drag; super still receives every event.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                stopAutoScroll();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                startAutoScroll();
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    public final void scrollToCenter() {
        // Starts on a multiple of pageCount near 100, so the real index is 0 and there are pages
        // to swipe back into: 3 items give 33*3 = 99, and 150 items give max(0,1)*150 = 150.
        // Requires pageCount > 0.
        int center = Math.max(100 / pageCount, 1) * pageCount;
        pager.setCurrentItem(center);
    }

    public final void startAutoScroll() {
        // There is nothing to cycle with no adapter or a single page; stopping first ensures only
        // one task is queued at a time.
        if (adapter == null || pageCount <= 1) return;
        stopAutoScroll();
        handler.postDelayed(autoScrollTask, interval);
    }

    public final void stopAutoScroll() {
        handler.removeCallbacks(autoScrollTask);
    }

    /**
     * These take effect only when this view is registered as a lifecycle observer.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        startAutoScroll();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        stopAutoScroll();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoScroll();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAutoScroll();
        super.onDetachedFromWindow();
    }

    public void setAdapter(BaseBannerAdapter<T> adapter) {
        this.adapter = adapter;
    }

    /**
     * Read each time the task reschedules, so a change applies from the next post.
     */
    public void setInterval(long interval) {
        this.interval = interval;
    }

    /**
     * Only stored here; it reaches the pager on the next setupViewPager call.
     */
    public void setOffscreenPageLimit(int offscreenPageLimit) {
        this.offscreenLimit = offscreenPageLimit;
    }

    public void setPageChangeListener(ViewPager.OnPageChangeListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
    }

    public void setupViewPager(List<T> data) {
        if (adapter == null) {
            throw new NullPointerException("You must set adapter for BannerViewPager");
        }
        pageCount = data.size();
        adapter.setItems(data);
        pager.setAdapter(adapter);
        // Skipped for empty data, where scrollToCenter would divide by zero.
        if (pageCount > 0) scrollToCenter();
        pager.setOffscreenPageLimit(offscreenLimit);
        if (pageChangeListener != null) {
            // Removing before adding keeps the same listener instance from being registered twice
            // when setup runs again.
            pager.removeOnPageChangeListener(pageChangeListener);
            pager.addOnPageChangeListener(pageChangeListener);
        }
        startAutoScroll();
    }
}
