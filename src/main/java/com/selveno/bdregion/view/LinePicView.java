/*
 * A picture row that sizes its image to the row's width minus 24dp, with a height taken from the
 * item's ratio, then loads the image and sends taps to the item's link. The sizing is posted so
 * that it runs after layout, since getWidth() returns 0 before the view has been measured.
 */
package com.selveno.bdregion.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.selveno.bdregion.R;
import com.selveno.bdregion.entity.LinePic;
import com.selveno.bdviews.image.BaseImageView;

import app.image.ImageLoader;
import router.LinkRouter;
import display.DisplayUtils;

public class LinePicView extends LinearLayout {
    public Context context;
    public BaseImageView picView;

    public LinePicView(Context context) {
        super(context);
        init(context);
    }

    public LinePicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LinePicView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public final void init(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.element_line_pic, this);

        picView = findViewById(R.id.pic);
    }

    public void setObj(LinePic linePic) {

        post(new Runnable() {
            @Override
            public void run() {
                int width = 0;
                ViewGroup.LayoutParams layoutParams = picView.getLayoutParams();
                // Example at density 3 with a 1080px row: 1080 - 72 = 1008px wide; that is 336dp,
                // which with a ratio of 0.5 gives 168dp, or 504px high.
                width = getWidth() - DisplayUtils.dp2px(context, 24);

                layoutParams.width = width;
                // The dp round trip gives roughly width × ratio in pixels, within rounding.
                layoutParams.height = DisplayUtils.dp2px(context,
                        (float) (DisplayUtils.px2dp(context, width * 1.0f) * linePic.getRatio()));
                ImageLoader.load(context, linePic.getPic(), picView, R.drawable.bg_gray, R.drawable.bg_gray);
            }
        });


        // Without a link no click listener is set. A listener left from an earlier setObj call on
        // a reused view is cleared.
        if (linePic.getLink() != null) {
            picView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    LinkRouter.route(linePic.getLink(), context);
                }
            });
        } else {
            picView.setOnClickListener(null);
        }
    }
}
