package com.selveno.bdviews.image;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.selveno.bdviews.R;

/**
 * Image view with rounded corners and an optional border. The radius defaults to 6dp and can be
 * set in XML with app:corner_radius or from code in dp; a border colour of 0 draws no border.
 */
public class CornerImageView extends BaseImageView {

    public float radius;
    public int borderColor = 0;
    public final float borderWidth;
    public final Path clipPath = new Path();
    public final RectF rect = new RectF();
    public final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CornerImageView(Context context) {
        this(context, null);
    }

    public CornerImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CornerImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        // The defaults are set before XML is read so they apply when the attribute is absent.
        // borderWidth stays fixed at 2dp.
        radius = 6 * density;
        borderWidth = 2 * density;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CornerImageView);
            radius = a.getDimension(R.styleable.CornerImageView_corner_radius, radius);
            // Recycled at once, so the TypedArray must not be used after this.
            a.recycle();
        }
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidth);
    }

    /**
     * @param radiusDp corner radius in dp
     */
    public void setCornerRadius(int radiusDp) {
        // Takes dp, unlike the XML attribute, which takes any dimension: 8 at density 3 gives 24
        // px.
        radius = radiusDp * getResources().getDisplayMetrics().density;
        invalidate();
    }

    /**
     * @param color border colour; 0 removes the border
     */
    public void setBorderColor(int color) {
        borderColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is rebuilt on each draw, so a size change or a new radius applies without extra
        // hooks.
        rect.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
        if (borderColor != 0) {
            // The stroke is centred on its path, so the rectangle is inset by half its width.
            float half = borderWidth / 2f;
            rect.inset(half, half);
            borderPaint.setColor(borderColor);
            // The inner radius shrinks by half the stroke so the border follows the clipped edge:
            // an 18 px radius with a 6 px stroke gives 15. Clamped at 0.
            canvas.drawRoundRect(rect, Math.max(0, radius - half), Math.max(0, radius - half), borderPaint);
        }
    }
}
