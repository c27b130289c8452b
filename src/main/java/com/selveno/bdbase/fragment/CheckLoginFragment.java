package com.selveno.bdbase.fragment;

import account.AccountManager;

/**
 * A page whose content depends on who is logged in. When the page resumes after the login state
 * changed elsewhere (for example on the sign-in screen), {@link #onLoginChanged()} is called; the
 * host also calls it when it shows the page again.
 */
public abstract class CheckLoginFragment extends BaseFragment {

    /** The login state at the last check; null before the first one. */
    private Boolean loggedIn;

    /** Subclasses refresh what depends on the user here and call super. */
    public void onLoginChanged() {
        // A detached page has no context; the recorded state then stays as it was.
        if (context != null) {
            loggedIn = AccountManager.getInstance(context).isLogin();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The context is read without a check, as onResume only runs while attached.
        boolean login = AccountManager.getInstance(context).isLogin();
        // On the first resume the state is only recorded, with no call.
        if (loggedIn != null && loggedIn != login) {
            onLoginChanged();
        }
        // Set after the call, so it holds the state read here whatever onLoginChanged did.
        loggedIn = login;
    }
}
