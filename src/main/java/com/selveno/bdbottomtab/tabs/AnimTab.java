/*
 * A tab view that shows a Lottie animation and replays it on a timer. setAnimData loads a
 * composition on the main thread and sets period in seconds. restartTimer then runs AnimTicker on
 * a single-thread scheduler, and each tick posts playAnimation back to the main thread. Select and
 * deselect restart the timer, detaching shuts it down, and attaching starts it again when period
 * is positive. initChildViews must run before restartTimer reaches animView.
 */
package com.selveno.bdbottomtab.tabs;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieResult;
import com.selveno.bdbottomtab.BottomTab;
import com.selveno.bdbottomtab.R;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import app.image.ThemeUtils;

public class AnimTab extends BottomTab {
    /**
     * Seconds between ticks. It is 0 until setAnimData runs, and any value of 0 or less keeps the
     * timer off.
     */
    public int period;
    public AnimTicker ticker;
    /**
     * Null whenever no timer runs. restartTimer and onDetachedFromWindow null it after shutdown,
     * and onAttachedToWindow checks it.
     */
    public ScheduledExecutorService scheduler;
    public LottieAnimationView animView;
    public boolean darkMode = false;

    public AnimTab(Context context) {
        super(context);
    }

    public AnimTab(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimTab(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initChildViews(Context context) {
        // darkMode is true only when getThemeMode returns 2.
        darkMode = ThemeUtils.getThemeMode(context) == 2;
        animView = findViewById(R.id.tab_anim);
    }

    @LayoutRes
    @Override
    public int getLayoutRes() {
        return R.layout.bottom_tab_anim;
    }

    @Override
    public void select() {
        // Returning early keeps a repeated select from restarting the timer and resetting its
        // cadence.
        if (isSelected()) {
            return;
        }
        super.select();
        restartTimer();
    }

    @Override
    public void notifyTabChanged() {
        super.notifyTabChanged();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // After a detach, scheduler is null, so the timer resumes. The null check stops a second
        // start when a timer is already running.
        if (period > 0 && scheduler == null) {
            restartTimer();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Shutting down before super stops further ticks, so nothing posts playAnimation once the
        // view has left the window.
        if (scheduler != null) {
            scheduler.shutdown();
            scheduler = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void deselect() {
        if (!isSelected()) {
            return;
        }
        super.deselect();
        restartTimer();
    }

    public final void restartTimer() {
        // One ticker is created lazily and reused by every scheduler that follows.
        if (ticker == null) {
            ticker = new AnimTicker();
        }
        // The old scheduler is shut down first so that only one timer runs at a time.
        if (scheduler != null) {
            scheduler.shutdown();
            scheduler = null;
        }
        if (period <= 0) {
            // No timer runs until setAnimData gives a positive period.
            return;
        }
        scheduler = Executors.newSingleThreadScheduledExecutor();
        if (animView.isSelected()) {
            // For example, with period 3 the first tick comes after 3 s and then every 3 s.
            // Because scheduleAtFixedRate rejects a period of 0 or less, setAnimData must be
            // given a positive delay.
            scheduler.scheduleAtFixedRate(ticker, period, period, TimeUnit.SECONDS);
        } else {
            // When not selected, the first tick runs at once. For example, with period 3 the ticks
            // come at 0, 3 and 6 s.
            scheduler.scheduleAtFixedRate(ticker, 0, period, TimeUnit.SECONDS);
        }
    }

    public void setAnimData(String path, AnimFrame frame, int delay) {
        // The load is posted, so it runs later. period and the timer below are already set before
        // the composition arrives.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                LottieResult<LottieComposition> composition = LottieCompositionFactory.fromAssetSync(getContext(), path); // l(...) read as fromAssetSync: a guess (fromUrlSync also fits)
                // A failed load yields no value and keeps the current composition.
                if (composition.getValue() != null) {
                    animView.setComposition(composition.getValue());
                }
            }
        });
        period = delay;
        restartTimer();
    }

    public abstract static class AnimFrame {
    }

    /**
     * Runs on the scheduler's background thread. It posts to the main looper because the view must
     * be driven from the UI thread.
     */
    public class AnimTicker implements Runnable {

        @Override
        public void run() {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // AnimFrame keeps no frame range (and nothing stores one), so every tick
                    // plays the whole composition in either state.
                    animView.playAnimation();
                }
            });
        }
    }
}
