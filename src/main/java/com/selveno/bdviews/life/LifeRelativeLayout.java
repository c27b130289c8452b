/*
 * Gives a RelativeLayout its own Lifecycle so that lifecycle-aware components can observe a single
 * view. State follows the window. Attaching gives CREATED, and visible gives RESUMED by way of
 * STARTED. Invisible or gone goes back through STARTED to CREATED, and detaching gives DESTROYED.
 */
package com.selveno.bdviews.life;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

public class LifeRelativeLayout extends RelativeLayout implements LifecycleOwner {
    public LifeRelativeLayout(Context context) {
        super(context);
    }

    /**
     * Public and final, and the same registry is returned by getLifecycle().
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
        // Must run before visibility raises the state, because the visible branch only adds the
        // start and resume steps on top of CREATED.
        lifecycleRegistry.setCurrentState(Lifecycle.State.CREATED);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Ends the lifecycle when the view leaves its window, whatever state it was in, for
        // example RESUMED straight to DESTROYED.
        lifecycleRegistry.setCurrentState(Lifecycle.State.DESTROYED);
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);

        // The events come in pairs so the state moves two steps: VISIBLE goes CREATED to STARTED
        // to RESUMED, and INVISIBLE or GONE goes RESUMED to STARTED to CREATED.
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

    public LifeRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LifeRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LifeRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
