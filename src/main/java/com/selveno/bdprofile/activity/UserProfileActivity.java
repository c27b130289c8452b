/*
 * Shows the signed-in user's profile from AccountManager. initLayout binds the views and initView
 * makes the title bar's back button close the screen. onLoggedIn then fills the avatar, name,
 * phone, region and signature, so it needs initLayout to have run first.
 */
package com.selveno.bdprofile.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import com.selveno.bdbase.activity.NeedLoginActivity;
import com.selveno.bdbase.view.PageCommonTitle;
import com.selveno.bdconnector.entity.User;
import com.selveno.bdprofile.R;
import com.selveno.bdviews.image.CircleImageView;

import account.AccountManager;
import app.image.ImageLoader;

/**
 * The signed-in user's profile: avatar, name, phone, region and signature.
 */
public class UserProfileActivity extends NeedLoginActivity {

    public PageCommonTitle titleBar;
    public CircleImageView avatarView;
    public TextView nameView;
    public TextView phoneView;
    public TextView regionView;
    public TextView signView;

    /**
     * Passes no extras; the screen reads everything it shows from AccountManager.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, UserProfileActivity.class));
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_user_profile);
        titleBar = findViewById(R.id.page_title);
        avatarView = findViewById(R.id.profile_avatar);
        nameView = findViewById(R.id.profile_name);
        phoneView = findViewById(R.id.profile_phone);
        regionView = findViewById(R.id.profile_region);
        signView = findViewById(R.id.profile_sign);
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
    }

    @Override
    public void onLoggedIn() {
        // The current user is read on each call, so a later call shows the latest account data.
        // The name is set as it is, while the other texts go through orDash.
        User user = AccountManager.getInstance(this).getUser();
        ImageLoader.loadCircle(this, user.getPhoto(), avatarView, R.mipmap.user, R.mipmap.user);
        nameView.setText(user.getName());
        phoneView.setText(orDash(user.getPhone()));
        regionView.setText(orDash(user.getRegionName()));
        signView.setText(orDash(user.getAutograph()));
    }

    /**
     * Returns "-" for null or empty text and the text itself otherwise. For example, "" gives "-",
     * but " " (a space) is not empty and is shown as it is.
     */
    private static String orDash(String text) {
        return TextUtils.isEmpty(text) ? "-" : text;
    }
}
