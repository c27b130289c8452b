/*
 * A floating badge whose icon is drawn in one of three ways chosen by the data's picType. Type 1
 * is an APNG file downloaded once, with its local path cached in the "digitalpng"
 * SharedPreferences under its URL. Type 2 is an SVGA animation parsed from its URL into a separate
 * view, and any other type is a plain image. Tapping the image either snaps the badge to a side or
 * routes to the data's link. Once closed is set, by the close button or a failed APNG download,
 * the setVisibility override ignores requests to become visible again. maxWidth is supplied by an
 * enclosing DigitalDragView through setMaxWith.
 */
package com.selveno.bdarticles.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

import com.selveno.bdarticles.R;
import com.selveno.bdarticles.entity.FloatDigital;
import com.selveno.bdviews.apng.APNGDrawable;
import com.selveno.bdviews.image.BaseImageView;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import download.DownloadCallback;
import download.FileDownloader;

import files.CacheUtils;

import app.image.ImageLoader;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import display.DisplayUtils;

import router.LinkRouter;

public class DigitalFloatView extends RelativeLayout {
    public BaseImageView imageView;
    public Context context;
    /**
     * Stays 0 until setMaxWith runs; snapToSide uses it as the right edge.
     */
    public int maxWidth;
    public Side side;

    /**
     * The tap handler reads this to choose between snapping and routing, and snapToSide resets it
     * to false after use.
     */
    public boolean docked = false;
    /**
     * Once set, it stays set in the shown code, and it blocks every later setVisibility(VISIBLE).
     */
    public boolean closed = false;

    public BaseImageView closeView;

    public SVGAImageView svgaView;

    public DigitalFloatView(Context context) {
        super(context);
        initView(context);
    }

    public DigitalFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DigitalFloatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public static Context getHostContext(DigitalFloatView view) {
        return view.context;
    }

    public static BaseImageView getImageView(DigitalFloatView view) {
        return view.imageView;
    }

    public static boolean isDocked(DigitalFloatView view) {
        return view.docked;
    }

    public static SVGAImageView getSvgaView(DigitalFloatView view) {
        return view.svgaView;
    }

    public static void setClosed(DigitalFloatView view, boolean closed) {
        view.closed = closed;
    }

    /**
     * Downloads into the "digitalpng" cache directory. The drawable is set in a runnable posted to
     * the main looper, so nothing here depends on which thread runs the callback.
     */
    public final void loadApng(final String url) {
        FileDownloader downloader = FileDownloader.with(context);
        downloader.download(url, CacheUtils.getCacheDir(context, "digitalpng"), false, new DownloadCallback() {
            @Override
            public void onStatus(int status, long current, long total) {
            }

            @Override
            public void onProgress(long progress) {
            }

            @Override
            public void onComplete(Object file) {
                // Only File results are handled; any other result leaves the image empty and
                // records no cache entry.
                if (file instanceof File) {
                    final File apng = (File) file;
                    SharedPreferences.Editor editor = context.getApplicationContext().getSharedPreferences("digitalpng", Context.MODE_PRIVATE).edit();
                    // Stores the absolute path under the URL, so a later setData with the same URL
                    // loads the file from disk.
                    editor.putString(url, apng.getAbsolutePath());
                    editor.apply();
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            APNGDrawable drawable = APNGDrawable.fromFile(((File) apng).getAbsolutePath());
                            imageView.setImageDrawable(drawable);
                        }
                    });
                }
            }

            @Override
            public void onError(String error) {


                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        setVisibility(GONE);
                    }
                });
                // closed is set straight away, while hiding waits for the posted runnable;
                // setVisibility(GONE) goes through even when closed is set.
                closed = true;
            }

        });
    }


    public final void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_float_digital, this);
        imageView = findViewById(R.id.float_image);
        closeView = findViewById(R.id.close);
        svgaView = findViewById(R.id.svga);
        // Setting closed before hiding means later calls to setVisibility(VISIBLE) from outside do
        // nothing.
        closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closed = true;
                setVisibility(GONE);
            }
        });
    }

    /**
     * Does nothing unless docked is set and closed is not. It animates x to 15 dp in from the
     * chosen side; for example, maxWidth 1080, width 150 and 15 dp = 45 px give x = 885. If side
     * is null, no animation runs but docked is still cleared.
     */
    public void snapToSide() {
        if (!docked || closed) {
            return;
        }

        if (side == Side.RIGHT) {
            animate().setInterpolator(new DecelerateInterpolator())
                    .setDuration(500)
                    .x(maxWidth - getWidth() - DisplayUtils.dp2px(context, 15.0F))
                    .start();
        } else if (side == Side.LEFT) {
            animate().setInterpolator(new DecelerateInterpolator())
                    .setDuration(500)
                    .x(DisplayUtils.dp2px(context, 15.0F))
                    .start();
        }
        docked = false;
    }

    public void setData(final FloatDigital data) {


        // Uses the cached file when its path is still stored and the file exists; otherwise it
        // downloads.
        if (data.getPicType() == 1) {
            final String url = data.getIcon();
            SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences("digitalpng", Context.MODE_PRIVATE);
            // An empty string means no cached path; a stored path whose file has since been
            // deleted is downloaded again.
            String cachePath = sharedPreferences.getString(url, "");
            if (TextUtils.isEmpty(cachePath) || !new File(cachePath).exists()) {
                loadApng(url);
            } else {
                APNGDrawable drawable = APNGDrawable.fromFile(cachePath);
                imageView.setImageDrawable(drawable);
            }

        } else if (data.getPicType() == 2) {
            // The SVGA result goes into svgaView, not imageView. A parse error or a malformed URL
            // leaves that view empty without any further handling.
            SVGAParser parser = new SVGAParser(context);
            try {
                parser.decodeFromURL(new URL(data.getIcon()), new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(SVGAVideoEntity videoItem) {
                        SVGADrawable drawable = new SVGADrawable(videoItem);
                        svgaView.setImageDrawable(drawable);
                        svgaView.startAnimation();
                    }

                    @Override
                    public void onError() {
                    }
                });
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        } else {
            // Any picType other than 1 or 2 uses the plain image loader.
            ImageLoader.display(context, data.getIcon(), imageView);
        }
        // Set after every branch, so the link used is the one from the latest setData.
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isDocked(DigitalFloatView.this)) {
                    snapToSide();
                } else {
                    LinkRouter.route(data.getLink(), context);
                }

            }
        });
    }

    /**
     * Called from DigitalDragView's posted runnable with that layout's width.
     */
    public void setMaxWith(int maxWith) {
        this.maxWidth = maxWith;
    }

    public enum Side {
        RIGHT, LEFT;

        /**
         * Returns a new array on each call, holding the same two values in the same order as
         * values().
         */
        public static Side[] all() {
            return new Side[]{
                    RIGHT, LEFT
            };
        }
    }

    /**
     * This is the only way closed takes effect: requests for VISIBLE are dropped while GONE and
     * INVISIBLE still apply.
     */
    @Override
    public void setVisibility(int visibility) {
        if (closed && visibility == View.VISIBLE) {
            return;
        }
        super.setVisibility(visibility);
    }
}
