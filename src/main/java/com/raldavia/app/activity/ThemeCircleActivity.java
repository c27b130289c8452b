package com.raldavia.app.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.selveno.bdbase.activity.BaseActivity;
import com.selveno.bdbase.fragment.BaseFragment;
import com.selveno.bdcircle.fragment.CircleMainFragment;

import m1.FragmentFactory;

import poll.PollTask;

/**
 * The theme circle (圈子): CircleMainFragment on a screen of its own, or with the extras type (3-6)
 * and id one circle's list, the page m1.FragmentFactory's creator builds. The app link
 * bdy://route/themeCircle[?type=N&amp;id=CIRCLE] opens it (LinkActivity).
 */
public class ThemeCircleActivity extends BaseActivity {

    public BaseFragment page;

    /** The page reports its scroll state; this screen has no bars to hide while it scrolls. */
    public final PollTask pollTask = (scrolling, fragment) -> {
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A page restored with the screen is reused, so a recreation does not add a second page
        // over it.
        Fragment restored = getSupportFragmentManager().findFragmentById(android.R.id.content);
        int type = getIntent().getIntExtra("type", -1);
        // With no type extra (-1), the main page; otherwise the creator App gave
        // m1.FragmentFactory builds one circle's list.
        page = restored instanceof BaseFragment ? (BaseFragment) restored : type < 0 ? new CircleMainFragment()
                : FragmentFactory.getInstance().getCreator().create(type, getIntent().getStringExtra("id"), null, true);
        // Set on a restored page too: a recreated fragment comes back with its fields unset.
        page.setPollTask(pollTask);
        // Only a fresh page is added; a restored one is already in the container.
        if (restored == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        }
    }
}
