/*
 * Shows an overlay holding a message and a confirm control. The hover layer consumes taps, and the
 * confirm control forwards them to an OnConfirmClickListener. initView runs in every constructor
 * and binds the message view used by setMessage. A confirm tap with no listener set does nothing.
 */
package com.selveno.bdviews.function;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.selveno.bdviews.R;

public class PermissionFirstView extends FrameLayout {
	public TextView messageView;
	public OnConfirmClickListener confirmListener;

	public PermissionFirstView(Context context) {
		super(context);
		initView(context);
	}

	public PermissionFirstView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public PermissionFirstView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}

	public final void initView(Context context){
		LayoutInflater.from(context).inflate(R.layout.permission_first_view, this);
		messageView = findViewById(R.id.message);
		FrameLayout hover = findViewById(R.id.hover);
		TextView confirm = findViewById(R.id.confirm);
		// swallows clicks so they don't reach views underneath
		hover.setOnClickListener(v -> {
		});
		// The method reference routes confirm taps through onConfirmClick, which checks for a
		// listener before calling it.
		confirm.setOnClickListener(this::onConfirmClick);
	}

	public final void onConfirmClick(View view) {
		if (confirmListener != null){
			confirmListener.onConfirm();
		}
	}

	public void setMessage(String message) {
		messageView.setText(message);
	}

	/**
	 * The listener is read at click time, so it can be set after the view is inflated.
	 */
	public void setOnConfirmClickListener(OnConfirmClickListener listener) {
		this.confirmListener = listener;
	}

	public interface OnConfirmClickListener {
		void onConfirm();
	}
}
