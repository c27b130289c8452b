/*
 * Shows one live list entry's cover image and a live label. init inflates the layout, attaches it
 * and finds its subviews; setData picks the cover source and the label's visibility from a
 * LiveItem.
 */
package com.selveno.bdregionlive.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selveno.bdregion.entity.LiveItem;
import com.selveno.bdregionlive.R;
import com.selveno.bdviews.image.BaseImageView;
import com.selveno.bdviews.image.CornerImageView;

import app.image.ImageLoader;

public class LiveListPhotoView extends RelativeLayout {
    public CornerImageView cover;
    public BaseImageView transparentMask;
    public TextView topText;
    public TextView bottomText;
    public LinearLayout textTopContainer;
    public TextView liveOnText;
    public BaseImageView liveNoticeIcon;
    public TextView preLiveText;
    public TextView lineView;

    public LiveListPhotoView(Context context) {
        super(context);
        init();
    }

    public LiveListPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LiveListPhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {

        LayoutInflater.from(getContext()).inflate(R.layout.view_live_list_photo,this,true);

        cover = findViewById(R.id.cover);
        transparentMask = findViewById(R.id.trans);
        topText = findViewById(R.id.top_text);
        bottomText = findViewById(R.id.bottom_text);
        textTopContainer = findViewById(R.id.text_top_container);
        liveOnText = findViewById(R.id.live_on);
        liveNoticeIcon = findViewById(R.id.live_notice_icon);
        preLiveText = findViewById(R.id.pre_live);
        lineView = findViewById(R.id.line);

    }

    /**
     * item must not be null, since its fields are read at once.
     */
    public void setData(LiveItem item){

        // A null or empty cover loads the bundled default cover behind a loading image; otherwise
        // the URL loads with the default cover as placeholder and error image, so a failed load
        // still shows the default.
        if (TextUtils.isEmpty(item.getCover())){

            ImageLoader.loadWithPlaceholder(getContext(), R.mipmap.common_cover_default,cover, com.selveno.bdbase.R.mipmap.pic_loading, com.selveno.bdbase.R.mipmap.pic_loading);
        }else {
            ImageLoader.loadWithPlaceholder(getContext(), item.getCover(),cover,R.mipmap.common_cover_default,R.mipmap.common_cover_default);
        }

        // Either status being 1 is enough to show the label; the else hides it, so calling setData
        // again with another item clears an earlier label.
        if (item.getPlayStatus() == 1
                || item.getCasterPlayStatus() == 1){

            liveOnText.setVisibility(VISIBLE);

        }else {

            liveOnText.setVisibility(GONE);
        }
    }
}
