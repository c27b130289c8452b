package com.selveno.bdviews.others;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * Vertical ticker: once started it scrolls its content up by one pixel every scroll-rate
 * milliseconds. At the end it either jumps back to the top (loop) or stops and tells the listener
 * (onScrollEnd), which may add rows and start it again.
 */
public class EncyclopediaAutoScrollView extends ScrollView {

    public boolean autoToScroll = true;
    public boolean scrollLoop = false;
    /** Milliseconds per pixel. */
    public int scrollRate = 15;
    public boolean scrolling = false;
    public ScanScrollChangedListener listener;

    /**
     * One tick of the ticker. It posts itself again until the flag is cleared, or until the end is
     * reached with loop off.
     */
    public final Runnable step = new Runnable() {
        @Override
        public void run() {
            // A cleared flag ends the chain even when a tick was already queued.
            if (!scrolling) {
                return;
            }
            // canScrollVertically(1) is false at the bottom, and also when the content fits
            // without scrolling.
            if (canScrollVertically(1)) {
                scrollBy(0, 1);
            } else if (scrollLoop) {
                scrollTo(0, 0);
            } else {
                // Cleared before the callback, so the listener can call startScroll again at once
                // and not be turned away.
                scrolling = false;
                if (listener != null) {
                    listener.onScrollEnd();
                }
                return;
            }
            postDelayed(this, scrollRate);
        }
    };

    public EncyclopediaAutoScrollView(Context context) {
        super(context);
    }

    public EncyclopediaAutoScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EncyclopediaAutoScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Whether startScroll may scroll at all. */
    public void setAutoToScroll(boolean autoToScroll) {
        this.autoToScroll = autoToScroll;
        if (!autoToScroll) {
            stopScroll();
        }
    }

    public void setScrollRate(int millisPerPixel) {
        // Clamped to at least 1 ms, so a zero or negative rate cannot post ticks back to back.
        this.scrollRate = Math.max(1, millisPerPixel);
    }

    public void setScrollLoop(boolean scrollLoop) {
        this.scrollLoop = scrollLoop;
    }

    public void setScanScrollChangedListener(ScanScrollChangedListener listener) {
        this.listener = listener;
    }

    /** Jumps to the given offset, then starts scrolling from there (the first batch of rows). */
    public void setFistTimeScroll(int y) {
        scrollTo(0, y);
        startScroll();
    }

    /** Starts (or keeps) scrolling from where the content stands. */
    public void startScroll() {
        if (!autoToScroll || scrolling) {
            return;
        }
        scrolling = true;
        if (listener != null) {
            listener.onScrollStart();
        }
        // Drops any queued tick so two chains never run side by side.
        removeCallbacks(step);
        // The first step waits for a layout pass, so rows added just before are measured.
        postDelayed(step, scrollRate);
    }

    public final void stopScroll() {
        scrolling = false;
        removeCallbacks(step);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Ends the chain so no tick stays queued on a detached view.
        stopScroll();
        super.onDetachedFromWindow();
    }

    public interface ScanScrollChangedListener {
        void onScrollEnd();

        void onScrollStart();
    }
}
