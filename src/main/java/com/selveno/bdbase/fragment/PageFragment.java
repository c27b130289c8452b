package com.selveno.bdbase.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;

/**
 * A page built from a server page configuration. Its settings come as one JSON text in the
 * argument "arguments" (the key is a guess: nothing in the tree creates these pages yet).
 */
public abstract class PageFragment extends BaseFragment {

    /** The page's settings as JSON text, or null. */
    public String arguments;

    private boolean darkMode;
    /**
     * Holds only the latest callback: a second launch before the first result replaces it. It is
     * not saved, so after the fragment is recreated it is null.
     */
    private ActivityResultCallback<ActivityResult> resultCallback;
    // Registered while the fragment is created, as the Activity Result API requires.
    private final ActivityResultLauncher<Intent> resultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                // Without a callback, as after recreation, the result is dropped.
                if (resultCallback != null) {
                    resultCallback.onActivityResult(result);
                }
            });

    @Override
    public void initBundle(Bundle bundle) {
        if (bundle != null) {
            // A missing key leaves arguments null.
            arguments = bundle.getString("arguments");
        }
    }

    /** The system switched to night mode. */
    public void onDarkModeEnabled() {
    }

    /** The system left night mode. */
    public void onDarkModeDisabled() {
    }

    /** Starts an activity and hands its result to the callback. */
    public void launchIntent(Intent intent, ActivityResultCallback<ActivityResult> callback) {
        resultCallback = callback;
        resultLauncher.launch(intent);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Recorded without calling either hook, so only later switches are reported.
        darkMode = isDarkMode(context.getResources().getConfiguration());
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        boolean dark = isDarkMode(newConfig);
        // Only a switch between day and night calls a hook.
        if (dark != darkMode) {
            darkMode = dark;
            if (dark) {
                onDarkModeEnabled();
            } else {
                onDarkModeDisabled();
            }
        }
    }

    private static boolean isDarkMode(Configuration configuration) {
        // Only the night bits count; an undefined night mode counts as day.
        return (configuration.uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }
}
