/*
 * Inflates a layout with a message text and a retry control, and forwards retry taps to an
 * OnRetryListener. setText changes the message. setClickListener must be called before the retry
 * control is tapped, because the click handler calls the listener without a null check.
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

public class BusyConnectView extends LinearLayout {

	public BusyConnectView(Context context) {
		super(context);
		initView(context);
	}

	public BusyConnectView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public BusyConnectView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}

	public OnRetryListener retryListener;
	public TextView textView;

	public void initView(Context context) {
		LayoutInflater.from(context).inflate(R.layout.busy_connect_view, this);
		TextView retry = findViewById(R.id.retry);
		textView = findViewById(R.id.text);
		retry.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Calls whichever listener is set at click time, so it can be replaced after
				// inflation.
				retryListener.onRetry();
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
