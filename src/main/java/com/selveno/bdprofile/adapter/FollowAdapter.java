package com.selveno.bdprofile.adapter;

import android.content.Context;

/**
 * Rows of followed users; they look and behave like the fans rows.
 */
public class FollowAdapter extends FansAdapter {

    /**
     * Adds nothing to FansAdapter. The rows, the follow toggle and the error toast are all the
     * same.
     */
    public FollowAdapter(Context context) {
        super(context);
    }
}
