/*
 * Holds a user id and an int follow type, settable together or with the user id alone.
 */
package com.selveno.bdregioncircle.entity;

public class FollowParam {
    private int followType;
    private String userId;

    public FollowParam() {
    }

    public int getFollowType() {
        return this.followType;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setFollowType(int followType) {
        this.followType = followType;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Sets only userId; followType keeps its default of 0 until setFollowType is called.
     */
    public FollowParam(String userId) {
        this.userId = userId;
    }
}
