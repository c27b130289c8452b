/*
 * Carries one followed user's id, photo, name and autograph strings plus the Integer flags follow
 * and isMe, all exposed through plain getters and setters with no checks.
 */
package com.selveno.bdregion.entity;

public class RegionFollowUser {
    //主播id
    private String id;
    //用户头像
    private String photo;
    //用户昵称
    private String name;
    /**
     * Both flags are Integer rather than int, so they read as null until set, and unboxing them
     * then throws. No allowed values are checked here.
     */
    private Integer follow;
    private Integer isMe;
    //个性签名
    private String autograph;

    public String getAutograph() {
        return autograph;
    }

    public Integer getFollow() {
        return follow;
    }

    public String getId() {
        return id;
    }

    public Integer getIsMe() {
        return isMe;
    }

    public String getName() {
        return name;
    }

    public String getPhoto() {
        return photo;
    }

    public void setAutograph(String autograph) {
        this.autograph = autograph;
    }

    public void setFollow(Integer follow) {
        this.follow = follow;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsMe(Integer isMe) {
        this.isMe = isMe;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }
}
