/*
 * Freehand drawing layer that starts in red and stays disabled until setDrawable(true) is called.
 * Touch gestures build a smoothed Path that is shown live and committed to an offscreen bitmap
 * when the finger lifts. setPaintColor changes the color, setErase switches the paint to CLEAR so
 * strokes remove pixels, and setCanvasBitmap swaps in another bitmap to draw on. onSizeChanged
 * must run before onDraw or a lifted finger, because it creates the bitmap and its canvas.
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

public class PdfDrawingView extends View {

    /**
     * A single Paint serves both the live preview and the commit, so color and erase settings
     * apply to both, including a stroke already in progress.
     */
    public final Paint paint = new Paint();
    public final Path path = new Path();
    public Bitmap bitmap;
    public Canvas bitmapCanvas;
    public float lastX;
    public float lastY;
    public boolean hasSigned = false;
    public boolean drawable = false;

    public PdfDrawingView(Context context) {
        super(context);
        initPaint();
    }


    public PdfDrawingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public PdfDrawingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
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
        paint.setColor(Color.RED);
    }

    //修改线的颜色
    public void setPaintColor(int color){ paint.setColor(color); }

    // 设置是否可在画板上涂画
    public void setDrawable(boolean drawable) {
        this.drawable = drawable;
    }

    // 涂画方法
    public final void smoothTo(MotionEvent event) {
        // 获取坐标
        float x = event.getX();
        float y = event.getY();
        // 临时获取老的值
        float ox = lastX;
        float oy = lastY;

        // 变化差值
        float dx = Math.abs(x - ox);
        float dy = Math.abs(y - oy);

        // 对比变化值是否足够大
        if (dx >= 3 || dy >= 3) {
            // 内插值， 使得涂画效果更加平滑。
            float nx = (x + ox) / 2f;
            float ny = (y + oy) / 2f;
            path.quadTo(ox, oy, nx, ny);//  绘制曲线
            lastX = x;
            lastY = y;
        }
    }

    // 获取涂画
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
        canvas.drawColor(0x00000000);

        //绘制View上的图片
        canvas.drawBitmap(bitmap, 0, 0, null);
        // With erase on, this draws with CLEAR and clears the preview pixels along the path while
        // the finger moves.
        canvas.drawPath(path, paint);


    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // 获取以前的图片
        Bitmap lastBitmap = null;
        if (bitmap != null) {
            // Copied before the field is replaced so that earlier strokes survive the resize.
            lastBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        }

        //生成内容view的bitmap
        this.bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);

        //创建新的画布
        bitmapCanvas = new Canvas(bitmap);
        bitmapCanvas.drawColor(Color.TRANSPARENT);  // 设置透明色

        //重点： 清除已有内容
        bitmapCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

        if (lastBitmap != null) {
            Matrix matrix = new Matrix();
            // Maps the old size to the new one: 400x300 to 800x600 gives a scale of 2 on each
            // axis. This runs only when an earlier bitmap existed, so oldw and oldh are already
            // set.
            matrix.setScale(w * 1.0f / oldw, h * 1.0f / oldh);
            // No paint is used here, so the old image is copied over even with erase on.
            bitmapCanvas.drawBitmap(lastBitmap, matrix, null);
        }

        // A software layer gives the view its own offscreen buffer, so the CLEAR paint in onDraw
        // acts on this view's pixels.
        setLayerType(LAYER_TYPE_SOFTWARE, null);    // 表示关闭硬件加速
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
                path.reset();
                path.moveTo(x, y);
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                smoothTo(event);
                break;
            case MotionEvent.ACTION_UP:
                // In erase mode this removes bitmap pixels along the path instead of adding color,
                // and hasSigned is set either way.
                bitmapCanvas.drawPath(path, paint);
                hasSigned = true;
                path.reset();
                break;
        }
        invalidate();

        return true;
    }

    /**
     * Only the transfer mode is changed, so the color set through setPaintColor is kept when erase
     * is turned off.
     */
    public void setErase(boolean isErase) {
        if (isErase) {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        } else {
            paint.setXfermode(null);
        }
    }

    /**
     * Swaps the bitmap and points bitmapCanvas at it, so new strokes land in this bitmap.
     */
    public void setCanvasBitmap(Bitmap bitmap) { this.bitmap = bitmap; bitmapCanvas = new Canvas(bitmap); }
}
