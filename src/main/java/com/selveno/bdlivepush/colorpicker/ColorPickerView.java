/*
 * Draws a field of hue by brightness, with a ring marking the current colour held in hsv. A touch
 * sets the hue from x and the brightness from y, with full saturation. setColor loads any colour
 * into hsv. Both redraw and tell the listener. onSizeChanged must build the shaders before the
 * field is drawn, since they span the view's width and height.
 */
package com.selveno.bdlivepush.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A colour field: the hue runs from left to right and the brightness from top (full) to bottom
 * (black). A touch picks the colour under it and reports it.
 */
public class ColorPickerView extends View {

    public interface OnColorChangedListener {
        void onColorChanged(int color);
    }

    private final Paint huePaint = new Paint();
    private final Paint shadePaint = new Paint();
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Hue, saturation and value; starts at full red.
     */
    private final float[] hsv = {0f, 1f, 1f};
    private OnColorChangedListener listener;

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        markPaint.setStyle(Paint.Style.STROKE);
        markPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        markPaint.setColor(Color.WHITE);
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        this.listener = listener;
    }

    public int getColor() {
        return Color.HSVToColor(hsv);
    }

    /** Takes the colour, moves the mark to its hue and brightness, and reports it. */
    public void setColor(int color) {
        // Also keeps the colour's saturation, which the field does not show; only hue and
        // brightness place the mark.
        Color.colorToHSV(color, hsv);
        invalidate();
        if (listener != null) {
            listener.onColorChanged(getColor());
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Seven stops at 0, 60, ... 360 degrees; the last one is red again, so the field ends as
        // it starts.
        int[] hues = new int[7];
        for (int i = 0; i < hues.length; i++) {
            hues[i] = Color.HSVToColor(new float[]{i * 60f, 1f, 1f});
        }
        huePaint.setShader(new LinearGradient(0, 0, w, 0, hues, null, Shader.TileMode.CLAMP));
        // Laid over the hue strip: clear at the top and black at the bottom, darkening each hue
        // downwards.
        shadePaint.setShader(new LinearGradient(0, 0, 0, h, Color.TRANSPARENT, Color.BLACK, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth(), getHeight(), huePaint);
        canvas.drawRect(0, 0, getWidth(), getHeight(), shadePaint);
        // Hue 180 on a 400-pixel-wide view puts the mark at x 200; value 0.25 on 200 pixels of
        // height puts it at y 150.
        float x = hsv[0] / 360f * getWidth();
        float y = (1f - hsv[2]) * getHeight();
        canvas.drawCircle(x, y, 8 * getResources().getDisplayMetrics().density, markPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Guards the divisions below against a zero size.
        if (getWidth() == 0 || getHeight() == 0) {
            return false;
        }
        float x = Math.max(0, Math.min(getWidth(), event.getX()));
        float y = Math.max(0, Math.min(getHeight(), event.getY()));
        // The hue is kept under 360, since Android reads hue in [0, 360); a touch at the right
        // edge of a 400-pixel view gives 360, which is clamped to 359.9.
        hsv[0] = Math.min(359.9f, x / getWidth() * 360f);
        hsv[1] = 1f;
        hsv[2] = 1f - y / getHeight();
        invalidate();
        if (listener != null) {
            listener.onColorChanged(getColor());
        }
        // Consuming the down event keeps move events coming, so dragging keeps picking.
        return true;
    }
}
