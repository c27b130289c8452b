/*
 * Makes a LinearLayout a LifecycleOwner that is driven by its window instead of by an Activity or
 * Fragment. Attachment sets the registry to CREATED and detachment sets it to DESTROYED. In
 * between, window visibility moves it to RESUMED when shown and back to CREATED when hidden.
 * Observers added through getLifecycle() therefore start and stop with what the user can see.
 */
package com.selveno.bdviews.life;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

public class LifeLinearLayout extends LinearLayout implements LifecycleOwner {
    public LifeLinearLayout(Context context) {
        super(context);
    }

    /**
     * Shared with callers as a public field; setting states on it from outside bypasses the window
     * callbacks below.
     */
    public final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The baseline state for a view in a window; visibility events only move between this and
        // RESUMED.
        lifecycleRegistry.setCurrentState(Lifecycle.State.CREATED);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // DESTROYED is the registry's final state, and observers see it once the view leaves its
        // window.
        lifecycleRegistry.setCurrentState(Lifecycle.State.DESTROYED);
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);

        // VISIBLE sends ON_START then ON_RESUME, so the registry passes through STARTED on its way
        // to RESUMED; INVISIBLE and GONE both send ON_PAUSE then ON_STOP, ending at CREATED.
        switch (visibility) {
            case View.VISIBLE:
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
                break;

            case View.INVISIBLE:
            case View.GONE:
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                break;
        }
    }

    public LifeLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LifeLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LifeLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
