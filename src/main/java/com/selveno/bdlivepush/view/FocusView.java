package com.selveno.bdlivepush.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * Laid over the camera preview: the focus square drawn where the anchor tapped, fading out after a
 * second.
 */
public class FocusView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Half the side, so the square is 64 dp wide.
     */
    private final float half;
    /**
     * -1 means hidden; onDraw skips negative positions.
     */
    private float focusX = -1;
    private float focusY = -1;

    public FocusView(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        half = 32 * density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.YELLOW);
        paint.setStrokeWidth(2 * density);
    }

    /** Hides the square. */
    public void reset() {
        // Cancelled first so a pending fade's reset cannot hide the next square.
        animate().cancel();
        setAlpha(1f);
        focusX = -1;
        focusY = -1;
        invalidate();
    }

    /** Shows the square centred on the screen point (x, y). */
    public void showAt(float x, float y) {
        int[] origin = new int[2];
        getLocationOnScreen(origin);
        // Screen coordinates become local to this view by subtracting its on-screen origin.
        focusX = x - origin[0];
        focusY = y - origin[1];
        invalidate();
        // Shows for a second, then fades over 300 ms. After that, reset hides it and restores
        // alpha.
        animate().alpha(0f).setStartDelay(1000).setDuration(300).withEndAction(this::reset).start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A point left of or above the view is not drawn.
        if (focusX >= 0 && focusY >= 0) {
            canvas.drawRect(focusX - half, focusY - half, focusX + half, focusY + half, paint);
        }
    }
}
