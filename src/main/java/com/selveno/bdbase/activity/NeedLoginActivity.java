package com.selveno.bdbase.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import account.AccountManager;
import router.LinkRouter;

/**
 * A screen that only a logged-in user may open. Without a login it opens the sign-in screen and
 * closes; it also closes when {@link #checkEnvironment()} fails. Otherwise, after
 * initLayout/initView, it calls {@link #onLoggedIn()} and then {@link #initData()}.
 */
public class NeedLoginActivity extends BaseActivity {

    /** Whether this screen may open now; subclasses add their conditions and call super. */
    public boolean checkEnvironment() {
        // By default any screen may open.
        return true;
    }

    /** The user is logged in: set up what needs the user. */
    public void onLoggedIn() {
    }

    /** Runs after onLoggedIn. */
    public void initData() {
    }

    @Override
    public void checkLogin() {
        // The environment is checked before the login, so a failing environment closes without
        // opening sign-in.
        if (!checkEnvironment()) {
            finish();
        } else if (!AccountManager.getInstance(this).isLogin()) {
            LinkRouter.openLogin(this);
            finish();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base onCreate stops early when checkLogin closed the screen; this keeps onLoggedIn
        // and initData from running then too.
        if (isFinishing()) {
            return;
        }
        onLoggedIn();
        initData();
    }
}
