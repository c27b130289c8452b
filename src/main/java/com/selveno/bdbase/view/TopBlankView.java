/*
 * Blank spacer that inflates a layout and gives its divider_space child a top padding, given in dp
 * and converted to pixels with DisplayUtils.
 */
package com.selveno.bdbase.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.selveno.bdbase.R;

import display.DisplayUtils;

/**
 *DES:页面顶部的空白区
 */
public class TopBlankView extends LinearLayout {

	public TopBlankView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(-1, context);
	}

	public TopBlankView(Integer topHeight, Context context) {
		super(context);
		initView(topHeight, context);
	}

	public TopBlankView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(-1, context);
	}

	public final void initView(Integer topHeight, Context context) {
		// The XML constructors pass -1, and a null or negative height also falls back here, so the
		// default top padding is 6 dp.
		if (topHeight == null || topHeight < 0) {
			topHeight = 6;
		}
		LayoutInflater.from(context).inflate(R.layout.element_top_blank, this);
		((LinearLayout) findViewById(R.id.divider_space)).setPadding(0, DisplayUtils.dp2px(context, topHeight), 0, 0);
	}
}
