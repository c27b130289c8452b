/*
 * Title bar that reads a share-visibility flag and title text from XML attributes, inflates its
 * child views, and sends clicks on its back and share buttons to one TitleClickListener. The
 * constructors all chain into the four-argument one. That constructor reads the attributes before
 * calling initView, because initView applies shareShow and title to the views it has just found.
 * The setters update both the field and the visible view, so they rely on initView having filled
 * the view fields.
 */
package com.selveno.bdbase.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.selveno.bdbase.R;
import com.selveno.bdviews.image.BaseImageView;
import com.selveno.bdviews.others.MaqeeTextView;

/**
 * DES: 页面通用的标题栏
 *
 */
public class PageCommonTitle extends LinearLayout implements View.OnClickListener {

	public BaseImageView backButton;
	public BaseImageView shareButton;
	public MaqeeTextView titleView;
	public boolean shareShow;
	public String title;
	public TitleClickListener clickListener;

	public interface TitleClickListener{
		void onBackClick();
		void onShareClick();
	}
	
    public PageCommonTitle(Context context) {
        this(context, null);
    }

    public PageCommonTitle(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public PageCommonTitle(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    	this(context, attrs, defStyleAttr, 0);
    }
    
    public PageCommonTitle(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // With no XML attributes shareShow stays false and title stays null, so the title text
        // from the inflated layout is kept; the try block releases the TypedArray once both values
        // are read.
        try (TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PageCommonTitle, defStyleAttr, 0)) {
            shareShow = a.getBoolean(R.styleable.PageCommonTitle_page_share_show, false);
            title = a.getString(R.styleable.PageCommonTitle_page_title_text);
        }
        
        initView(context);
	}

	/**
	 * 初始化控件
	 */
	public final void initView(Context context) {
		inflate(context, R.layout.page_comment_title, this);
		backButton = (BaseImageView) findViewById(R.id.page_title_back_btn);
		titleView = (MaqeeTextView) findViewById(R.id.page_title_text);
		shareButton = (BaseImageView) findViewById(R.id.page_title_share_btn);
		// INVISIBLE rather than GONE keeps the share button's space in the layout when it is
		// hidden.
		shareButton.setVisibility(shareShow ? VISIBLE : INVISIBLE);
		
		if (title != null) {
			titleView.setText(title);
		}
		
		backButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Views are matched by identity, and a click with no listener set is dropped without
		// effect.
		if (v == backButton) {
			if (clickListener != null) clickListener.onBackClick();
		} else if (v == shareButton) {
			if (clickListener != null) clickListener.onShareClick();
		}
	}

	public void setShareShow(boolean shareShow) {
		this.shareShow = shareShow;
		shareButton.setVisibility(shareShow ? VISIBLE : INVISIBLE);
	}

	public void setTitleClickListener(TitleClickListener clickListener) {
		this.clickListener = clickListener;
	}

	public void setTitleText(String title) {
		this.title = title;
		titleView.setText(title);
	}
}
