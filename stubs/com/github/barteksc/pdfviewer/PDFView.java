/*
 * Stand-in for com.github.barteksc.pdfviewer.PDFView (com.github.barteksc:android-pdf-viewer),
 * which no registry here serves. The real view renders with pdfium; this one renders with
 * Android's own android.graphics.pdf.PdfRenderer. It shows one page at a time, scaled to the
 * view's width, and a fling along the swipe axis turns the page. It has no zoom, so the zoom is
 * always 1. Only the members the project calls are here.
 */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;

import java.io.File;
import java.io.IOException;

public class PDFView extends RelativeLayout {
    private static final String TAG = "PDFView";

    private final GestureDetector gestureDetector;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    private ParcelFileDescriptor descriptor;
    private PdfRenderer renderer;
    /** Height divided by width of each page. */
    private float[] pageRatios = new float[0];
    private Bitmap pageBitmap;
    private int currentPage;

    private boolean swipeEnabled = true;
    private boolean swipeHorizontal;
    private boolean pageFling;
    private OnPageChangeListener onPageChangeListener;

    public PDFView(Context context, AttributeSet set) {
        super(context, set);
        setWillNotDraw(false);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (!swipeEnabled || !pageFling || renderer == null) {
                    return false;
                }
                float along = swipeHorizontal ? velocityX : velocityY;
                float across = swipeHorizontal ? velocityY : velocityX;
                if (Math.abs(along) <= Math.abs(across)) {
                    return false;
                }
                int target = Math.max(0, Math.min(currentPage + (along < 0 ? 1 : -1), pageRatios.length - 1));
                if (target != currentPage) {
                    showPage(target);
                }
                return true;
            }
        });
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    /**
     * Pages are drawn at the view's width and there is no zoom gesture, so this is always 1.
     */
    public float getZoom() {
        return 1f;
    }

    /**
     * The page shown, counted from 0.
     */
    public int getCurrentPage() {
        return currentPage;
    }

    /**
     * Where the document's left edge is relative to the view. With horizontal swiping the pages
     * lie side by side, each one view wide.
     */
    public float getCurrentXOffset() {
        return swipeHorizontal ? -currentPage * getWidth() : 0f;
    }

    /**
     * Where the document's top edge is relative to the view. With horizontal swiping a page
     * shorter than the view is centred in it; otherwise the pages lie one under another.
     */
    public float getCurrentYOffset() {
        if (swipeHorizontal) {
            return currentPage < pageRatios.length ? Math.max(0f, (getHeight() - pageHeight(currentPage)) / 2f) : 0f;
        }
        float offset = 0f;
        for (int i = 0; i < currentPage && i < pageRatios.length; i++) {
            offset -= pageHeight(i);
        }
        return offset;
    }

    private float pageHeight(int page) {
        return getWidth() * pageRatios[page];
    }

    /**
     * This opens the file and measures every page on the calling thread. The library decodes in a
     * background task and reports a failure to an onError listener.
     */
    private void load(Configurator configurator) {
        recycle();
        swipeEnabled = configurator.enableSwipe;
        swipeHorizontal = configurator.swipeHorizontal;
        pageFling = configurator.pageFling;
        onPageChangeListener = configurator.onPageChangeListener;
        try {
            descriptor = ParcelFileDescriptor.open(configurator.file, ParcelFileDescriptor.MODE_READ_ONLY);
            renderer = new PdfRenderer(descriptor);
        } catch (IOException | RuntimeException | LinkageError e) {
            // LinkageError: a host without Android's native PDF renderer (Robolectric) shows nothing.
            Log.e(TAG, "load pdf error", e);
            recycle();
            return;
        }
        int count = renderer.getPageCount();
        pageRatios = new float[count];
        for (int i = 0; i < count; i++) {
            PdfRenderer.Page page = renderer.openPage(i);
            pageRatios[i] = (float) page.getHeight() / page.getWidth();
            page.close();
        }
        if (count > 0) {
            showPage(Math.max(0, Math.min(configurator.defaultPage, count - 1)));
        }
    }

    private void showPage(int page) {
        currentPage = page;
        renderCurrentPage();
        if (onPageChangeListener != null) {
            onPageChangeListener.onPageChanged(currentPage, pageRatios.length);
        }
    }

    private void renderCurrentPage() {
        if (renderer == null || currentPage >= pageRatios.length || getWidth() == 0) {
            return;
        }
        int width = getWidth();
        Bitmap bitmap = Bitmap.createBitmap(width, Math.max(1, Math.round(pageHeight(currentPage))), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        PdfRenderer.Page page = renderer.openPage(currentPage);
        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
        page.close();
        if (pageBitmap != null) {
            pageBitmap.recycle();
        }
        pageBitmap = bitmap;
        invalidate();
    }

    private void recycle() {
        if (renderer != null) {
            renderer.close();
            renderer = null;
        }
        if (descriptor != null) {
            try {
                descriptor.close();
            } catch (IOException e) {
                Log.w(TAG, e);
            }
            descriptor = null;
        }
        if (pageBitmap != null) {
            pageBitmap.recycle();
            pageBitmap = null;
        }
        pageRatios = new float[0];
        currentPage = 0;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        renderCurrentPage();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pageBitmap != null) {
            canvas.drawBitmap(pageBitmap, 0f, swipeHorizontal ? getCurrentYOffset() : 0f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    protected void onDetachedFromWindow() {
        recycle();
        super.onDetachedFromWindow();
    }

    /**
     * Collects the settings for one document; load() opens it.
     *
     * PdfActivity calls this chain under minified names: h(true).g(true).a(true).f(true)
     * .b(page).e(listener).c(true).d(). The methods here have the library's real names. Read with
     * the names sorted (the order a minifier hands out letters): a = autoSpacing,
     * b = defaultPage, d = load, e = onPageChange, f = pageFling, g = pageSnap,
     * h = swipeHorizontal. c is a guess: it is one of enableAnnotationRendering,
     * enableAntialiasing, enableDoubletap, enableSwipe and fitEachPage, and is taken here as
     * enableSwipe.
     */
    public class Configurator {
        private final File file;
        private boolean enableSwipe = true;
        private boolean swipeHorizontal = false;
        private boolean pageFling = false;
        private int defaultPage = 0;
        private OnPageChangeListener onPageChangeListener;

        private Configurator(File file) {
            this.file = file;
        }

        /**
         * Whether touch gestures turn pages.
         */
        public Configurator enableSwipe(boolean enableSwipe) {
            this.enableSwipe = enableSwipe;
            return this;
        }

        /**
         * Pages side by side (true) or one under another (false).
         */
        public Configurator swipeHorizontal(boolean swipeHorizontal) {
            this.swipeHorizontal = swipeHorizontal;
            return this;
        }

        /**
         * This stand-in always shows one whole page with no space around it, which is what
         * autoSpacing(true) asks for; the value is not kept.
         */
        public Configurator autoSpacing(boolean autoSpacing) {
            return this;
        }

        /**
         * This stand-in always rests on one whole page, which is what pageSnap(true) asks for;
         * the value is not kept.
         */
        public Configurator pageSnap(boolean pageSnap) {
            return this;
        }

        /**
         * Whether a fling turns one page.
         */
        public Configurator pageFling(boolean pageFling) {
            this.pageFling = pageFling;
            return this;
        }

        /**
         * The page shown first, counted from 0.
         */
        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        /**
         * Called after loading and after each page turn.
         */
        public Configurator onPageChange(OnPageChangeListener onPageChangeListener) {
            this.onPageChangeListener = onPageChangeListener;
            return this;
        }

        /**
         * Closes any document shown before and opens this one. A file that cannot be opened is
         * logged and leaves the view empty.
         */
        public void load() {
            PDFView.this.load(this);
        }
    }
}
