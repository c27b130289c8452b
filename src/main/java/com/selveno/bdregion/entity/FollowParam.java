/*
 * Request body holder for a follow or unfollow call, carrying the target user's id and an int
 * follow type.
 */
package com.selveno.bdregion.entity;

// 关注/取消关注 参数
public class FollowParam {
    private int followType;
    private String userId;

    public FollowParam() {
    }

    /**
     * Leaves followType at the int default of 0 until setFollowType is called.
     */
    public FollowParam(String userId) {
        this.userId = userId;
    }

    public int getFollowType() {
        return followType;
    }

    public void setFollowType(int followType) {
        this.followType = followType;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
