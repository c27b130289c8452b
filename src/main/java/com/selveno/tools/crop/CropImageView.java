/*
 * Holds the source bitmap and a crop window kept in bitmap pixels. setImage centres the largest
 * window of the requested ratio; onDraw fits the bitmap into the view with one scale factor and
 * maps the window onto it; onTouchEvent divides finger movement by that scale to slide the window,
 * held inside the bitmap. getCroppedImage cuts the window's pixels out and needs setImage to have
 * run first.
 */
package com.selveno.tools.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows the image with the crop window: the largest window of the aspect ratio that fits the
 * image, which the user drags into place. The crop is what the window covers.
 */
public class CropImageView extends View {

    /**
     * ON draws lines at one and two thirds of the window in each direction.
     */
    public enum Guidelines { OFF, ON }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap bitmap;
    private Guidelines guidelines = Guidelines.OFF;
    private final RectF imageRect = new RectF();
    /** The crop window in bitmap pixels. */
    private final RectF window = new RectF();
    private float aspectX = 1;
    private float aspectY = 1;
    private float lastX;
    private float lastY;

    public CropImageView(Context context) {
        super(context);
    }

    public void setImage(Bitmap bitmap, int aspectX, int aspectY, Guidelines guidelines) {
        this.bitmap = bitmap;
        this.aspectX = aspectX;
        this.aspectY = aspectY;
        this.guidelines = guidelines;
        // The widest window whose height also fits: a 2000x1000 bitmap at 1:1 gives min(2000,
        // 1000) = 1000, so the window is 1000x1000 at (500, 0, 1500, 1000). The float cast avoids
        // integer division.
        float width = Math.min(bitmap.getWidth(), bitmap.getHeight() * aspectX / (float) aspectY);
        float height = width * aspectY / aspectX;
        window.set((bitmap.getWidth() - width) / 2, (bitmap.getHeight() - height) / 2,
                (bitmap.getWidth() + width) / 2, (bitmap.getHeight() + height) / 2);
        invalidate();
    }

    /** The window's part of the image, scaled to width x height. */
    public Bitmap getCroppedImage(int width, int height) {
        // The origin is held to the last pixel and the size to what remains, at least 1, so
        // rounding cannot push createBitmap past the bitmap's edge.
        int x = Math.min(Math.round(window.left), bitmap.getWidth() - 1);
        int y = Math.min(Math.round(window.top), bitmap.getHeight() - 1);
        Bitmap crop = Bitmap.createBitmap(bitmap, x, y,
                Math.max(1, Math.min(Math.round(window.width()), bitmap.getWidth() - x)),
                Math.max(1, Math.min(Math.round(window.height()), bitmap.getHeight() - y)));
        return width > 0 && height > 0 ? Bitmap.createScaledBitmap(crop, width, height, true) : crop;
    }

    /**
     * The largest scale at which the whole bitmap fits: a 1080x1920 view and a 2000x1000 bitmap
     * give min(0.54, 1.92) = 0.54.
     */
    private float scale() {
        return Math.min(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null || getWidth() == 0) {
            return;
        }
        float scale = scale();
        // Centres the scaled image; in the example above it is 1080x540 with top (1920 - 540) / 2
        // = 690.
        float left = (getWidth() - bitmap.getWidth() * scale) / 2;
        float top = (getHeight() - bitmap.getHeight() * scale) / 2;
        imageRect.set(left, top, left + bitmap.getWidth() * scale, top + bitmap.getHeight() * scale);
        canvas.drawBitmap(bitmap, null, imageRect, null);
        // The window moved from bitmap to view pixels with the same scale and offset as the image.
        RectF shown = new RectF(left + window.left * scale, top + window.top * scale,
                left + window.right * scale, top + window.bottom * scale);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        canvas.drawRect(shown, paint);
        if (guidelines == Guidelines.ON) {
            paint.setStrokeWidth(1);
            for (int i = 1; i < 3; i++) {
                float x = shown.left + shown.width() * i / 3;
                float y = shown.top + shown.height() * i / 3;
                canvas.drawLine(x, shown.top, x, shown.bottom, paint);
                canvas.drawLine(shown.left, y, shown.right, y, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            float scale = scale();
            // A finger move of 54 view pixels at scale 0.54 moves the window 100 bitmap pixels;
            // the clamp stops it at the bitmap's edges, so the window stays on the image.
            float dx = Math.max(-window.left, Math.min(bitmap.getWidth() - window.right, (event.getX() - lastX) / scale));
            float dy = Math.max(-window.top, Math.min(bitmap.getHeight() - window.bottom, (event.getY() - lastY) / scale));
            window.offset(dx, dy);
            invalidate();
        }
        // Updated on every event, ACTION_DOWN included, so the first move is measured from where
        // the finger went down.
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }

    /** What the cropper returned: the cropped image's Uri, or the error that stopped it. */
    public static class CropResult {
        private final Uri uri;
        private final Exception error;

        public CropResult(Uri uri, Exception error) {
            this.uri = uri;
            this.error = error;
        }

        public Uri getUri() {
            return uri;
        }

        public Exception getError() {
            return error;
        }
    }
}
