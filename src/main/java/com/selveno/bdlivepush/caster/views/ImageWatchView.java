/*
 * Full-screen dialog that shows an image from a URL in a zoomable PhotoView, with a button that
 * dismisses it. showImage only starts the load; the caller still calls show(), and the same dialog
 * can be reused for another URL.
 */
package com.selveno.bdlivepush.caster.views;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.selveno.bdlivepush.R;
import com.selveno.bdviews.dialog.BaseDialog;
import com.github.chrisbanes.photoview.PhotoView;

import app.image.ImageLoader;

import statusbar.StatusBarUtil;

public class ImageWatchView extends BaseDialog {
    public Context context;
    public PhotoView photoView;
    public ImageView closeButton;

    public ImageWatchView(@NonNull Context context) {
        super(context);
        // Kept for ImageLoader, which needs it each time showImage runs.
        this.context = context;
        setContentView(R.layout.view_image_watch);
        photoView = findViewById(R.id.pic_watch_view);
        closeButton = findViewById(R.id.pic_watch_close);
        setLayout(true, Gravity.FILL);
        StatusBarUtil.apply(getWindow());
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void showImage(String url) {
        ImageLoader.load(context, url, photoView);
    }
}
