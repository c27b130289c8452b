/*
 * A settings screen whose one action is signing out. initLayout binds the title bar and the logout
 * row, initView wires the back arrow and the row's click, and onResume shows the row only while
 * AccountManager reports a signed-in user. A tap on the row signs out through AccountManager,
 * shows a toast and closes the screen.
 */
package com.raldavia.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.raldavia.app.R;
import com.selveno.bdbase.activity.BaseActivity;
import com.selveno.bdbase.view.PageCommonTitle;

import account.AccountManager;
import toast.ToastUtil;

/**
 * Settings of the "My" page: signing out (shown only while someone is signed in).
 */
public class MySettingActivity extends BaseActivity implements View.OnClickListener {

    public PageCommonTitle titleBar;
    public TextView logoutView;

    /**
     * Takes no extras; the screen reads everything it needs from AccountManager.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, MySettingActivity.class));
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_my_setting);
        titleBar = findViewById(R.id.page_title);
        logoutView = findViewById(R.id.setting_logout);
    }

    @Override
    public void initView() {
        titleBar.setTitleClickListener(new PageCommonTitle.TitleClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            // The title bar's share button does nothing on this screen.
            @Override
            public void onShareClick() {
            }
        });
        logoutView.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on each resume rather than once, so the row follows a sign-in or sign-out made
        // on another screen while this one was behind it.
        logoutView.setVisibility(AccountManager.getInstance(this).isLogin() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (v == logoutView) {
            AccountManager.getInstance(this).logout();
            ToastUtil.show("已退出登录");
            finish();
        }
    }
}
