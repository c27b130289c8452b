/*
 * Turns a FrameLayout into a LifecycleOwner whose lifecycle follows the view's window. Attaching
 * to a window sets the lifecycle to CREATED. A visible window then raises it to RESUMED, and a
 * hidden window drops it back to CREATED. Detaching sets it to DESTROYED, so observers registered
 * on getLifecycle() are driven entirely by these three view callbacks.
 */
package com.selveno.bdviews.life;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

public class LifeFrameLayout extends FrameLayout implements LifecycleOwner {


    public LifeFrameLayout(@NonNull Context context) {
        super(context);
    }

    /**
     * Public so that code outside the view can read or push states directly; it is created after
     * the super constructor returns, like every field initializer.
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
        // Puts observers at CREATED before any visibility event raises them further.
        lifecycleRegistry.setCurrentState(Lifecycle.State.CREATED);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        lifecycleRegistry.setCurrentState(Lifecycle.State.DESTROYED);
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);

        // ON_START then ON_RESUME moves the state CREATED to STARTED to RESUMED; ON_PAUSE then
        // ON_STOP walks it back down to CREATED. Any other visibility value changes nothing.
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

    public LifeFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LifeFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
