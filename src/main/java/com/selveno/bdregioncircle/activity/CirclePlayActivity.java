/*
 * Shows a single CirclePlayerFragment built from the launch extras type and position, each 0 when
 * absent, under a back button. The status bar keeps light text, because this activity attaches no
 * listener to restyle it.
 */
package com.selveno.bdregioncircle.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.selveno.bdbase.activity.BaseActivity;
import com.selveno.bdregioncircle.R;
import com.selveno.bdregioncircle.fragment.CirclePlayerFragment;
import com.selveno.bdviews.image.BaseImageView;

import statusbar.StatusBarUtil;

public class CirclePlayActivity extends BaseActivity {

    public BaseImageView backButton;
    public RelativeLayout topContainer;

    @Override
    public void checkLogin() {

    }

    @Override
    public void initView() {
        // Uses backButton found in initLayout, so initLayout must run before initView.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Intent intent = getIntent();
        // Defaults apply when there is no intent; a missing extra also reads as 0.
        int type = 0;
        int position = 0;
        if(intent != null) {
            type = intent.getIntExtra("type", 0);
            position = intent.getIntExtra("position", 0);
        }

        CirclePlayerFragment fragment = new CirclePlayerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        // The fragment is added only when the container holds none, so a restored player is
        // not stacked under a second one.
        if (getSupportFragmentManager().findFragmentById(R.id.player_container) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.player_container, fragment).commit();
        }
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_circle_play);
        getWindow().setNavigationBarColor(0xFF000000);
        StatusBarUtil.setLightStatusText(this);
        StatusBarUtil.setStatusBarColor(this, com.selveno.bdviews.R.color.trans_0);
        backButton = findViewById(R.id.back_btn);
        topContainer = findViewById(R.id.top_container);
    }

    @Override
    public void onUnfolded() {
        // Unfolded locks to portrait, and folded lets the sensor pick any orientation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void onFolded() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
    }

    @Override
    public void onTopInsetChanged(int top) {
        // Pads the top bar down by the reported top inset so the back button clears it.
        topContainer.setPadding(0, top, 0, 0);
    }
}
