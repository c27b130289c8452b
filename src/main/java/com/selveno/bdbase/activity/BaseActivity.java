package com.selveno.bdbase.activity;

import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

/**
 * Base of the app's screens. {@link #onCreate(Bundle)} runs {@link #checkLogin()}, then (unless
 * the check finished the screen) {@link #initLayout()} to set the layout and find its views, and
 * {@link #initView()} to set them up. After that the screen class is reported through
 * {@link #onFolded()} or {@link #onUnfolded()}, and again whenever it changes; the status bar
 * height through {@link #onTopInsetChanged(int)} whenever it changes.
 */
public class BaseActivity extends AppCompatActivity {

    /** True while the screen is narrow (smallest width below 600dp), as on a folded device. */
    public boolean folded;

    /**
     * Null until the first report, so the first call of reportScreen always reports one of the two
     * states.
     */
    private Boolean reportedFolded;
    /**
     * -1 is never a real inset, so the first inset pass always reports.
     */
    private int topInset = -1;

    /** Runs first in onCreate; a screen that may not open calls finish() here. */
    public void checkLogin() {
    }

    /** Sets the content view and finds the views. */
    public void initLayout() {
    }

    /** Sets up the views found in initLayout. */
    public void initView() {
    }

    /** The status bar height in pixels, for screens that draw behind it. */
    public void onTopInsetChanged(int top) {
    }

    /** The screen became wide (smallest width 600dp or more). */
    public void onUnfolded() {
    }

    /** The screen became narrow (smallest width below 600dp). */
    public void onFolded() {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        checkLogin();
        // checkLogin may have closed the screen; the layout, views and listeners are then skipped.
        if (isFinishing()) {
            return;
        }
        initLayout();
        initView();
        // Insets are dispatched again and again; only a changed top inset is passed on.
        ViewCompat.setOnApplyWindowInsetsListener(getWindow().getDecorView(), (v, insets) -> {
            int top = insets.getSystemWindowInsetTop();
            if (top != topInset) {
                topInset = top;
                onTopInsetChanged(top);
            }
            // Hands the insets on to the default handling so the decor view still applies them.
            return ViewCompat.onApplyWindowInsets(v, insets);
        });
        // Reported after initLayout and initView, so the hooks can use the views.
        reportScreen(getResources().getConfiguration());
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        reportScreen(newConfig);
    }

    private void reportScreen(Configuration configuration) {
        // The shorter side of the screen, so rotating alone never flips it. A 411dp-wide phone is
        // narrow; a 673dp tablet is wide.
        folded = configuration.smallestScreenWidthDp < 600;
        if (reportedFolded == null || reportedFolded != folded) {
            reportedFolded = folded;
            if (folded) {
                onFolded();
            } else {
                onUnfolded();
            }
        }
    }
}
