/*
 * Shows a user's fan list or follow list in one fragment and keeps the title's count in step with
 * it. start passes id, name and type as extras; given a callback, it launches through a one-off
 * result registration. initView reads the extras and adds the matching fragment, or reuses one the
 * fragment manager restored. It then hands that fragment showCount as its CountListener.
 */
package com.selveno.bdprofile.activity;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

import com.selveno.bdbase.activity.BaseActivity;
import com.selveno.bdbase.view.PageCommonTitle;
import com.selveno.bdprofile.R;
import com.selveno.bdprofile.fragment.FansFragment;
import com.selveno.bdprofile.fragment.FollowFragment;

/**
 * A user's fans (type 0) or the users they follow (type 1), under a title with the count.
 */
public class FFUserActivity extends BaseActivity {

    /** Told the count of the list shown. */
    public interface CountListener {
        /**
         * Called by the list fragment with the total to show in the title.
         */
        void onCount(int count);
    }

    public PageCommonTitle titleBar;
    public String name;
    /**
     * 1 selects the follow list; any other value, including the default 0, selects fans.
     */
    public int type;

    /**
     * Opens the list; the callback (may be null) gets the result when the screen closes, from
     * which the caller refreshes its counts.
     */
    public static void start(Activity activity, String userId, String name, int type,
                             ActivityResultCallback<ActivityResult> callback) {
        Intent intent = new Intent(activity, FFUserActivity.class)
                .putExtra("id", userId).putExtra("name", name).putExtra("type", type);
        // Without a callback, or from an activity that has no result registry, the screen opens
        // without a result.
        if (callback == null || !(activity instanceof ComponentActivity)) {
            activity.startActivity(intent);
            return;
        }
        // Registered for this one launch and removed again when the result is in.
        @SuppressWarnings("unchecked")
        ActivityResultLauncher<Intent>[] launcher = new ActivityResultLauncher[1];
        // The registry is used directly, unlike registerForActivityResult, so this works at any
        // point of the caller's lifecycle. The nanoTime suffix keeps each key unique across
        // launches. The one-slot array lets the callback reach the launcher it is assigned to.
        launcher[0] = ((ComponentActivity) activity).getActivityResultRegistry().register(
                "FFUserActivity" + System.nanoTime(), new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    // Unregistered before the callback runs, so the entry does not outlive this
                    // one result.
                    launcher[0].unregister();
                    callback.onActivityResult(result);
                });
        launcher[0].launch(intent);
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_ff_user);
        titleBar = findViewById(R.id.page_title);
    }

    @Override
    public void initView() {
        titleBar.setTitleClickListener(new PageCommonTitle.TitleClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onShareClick() {
            }
        });
        String userId = getIntent().getStringExtra("id");
        name = getIntent().getStringExtra("name");
        type = getIntent().getIntExtra("type", 0);
        // Shows the bare title until the fragment reports a count.
        showCount(null);
        CountListener listener = this::showCount;
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.ff_container);
        // After recreation the fragment manager has already restored the fragment, so only the new
        // listener is handed over instead of adding a second fragment.
        if (fragment == null) {
            fragment = type == 1 ? FollowFragment.newInstance(userId, listener) : FansFragment.newInstance(userId, listener);
            getSupportFragmentManager().beginTransaction().add(R.id.ff_container, fragment).commit();
        } else if (fragment instanceof FollowFragment) {
            ((FollowFragment) fragment).setListener(listener);
        } else if (fragment instanceof FansFragment) {
            ((FansFragment) fragment).setListener(listener);
        }
    }

    public void showCount(Integer count) {
        // With name null, type 0 and count 12 this gives 粉丝（12）; a null count leaves out the
        // full-width parentheses.
        String title = (name == null ? "" : name + "的") + (type == 1 ? "关注" : "粉丝");
        titleBar.setTitleText(count == null ? title : title + "（" + count + "）");
    }
}
