package com.selveno.bdprofile.adapter;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.selveno.bdregion.adapter.UserSearchAdapter;
import com.selveno.bdregion.entity.search.UserSearchItem;

import java.util.ArrayList;
import java.util.List;

import follow.UserFollowHelper;
import toast.ToastUtil;

/**
 * Rows of users as the user search shows them (avatar, name, fans count, follow button): a tap
 * opens the user's page, the button follows the user or stops following them.
 */
public class FansAdapter extends UserSearchAdapter {

    public final UserFollowHelper followHelper;

    public FansAdapter(Context context) {
        super(context);
        // A LifecycleOwner is passed only when the context is one; otherwise the helper gets null.
        followHelper = new UserFollowHelper(new UserFollowHelper.UserFollowCallback() {
            @Override
            public void onFollowed(String userId, int status) {
                // The row to change is found by user id, so a change in row positions does not
                // matter.
                updateFollowState(userId);
            }

            @Override
            public void error(int code, String msg) {
                ToastUtil.show(msg);
            }
        }, context instanceof LifecycleOwner ? (LifecycleOwner) context : null, context);
        setOnFollowListener(this::toggleFollow);
    }

    /** Replaces the rows. */
    @SuppressWarnings("unchecked")
    public void setData(List list) {
        // The rows are a new ArrayList, so later changes to the caller's list do not reach the
        // adapter. The unchecked cast does not check the elements, so a wrong type fails only when
        // a row is read.
        setItems(new ArrayList<>((List<UserSearchItem>) list));
    }

    /** Appends rows. */
    @SuppressWarnings("unchecked")
    public void addData(List list) {
        addItems((List<UserSearchItem>) list);
    }

    /** Followed (1) stops following (followType 0); otherwise follows (1). */
    private void toggleFollow(String userId) {
        // Only the first row with that id is used, and an unknown id does nothing. userId must not
        // be null. The helper gets the current follow value and the wanted type.
        for (UserSearchItem item : items) {
            if (userId.equals(item.getId())) {
                followHelper.follow(userId, item.getFollow(), item.getFollow() == 1 ? 0 : 1);
                return;
            }
        }
    }
}
