package com.raldavia.app.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.raldavia.app.fragment.MyPageFragment2;
import com.selveno.bdbase.activity.BaseActivity;

import poll.PollTask;

/**
 * The user centre: MyPageFragment2 on a screen of its own. LinkRouter.openUserCenter opens it
 * (the My page's header, signed in).
 */
public class UserCenterActivity extends BaseActivity {

    public MyPageFragment2 page;

    /** The page reports its scroll state; this screen has no bars to hide while it scrolls. */
    public final PollTask pollTask = (scrolling, fragment) -> {
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fragment restored = getSupportFragmentManager().findFragmentById(android.R.id.content);
        // A restored MyPageFragment2 is reused so the screen does not get two.
        page = restored instanceof MyPageFragment2 ? (MyPageFragment2) restored : new MyPageFragment2();
        // Set again after a restore, as a recreated fragment does not keep it.
        page.setPollTask(pollTask);
        if (restored == null) {
            // Added only on a fresh start; a restored page is already attached.
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        }
    }

    /** Shown again: the page restores its status bar and reloads the user. */
    @Override
    protected void onRestart() {
        super.onRestart();
        page.refreshStatusBar();
    }
}
