/*
 * A screen with a back button and a fixed title that hosts one user's posts, built by
 * ElementFragmentRegistry from the "id" extra and placed into user_page_container.
 */
package com.raldavia.app.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.raldavia.app.R;
import com.selveno.bdbase.activity.BaseActivity;
import com.selveno.bdbase.fragment.BaseFragment;

import app.element.ElementFragmentRegistry;

/**
 * A user's page (extra "id"): the user's circle posts from the circle module's user fragment.
 * LinkRouter.openUserPage opens it.
 */
public class UserPageActivity extends BaseActivity {

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_user_page);
    }

    @Override
    public void initView() {
        findViewById(R.id.back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.title)).setText("个人主页");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on a fresh start: after a restore the fragment manager brings the earlier fragment
        // back itself, and adding again would stack a second copy.
        if (savedInstanceState == null) {
            BaseFragment posts = ElementFragmentRegistry.getInstance().createUserFragment(getIntent().getStringExtra("id"));
            // The registry can give null, and then the container stays empty under the title bar.
            if (posts != null) {
                getSupportFragmentManager().beginTransaction().add(R.id.user_page_container, posts).commitNow();
            }
        }
    }
}
