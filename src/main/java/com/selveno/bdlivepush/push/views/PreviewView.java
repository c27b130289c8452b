/*
 * Preview screen shown before a live push starts. initViews inflates a cover picker, title and
 * description inputs, a start button and a row of feature buttons. It also sets the beauty
 * button's visibility from the feature switch and pre-fills the title from the saved user. Callers
 * route every click through setListener, read the inputs with getTitle and getDescribe, show a
 * chosen cover with loadCover, and toggle three optional buttons.
 */
package com.selveno.bdlivepush.push.views;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.selveno.bdconnector.data.UserSave;
import com.selveno.bdconnector.entity.User;
import com.selveno.bdlivepush.R;
import com.selveno.bdviews.image.BaseImageView;

import app.image.ImageLoader;
import feature.FeatureSwitch;

/**
 * 预览页View
 *
 */
public class PreviewView extends LinearLayout {
    /**
     * Stored in initViews and reused by loadCover.
     */
    public Context context;

    public RelativeLayout addCover;
    public BaseImageView cover;
    public EditText titleInput;
    public EditText describeInput;
    public TextView startBtn;

    public LinearLayout btnContainer;
    public TextView reverseBtn;
    public TextView beautyBtn;
    public TextView goodsBtn;
    public TextView casterBtn;
    public TextView musicBtn;
    public TextView rotateBtn;
    public TextView previewBtn;

    public PreviewView(Context context) {
        super(context);
        initViews(context);
    }

    public PreviewView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public PreviewView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public final void initViews(Context context) {
        this.context = context;

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.view_preview, this);
        this.addCover = findViewById(R.id.add_cover);
        this.cover = findViewById(R.id.cover);
        this.titleInput = findViewById(R.id.title);
        this.describeInput = findViewById(R.id.describe);
        this.startBtn = findViewById(R.id.start_btn);

        this.btnContainer = findViewById(R.id.btn_container);
        this.reverseBtn = findViewById(R.id.reverse_btn);
        this.beautyBtn = findViewById(R.id.beauty_btn);
        this.goodsBtn = findViewById(R.id.goods_btn);
        this.casterBtn = findViewById(R.id.caster_btn);
        this.musicBtn = findViewById(R.id.music_btn);
        this.rotateBtn = findViewById(R.id.rotate_btn);
        this.previewBtn = findViewById(R.id.preview_btn);

        // Checked once, at construction; a later change to the switch does not update the button.
        beautyBtn.setVisibility(FeatureSwitch.getInstance().isBeautyEnabled() ? View.VISIBLE : View.GONE);

        // With no saved user the title keeps whatever the layout provides. A null name would still
        // be concatenated, giving the text "null" before the suffix.
        User userInfo = UserSave.getUser(context);
        if (userInfo != null) {
            titleInput.setText(userInfo.getName() + "正在直播中");
        }
    }

    public void loadCover(Uri uri) {
        // Loads the image into cover using the context stored at init, passing the same drawable
        // for both trailing arguments.
        ImageLoader.load(context, uri, cover, com.selveno.bdviews.R.drawable.trans_full_bg, com.selveno.bdviews.R.drawable.trans_full_bg);
    }

    /**
     * Returns the text as typed, untrimmed, and possibly empty.
     */
    public String getTitle() {
        return this.titleInput.getText().toString();
    }

    public String getDescribe() {
        return this.describeInput.getText().toString();
    }

    /**
     * One listener serves all nine views, so it must branch on the clicked view. Buttons hidden by
     * visibility still receive it.
     */
    public void setListener(OnClickListener clickListener) {
        this.addCover.setOnClickListener(clickListener);
        this.startBtn.setOnClickListener(clickListener);

        this.reverseBtn.setOnClickListener(clickListener);
        this.beautyBtn.setOnClickListener(clickListener);
        this.goodsBtn.setOnClickListener(clickListener);
        this.casterBtn.setOnClickListener(clickListener);
        this.musicBtn.setOnClickListener(clickListener);
        this.rotateBtn.setOnClickListener(clickListener);
        this.previewBtn.setOnClickListener(clickListener);
    }

    public void setCasterBtnVisible(boolean isVisible) {
        // GONE rather than INVISIBLE, so the hidden button gives up its space in the button row.
        this.casterBtn.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void setPreviewBtnVisible(boolean isVisible) {
        this.previewBtn.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void setRotateBtnVisible(boolean isVisible) {
        this.rotateBtn.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }
}
