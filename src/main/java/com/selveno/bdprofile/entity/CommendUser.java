package com.selveno.bdprofile.entity;

/**
 * A user recommended to follow: name, photo, a line about them, and whether the signed-in user
 * follows them (follow 1).
 */
public class CommendUser {
    private String id;
    private String name;
    private String photo;
    private String msg;
    private int follow;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhoto() {
        return photo;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Only 1 counts as followed. Any other value, including the default 0, reads as not followed.
     */
    public boolean isFollowed() {
        return follow == 1;
    }

    public void setFollow(int follow) {
        this.follow = follow;
    }
}
