/*
 * Freehand drawing surface with undo. Each touch gesture becomes a Stroke pairing its Path and
 * Paint; the stroke is drawn live until the finger lifts, then painted into an offscreen bitmap
 * and appended to strokes. undo rebuilds the bitmap from a blank one by replaying every stroke
 * except the last, which moves to undoneStrokes. The bitmap, the paints and the current path exist
 * only after the constructor's posted task calls initBitmap, and touch input is ignored until
 * setDrawable(true) is called.
 */
package com.selveno.bdpdf.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

public class PaintView extends View {

    /**
     * Committed strokes in drawing order; undo replays them, so this order decides which stroke
     * gets removed.
     */
    public final ArrayList<Stroke> strokes;
    public final ArrayList<Stroke> undoneStrokes;
    public Paint paint;
    public Paint bitmapPaint;
    // 用于记录起点
    public float lastX;
    public float lastY;
    public int viewWidth, viewHeight;
    public boolean drawable = false;
    // 当前绘制路径
    public Path currentPath;
    // 当前绘制笔画
    public Stroke currentStroke;
    // 离屏Bitmap 缓存所有笔画
    public Bitmap bitmap;
    // 用于绘制的画布
    public Canvas bitmapCanvas;

    public PaintView(Context context) {
        this(context, null);
    }

    public PaintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Posted so that it runs after layout, when getWidth and getHeight are known;
        // Bitmap.createBitmap in initBitmap throws if either value is zero.
        post(new Runnable() {
            @Override
            public void run() {
                PaintView view = PaintView.this;
                PaintView.setViewWidth(view, view.getWidth());
                PaintView heightView = PaintView.this;
                PaintView.setViewHeight(heightView, heightView.getHeight());
                PaintView.this.initBitmap();
            }
        });
        strokes = new ArrayList<Stroke>();
        undoneStrokes = new ArrayList<Stroke>();
    }

    public static void setViewHeight(PaintView view, int height) {
        view.viewHeight = height;
    }

    public static void setViewWidth(PaintView view, int width) {
        view.viewWidth = width;
    }

    /**
     * Rebuilds the paint, bitmap, canvas and an empty current path from scratch. Earlier Stroke
     * objects still reference the previous Paint, so replayed strokes draw with their own
     * settings.
     */
    public void initBitmap() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(0xFFFF0000);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(10f);

        bitmapPaint = new Paint(Paint.DITHER_FLAG);

        // Sized from the values cached by the posted task, not from the live view size.
        bitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
        bitmapCanvas = new Canvas(bitmap);
        bitmapCanvas.drawColor(0x00000000);

        currentPath = new Path();
        bitmapPaint = new Paint(Paint.DITHER_FLAG);
    }

    public void reset() {
        initBitmap();
        invalidate();
        // The history is cleared after the blank bitmap exists, so nothing is replayed onto it.
        strokes.clear();
        undoneStrokes.clear();
    }

    public final void quadTo(float x, float y) {
        float dx = Math.abs(x - lastX);
        float dy = Math.abs(y - lastY);
        // Uses a 4-pixel threshold on either axis, and the curve ends at the midpoint: from (0,0)
        // to (8,2) the path curves to (4,1).
        if (dx >= 4 || dy >= 4) {
            currentPath.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
            lastX = x;
            lastY = y;
        }
    }

    public final void startStroke(float x, float y) {
        currentPath.reset();
        currentPath.moveTo(x, y);
        lastX = x;
        lastY = y;
    }

    public final void endStroke() {
        // Extends the path to the last accepted point, which the midpoint curves stop short of.
        currentPath.lineTo(lastX, lastY);
        bitmapCanvas.drawPath(currentPath, paint);
        strokes.add(currentStroke);
        // Clearing the field stops the live preview in onDraw. The path lives on through
        // currentStroke.path, which holds the same object.
        currentPath = null;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
            if (currentPath != null) {
                canvas.drawPath(currentPath, paint);
            }
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!drawable) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new Path for each gesture, shared with currentStroke, so no two strokes in the
                // history share a path.
                currentPath = new Path();
                currentStroke = new Stroke();
                currentStroke.path = currentPath;
                currentStroke.paint = paint;
                startStroke(x, y);
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                quadTo(x, y);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                endStroke();

                invalidate();
                break;
        }
        return true;
    }

    public void setDrawable(boolean drawable) {
        this.drawable = drawable;
    }

    public void undo() {
        System.out.println(strokes.size() + "--------------");
        if (strokes != null && strokes.size() > 0) {
            initBitmap();
            // Example: with three strokes, the third moves to undoneStrokes and the first two are
            // redrawn on the fresh bitmap.
            Stroke lastStroke = strokes.get(strokes.size() - 1);
            undoneStrokes.add(lastStroke);
            strokes.remove(strokes.size() - 1);
            for (Stroke existingStroke : strokes) {
                bitmapCanvas.drawPath(existingStroke.path, existingStroke.paint);
            }
            invalidate();
        }
    }

    /**
     * Pairs a gesture's Path with the Paint that was current at ACTION_DOWN, so that undo can
     * replay the stroke exactly.
     */
    public class Stroke {
        public Path path;
        public Paint paint;
    }
}
