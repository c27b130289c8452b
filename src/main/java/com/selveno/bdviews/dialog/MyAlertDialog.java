/*
 * Builds a centered alert dialog on top of BaseDialog with a title, a message and up to two
 * buttons. The Builder creates the dialog right away, so title, message and button-line changes
 * apply at once. Button texts, listeners and flags are only stored until create(), which applies
 * them in order: layout, confirm, cancel, cancelable, then fullscreen. A button given no text or
 * no listener is hidden together with the center divider.
 */
package com.selveno.bdviews.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selveno.bdviews.R;

/**
 * @description 统一实现AlertDialog 样式
 */
public class MyAlertDialog extends BaseDialog {
	public TextView titleView, messageView, confirmView, cancelView;
	public View centerLine;
	public RelativeLayout buttonLine;

	public MyAlertDialog(Context context) {
		super(context);
		initViews();
	}

	private void initViews() {
		setContentView(R.layout.dialog_layout);
		titleView = findViewById(R.id.title);
		messageView = findViewById(R.id.message);
		confirmView = findViewById(R.id.confirm);
		cancelView = findViewById(R.id.cancel);
		buttonLine = findViewById(R.id.button_line);
		centerLine = findViewById(R.id.center_line);
	}

	public void setButtonLineHidden(boolean hidden) {
		buttonLine.setVisibility(hidden ? View.GONE : View.VISIBLE);
	}

	/**
	 * Empty text or a null listener hides this button and the divider between the buttons.
	 * Otherwise a click runs the listener first and then dismisses the dialog if isDismiss is
	 * true.
	 */
	public void setCancelButton(String text, final View.OnClickListener listener, final boolean isDismiss) {
		if (TextUtils.isEmpty(text) || listener == null) {
			cancelView.setVisibility(View.GONE);
			centerLine.setVisibility(View.GONE);
			return;
		}
		cancelView.setText(text);
		cancelView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onClick(v);
				if (isDismiss) {
					dismiss();
				}
			}
		});
	}

	public void setConfirmButton(String text, final View.OnClickListener listener, final boolean isDismiss) {
		if (TextUtils.isEmpty(text) || listener == null) {
			confirmView.setVisibility(View.GONE);
			centerLine.setVisibility(View.GONE);
			return;
		}
		confirmView.setText(text);
		confirmView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onClick(v);
				if (isDismiss) {
					dismiss();
				}
			}
		});
	}

	public void setMessage(String message) {
		messageView.setText(message);
	}

	public void setTitle(String title) {
		titleView.setText(title);
	}

	/**
	 * 将对话框设置成全屏样式
	 *
	 * @param dialog 对话框
	 */
	public static void enableFullscreen(MyAlertDialog dialog) {
		dialog.applyFullscreen();
	}

	/**
	 * Works only when a window exists. It hides the status bar and navigation bar, and the sticky
	 * immersive flag brings them back only briefly on a swipe.
	 */
	private void applyFullscreen() {
		if (getWindow() != null) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			getWindow().getDecorView().setSystemUiVisibility(
					// 隐藏导航栏
					View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
							| View.SYSTEM_UI_FLAG_FULLSCREEN
							| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
			);
		}
	}


	/**
	 * The dialog is created in the constructor, so each Builder configures a single dialog
	 * instance, and calling create() again re-applies the settings to that same dialog.
	 */
	public static class Builder {
		public Builder(Context context) {
			dialog = new MyAlertDialog(context);
		}

		public MyAlertDialog dialog;
		public String confirmText, cancelText;
		public View.OnClickListener confirmListener, cancelListener;
		/**
		 * By default the dialog can be cancelled, is not fullscreen, and either button dismisses
		 * it when clicked.
		 */
		public boolean cancelable = true, fullscreen = false, dismissOnClick = true;

		public Builder setDismissOnClick(boolean dismissOnClick) {
			this.dismissOnClick = dismissOnClick;
			return this;
		}

		public Builder setMessage(String message) {
			this.dialog.setMessage(message);
			return this;
		}

		public Builder setCancelable(boolean cancelable) {
			this.cancelable = cancelable;
			return this;
		}

		public Builder setTitle(String title) {
			this.dialog.setTitle(title);
			return this;
		}

		public Builder setCancelButton(String buttonText, View.OnClickListener listener) {
			this.cancelText = buttonText;
			this.cancelListener = listener;
			return this;
		}

		public Builder setConfirmButton(String buttonText, View.OnClickListener listener) {
			this.confirmText = buttonText;
			this.confirmListener = listener;
			return this;
		}

		public Builder setFullscreen(boolean enable) {
			this.fullscreen = enable;
			return this;
		}

		public Builder setButtonLineHidden(boolean hidden) {
			this.dialog.setButtonLineHidden(hidden);
			return this;
		}

		public MyAlertDialog create() {
			// Passes the cancelable flag and center gravity to BaseDialog before the buttons are
			// configured.
			dialog.setLayout(cancelable, Gravity.CENTER);
			// If setConfirmButton or setCancelButton was never called, its text and listener are
			// null, so that button ends up hidden.
			dialog.setConfirmButton(confirmText, confirmListener, dismissOnClick);
			dialog.setCancelButton(cancelText, cancelListener, dismissOnClick);
			dialog.setCancelable(cancelable);
			if (fullscreen) {
				MyAlertDialog.enableFullscreen(dialog);
			}
			return dialog;
		}

	}
}
