/*
 * Inflates a layout with an error message and a retry control, and forwards retry taps to an
 * OnRetryListener if one is set. setText changes the message. When no listener is set, a retry tap
 * does nothing.
 */
package com.selveno.bdviews.function;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.selveno.bdviews.R;

public class NetErrView extends LinearLayout {

	public NetErrView(Context context) {
		super(context);
		initView(context);
	}

	public NetErrView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public NetErrView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}

	public OnRetryListener retryListener;
	public TextView textView;

	public void initView(Context context) {
		LayoutInflater.from(context).inflate(R.layout.net_err_view, this);
		TextView retry = findViewById(R.id.retry);
		textView = findViewById(R.id.text);
		retry.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reads the field at click time, so a listener set or cleared later takes effect
				// on the next tap.
				if (retryListener != null) retryListener.onRetry();
			}
		});
	}

	public void setClickListener(OnRetryListener listener) {
		retryListener = listener;
	}

	public interface OnRetryListener {
		void onRetry();
	}

	public void setText(String text) {
		textView.setText(text);
	}
}
