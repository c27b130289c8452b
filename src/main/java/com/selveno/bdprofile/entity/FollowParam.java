/*
 * Carries a userId and an int followType. The one-argument constructor sets only userId and leaves
 * followType at the int default 0, which is the same result as the no-argument constructor
 * followed by setUserId.
 */
package com.selveno.bdprofile.entity;

public class FollowParam {

    public FollowParam(String userId) {
        this.userId = userId;
    }

    public FollowParam() {
    }

    private int followType;
    private String userId;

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


}
