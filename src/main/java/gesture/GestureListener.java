package gesture;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.selveno.bdplayer.pannel.AbsControlPanel;

/**
 * Gestures on a player panel: a single tap is a click on the panel, a double tap goes to the
 * callback.
 */
public class GestureListener extends GestureDetector.SimpleOnGestureListener {
    public final AbsControlPanel panel;
    public LiveGestureCallback callback;

    public GestureListener(AbsControlPanel panel) {
        this.panel = panel;
    }

    public void setCallback(LiveGestureCallback callback) {
        this.callback = callback;
    }

    public void setGestureCallback(LiveGestureCallback callback) {
        setCallback(callback);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Returning true from onDown keeps the gesture. Otherwise the detector drops it and no tap
        // is reported.
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        // Fires only once no second tap follows, so a double tap never also clicks the panel.
        panel.onClick(panel);
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        // Without a callback the double tap is still consumed.
        if (callback != null) {
            callback.onDoubleTap();
        }
        return true;
    }

    /** The touches the detector did not take; none is consumed here. */
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    /**
     * The live room implements onDoubleTap, the circle's players onGesture: a double tap calls
     * onDoubleTap, which hands on to onGesture unless it is overridden.
     */
    public interface LiveGestureCallback {
        /**
         * Forwards to onGesture by default, so implementing either method is enough.
         */
        default void onDoubleTap() {
            onGesture();
        }

        default void onGesture() {
        }
    }
}
