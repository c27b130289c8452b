/*
 * Placeholder view shown when there are no comments. It inflates view_no_comment and, when
 * ArticleSdkConfig holds a no-comment bitmap, shows that bitmap instead of the layout's own
 * picture.
 */
package com.selveno.bdarticles.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.selveno.bdarticles.ArticleSdkConfig;
import com.selveno.bdarticles.R;

/**
 * 没有评论的view
 */
public class NoCommentView extends LinearLayout {
    public NoCommentView( Context context) {
        super(context);
        initView(context);
    }

    public NoCommentView( Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public NoCommentView( Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * All three constructors lead here. A null bitmap leaves whatever image the layout declares,
     * so the SDK setting only replaces the default and never clears it.
     */
    private void initView( Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_no_comment, this);
        ImageView imageView = findViewById(R.id.no_remark_pic);
        Bitmap bitmap = ArticleSdkConfig.getInstance().getNoCommentImage();
        if (bitmap!=null){
            imageView.setImageBitmap(bitmap);
        }
    }
}
