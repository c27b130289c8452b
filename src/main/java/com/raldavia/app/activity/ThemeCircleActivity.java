package com.raldavia.app.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.selveno.bdbase.activity.BaseActivity;
import com.selveno.bdcircle.fragment.CircleMainFragment;

import poll.PollTask;

/**
 * The theme circle (圈子): CircleMainFragment on a screen of its own. The app link
 * bdy://route/themeCircle opens it (LinkActivity).
 */
public class ThemeCircleActivity extends BaseActivity {

    public CircleMainFragment page;

    /** The page reports its scroll state; this screen has no bars to hide while it scrolls. */
    public final PollTask pollTask = (scrolling, fragment) -> {
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fragment restored = getSupportFragmentManager().findFragmentById(android.R.id.content);
        page = restored instanceof CircleMainFragment ? (CircleMainFragment) restored : new CircleMainFragment();
        page.setPollTask(pollTask);
        if (restored == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        }
    }
}
