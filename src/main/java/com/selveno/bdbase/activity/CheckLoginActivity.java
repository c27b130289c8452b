package com.selveno.bdbase.activity;

import com.selveno.bdconnector.entity.User;

import java.util.Objects;

import account.AccountManager;

/**
 * A screen whose content depends on who is logged in. {@link #onLoginChecked()} is called on the
 * first resume and on every later resume after which the logged-in user (or none) differs.
 */
public class CheckLoginActivity extends BaseActivity {

    /**
     * Kept apart from the id, because null (nobody logged in) is itself a checked state.
     */
    private boolean checked;
    private String checkedUserId;

    /** Subclasses rebuild what depends on the user here. */
    public void onLoginChecked() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        AccountManager accountManager = AccountManager.getInstance(this);
        String userId = null;
        if (accountManager.isLogin()) {
            User user = accountManager.getUser();
            // A logged-in user whose id is unknown still differs from nobody.
            userId = user == null ? "" : String.valueOf(user.getId());
        }
        // The first resume always calls; later ones only when the user changed, which includes
        // logging in or out.
        if (!checked || !Objects.equals(userId, checkedUserId)) {
            checked = true;
            checkedUserId = userId;
            onLoginChecked();
        }
    }
}
