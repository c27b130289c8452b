/*
 * Captures a black freehand signature. Touch events build a Path that is smoothed with quadratic
 * curves and shown live, and each finished stroke is painted into an offscreen bitmap sized to the
 * view. onSizeChanged creates that bitmap and its canvas and rescales earlier strokes into it, so
 * it must run before clear, a lifted finger or onDraw. hasSigned records whether any stroke was
 * committed: getSign returns the bitmap only then, and clear resets it.
 */
package com.selveno.bdpdf.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

public class CanvasView extends View {

    public final Paint paint = new Paint();
    public final Path path = new Path();
    /**
     * Offscreen bitmap holding all committed strokes. getSign hands out this same object, so later
     * strokes and clear change what callers already hold.
     */
    public Bitmap bitmap;
    public Canvas bitmapCanvas;
    public float lastX;
    public float lastY;
    public boolean hasSigned = false;
    public boolean drawable = true;

    public CanvasView(Context context) {
        super(context);
        initPaint();
    }

    public CanvasView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public CanvasView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public void clear() {
        Paint clearPaint = new Paint();
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // The CLEAR transfer mode sets every pixel of the bitmap to transparent, whatever the
        // paint color.
        bitmapCanvas.drawPaint(clearPaint);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        invalidate();
        // Reset after erasing so that getSign returns null until a new stroke is committed.
        hasSigned = false;
    }

    public final void initPaint() {
        //设置是否抗锯齿
        paint.setAntiAlias(true);
        //设置画笔样式，FILL(填充内部)、FILL_AND_STROKE(填充内部和描边)、STROKE(仅描边)，先设置画笔样式再进行绘图
        paint.setStyle(Paint.Style.STROKE);
        //设置线帽，BUTT(无线帽)、ROUND(圆形线帽)、SQUARE(方形线帽)
        paint.setStrokeCap(Paint.Cap.ROUND);
        //设置画笔宽度
        paint.setStrokeWidth(10f);
        //设置画笔颜色
        paint.setColor(Color.BLACK);
    }

    public final void smoothTo(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        float ox = lastX;
        float oy = lastY;
        float dx = Math.abs(x - ox);
        float dy = Math.abs(y - oy);
        // Moves under 3 pixels on both axes are dropped and lastX/lastY are kept, so the next
        // event is measured from the same point.
        if (dx >= 3 || dy >= 3) {
            // The curve uses the old point as control and ends at the midpoint: from (10,10) to
            // (14,11) it curves to (12,10.5).
            float nx = (x + ox) / 2f;
            float ny = (y + oy) / 2f;
            path.quadTo(ox, oy, nx, ny);//  绘制曲线
            lastX = x;
            lastY = y;
        }
    }

    @Nullable
    public Bitmap getSign() {
        if (!hasSigned) {
            return null;
        }
        return bitmap;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //绘制View上的图片
        canvas.drawBitmap(bitmap, 0, 0, paint);
        canvas.drawPath(path, paint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Bitmap lastBitmap = null;
        if (bitmap != null) {
            // Copied before the field is replaced so that strokes already drawn survive the
            // resize.
            lastBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        }
        //生成内容view的bitmap
        this.bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);

        //创建新的画布
        bitmapCanvas = new Canvas(bitmap);
        bitmapCanvas.drawColor(Color.TRANSPARENT);
        if (lastBitmap != null) {
            Matrix matrix = new Matrix();
            // Maps the old size to the new one: 500x200 to 1000x400 gives a scale of 2 on each
            // axis. oldw and oldh are divided by only when an earlier bitmap existed, that is
            // after a first size.
            matrix.setScale(w * 1.0f / oldw, h * 1.0f / oldh);
            bitmapCanvas.drawBitmap(lastBitmap, matrix, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false on ACTION_DOWN means the rest of that gesture is not delivered to this
        // view.
        if (!drawable) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                path.reset();
                path.moveTo(x, y);
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                smoothTo(event);
                break;
            case MotionEvent.ACTION_UP:
                // The finished path is committed to the bitmap and then reset, so onDraw shows it
                // from the bitmap instead of as the live path.
                bitmapCanvas.drawPath(path, paint);
                hasSigned = true;
                path.reset();
                break;
        }
        invalidate();
        return true;
    }

    public void setDrawable(boolean drawable) {
        this.drawable = drawable;
    }
}
