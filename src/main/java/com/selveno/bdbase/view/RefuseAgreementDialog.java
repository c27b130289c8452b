/*
 * Centered dialog shown after the user declines the agreement, with a close action and a refuse
 * action forwarded to one RefuseClickListener. The constructor inflates the layout and finds the
 * three text views. It then rewrites the message with the app name from AccountManager when that
 * name is available.
 */
package com.selveno.bdbase.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.selveno.bdbase.R;
import com.selveno.bdviews.dialog.BaseDialog;

import account.AccountManager;

/**
 *DES:通用弹框，拒绝协议选择了暂不同意
 */
public class RefuseAgreementDialog extends BaseDialog implements View.OnClickListener {

	public TextView closeView;
	public TextView messageView;
	public TextView refuseView;
	public RefuseClickListener listener;

	public interface RefuseClickListener{
		void onCloseClick();
		void onRefuseClick();
	}
	
	public RefuseAgreementDialog(Context context) {
		super(context);

		setContentView(R.layout.dialog_refuse_agreement);
		setLayout(false, Gravity.CENTER);
		closeView = (TextView) findViewById(R.id.close);
		refuseView = (TextView) findViewById(R.id.refuse);
		messageView = (TextView) findViewById(R.id.refuse_message);

		String appname = AccountManager.getInstance(context).getAppName();//获取应用名称
		// With a null or empty app name the message view keeps the text from the layout; otherwise
		// the name is inserted at each place the sentence mentions the app.
		if (!TextUtils.isEmpty(appname)) {
			messageView.setText("进入“" + appname + "”APP前，需要先同意《“" + appname + "”隐私政策》《“" + appname + "”用户协议》，否则我们将无法为您提供完整的功能和服务。我们尊重您的选择权，如您选择“暂不同意”，“" + appname + "”仅能向您提供部分内容的浏览和基本功能。");
		}

		closeView.setOnClickListener(this);
		refuseView.setOnClickListener(this);
	}
	
	/**设置监听*/
	public void setClickListener(RefuseClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		if (v == closeView) {
			if (listener != null) listener.onCloseClick();
		} else if (v == refuseView) {
			if (listener != null) listener.onRefuseClick();
		}
	}
}
