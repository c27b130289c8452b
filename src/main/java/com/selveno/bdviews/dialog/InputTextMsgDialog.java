/*
 * Shows a bottom-anchored input dialog with a text field, a character counter and a confirm
 * button, and hands the trimmed text to an OnTextSendListener. The constructor builds the views
 * and listeners first, then sizes the window. The confirm button, the keyboard Done action and
 * sendText all lead to the same send path. A tap outside, a tap on the panel, the back key or the
 * keyboard closing all dismiss the dialog. keyboardHeight is shared between the layout listener
 * and dismiss(), which resets it to zero. setmOnTextSendListener must be called before any send,
 * because sendText calls the listener without a null check.
 */
package com.selveno.bdviews.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDialog;

import com.selveno.bdviews.R;

import toast.ToastUtil;

public class InputTextMsgDialog extends AppCompatDialog {
	public EditText inputEditText;
	public TextView confirmButton, textCount;
	public RelativeLayout outsideView;
	public InputMethodManager inputMethodManager;
	/**
	 * Serves as both the counter's denominator and the send limit; a value of zero or less skips
	 * the length check in sendText.
	 */
	public int maxLength = 100;
	public Context context;
	public boolean allowEmpty = false;//是否允许空，默认为false


	public InputTextMsgDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
		// Sets the animation before the content view and window attributes are applied; initViews
		// must run before initWindow.
		getWindow().setWindowAnimations(R.style.commentReplyAnimStyle);
		initViews();
		initWindow();
	}

	public OnTextSendListener textSendListener;

	private void initViews() {
		setContentView(R.layout.common_dialog_input_text_msg);
		inputEditText = findViewById(R.id.et_input_message);
		textCount = findViewById(R.id.tv_test);
		LinearLayout rootView = findViewById(R.id.rl_inputdlg_view);
		inputEditText.requestFocus();
		inputEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Uses the untrimmed length, so text of only spaces turns the button active even
				// though sendText will trim it to empty and reject it.
				if (s.length() > 0 || allowEmpty) {
					confirmButton.setTextColor(Color.parseColor("#FF9348"));
				} else {
					confirmButton.setTextColor(Color.parseColor("#999999"));
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Counts raw characters, so 12 typed characters with maxLength 100 show "12/100".
				textCount.setText(s.length() + "/" + maxLength);
			}
		});
		inputEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// The keyboard's Done key sends just like the confirm button; returning true
				// consumes the action.
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					sendText();
					return true;
				}
				return false;
			}
		});


		inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		confirmButton = findViewById(R.id.btConfirm);
		// The click listener is attached in a runnable posted to the current thread's looper, so
		// taps made before that message runs do nothing.
		new Handler().post(new Runnable() {
			@Override
			public void run() {
				confirmButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						sendText();
					}
				});
			}
		});




		inputEditText.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {

				return false;
			}
		});
		outsideView = (RelativeLayout) findViewById(R.id.rl_outside_view);
		outsideView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (v.getId() != R.id.rl_inputdlg_view) {
					dismissDialog();
				}
			}
		});
		rootView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
			@Override
			public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
									   int oldRight, int oldBottom) {
				Rect r = new Rect();
				// The visible frame excludes the soft keyboard, so the root height minus its
				// bottom estimates the keyboard height. For example, a root of 2000 and r.bottom
				// of 1200 gives 800.
				getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
				int screenHeight = getWindow().getDecorView().getRootView().getHeight();
				int heightDifference = screenHeight - (r.bottom);
				// Compares against the previous layout's value before overwriting it. A drop from
				// a positive height to zero or less means the keyboard was closed, and that closes
				// the dialog.
				if (heightDifference <= 0 && keyboardHeight > 0) {
					dismissDialog();
				}
				keyboardHeight = heightDifference;
			}
		});
		rootView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				inputMethodManager.hideSoftInputFromWindow(inputEditText.getWindowToken(), 0);
				dismissDialog();
			}
		});
		setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				// Only the first back press dismisses; repeats are ignored. Returning false lets
				// the default key handling run as well.
				if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
					dismissDialog();
				}
				return false;
			}
		});
	}

	/**
	 * Trims the text before any checks. Over-limit text shows a toast and is kept in the field.
	 * Otherwise the text is either forwarded or rejected with a prompt, and in both cases the
	 * field is cleared at the end.
	 */
	private void sendText() {
		String content = inputEditText.getText().toString().trim();
		// With maxLength 100, 101 trimmed characters show the toast and return before anything is
		// cleared.
		if (maxLength > 0 && content.length() > maxLength) {
			Toast.makeText(context, "超过最大字数限制" + maxLength, Toast.LENGTH_LONG).show();
			return;
		}
		if (allowEmpty || !TextUtils.isEmpty(content)) {
			textSendListener.onTextSend(content);
			inputMethodManager.showSoftInput(inputEditText, InputMethodManager.SHOW_FORCED);
			inputMethodManager.hideSoftInputFromWindow(inputEditText.getWindowToken(), 0);
			// The field is cleared before dismissing, so the listener's dismiss callback receives
			// an empty string after a successful send.
			inputEditText.setText("");
			dismissDialog();
		} else {
			ToastUtil.show("请输入文字");
		}
		inputEditText.setText(null);
	}

	private void initWindow() {
		// Pins the window to the bottom at full width and content height, and asks for the
		// keyboard to be visible when it opens.
		getWindow().setGravity(Gravity.BOTTOM);
		getWindow().getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams p = getWindow().getAttributes();
		p.width = ViewGroup.LayoutParams.MATCH_PARENT;
		p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		getWindow().setAttributes(p);
		setCancelable(true);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
	}

	public interface OnTextSendListener {
		/**
		 * Receives whatever text is in the field when the dialog closes; onTextSend receives the
		 * trimmed text from a successful send.
		 */
		void dismiss(String content);
		void onTextSend(String msg);
	}

	@Override
	public void dismiss() {
		super.dismiss();
		// Resetting to zero keeps the next show from treating its first keyboard-less layout as a
		// keyboard closing.
		keyboardHeight = 0;
		if (textSendListener != null) {
			textSendListener.dismiss(inputEditText.getText().toString());
		}
	}

	/**
	 * Last measured keyboard height; a positive value means the keyboard has been seen open.
	 */
	public int keyboardHeight = 0;

	public final void dismissDialog() {
		dismiss();
	}

	public interface CloseListener {
	}

	public void setToCloseListener(CloseListener closeListener) {
	}

	public void setmOnTextSendListener(OnTextSendListener textSendListener) {
		this.textSendListener = textSendListener;
	}

	public void setConfirmText(String text) {
		confirmButton.setText(text);
		// Also labels the keyboard's Done key with the same text.
		inputEditText.setImeActionLabel(text, EditorInfo.IME_ACTION_DONE);
	}

	public void setHint(String hint) {
		inputEditText.setHint(hint);
	}

	public void setText2(String text) {
		inputEditText.setText(text);
		// Moves the cursor to the end of the inserted text.
		inputEditText.setSelection(inputEditText.getText().length());
	}

	@Override
	public void show() {
		super.show();
	}

	public void setInputType(int type) {
		inputEditText.setInputType(type);
	}

	/**
	 * 设置文本内容校验规则
	 *
	 * @param values 校验文本的内容
	 */
	public void setDigits(String values) {
		// Only characters in values can be typed into the field.
		inputEditText.setKeyListener(DigitsKeyListener.getInstance(values));
	}

	/**
	 * 设置最大字数限制，为零表示不限制
	 *
	 * @param maxLength 最大字数限制
	 */
	public void setMaxLength(int maxLength) {
		this.maxLength = maxLength;
		if (maxLength <= 0) {
			this.textCount.setVisibility(View.GONE);
		} else {
			this.textCount.setVisibility(View.VISIBLE);
			// Resets the counter to zero regardless of the current text; the next edit corrects it
			// through afterTextChanged.
			this.textCount.setText("0/" + maxLength);
		}
	}
}
