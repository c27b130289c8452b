/*
 * Holds a user's counters and status codes together with name, photo and autograph text as mutable
 * properties, each stored and returned unchanged.
 */
package com.selveno.bdcircle.entity;

public class CountItem {
    /**
     * Numeric fields are boxed Integer, not int, so an absent value stays null and can be told
     * apart from 0. Assigning a null getter result to an int throws NullPointerException through
     * unboxing.
     */
    private Integer anchorStatus;
    private Integer anchorType;
    private Integer fans;
    private Integer follow;
    private Integer followNum;
    private Integer followType;
    private Integer like;
    private Integer pub;
    /**
     * The String fields likewise start null and are not defaulted to empty text.
     */
    private String userAutograph;
    private String userName;
    private String userPhoto;

    public Integer getAnchorStatus() {
        return anchorStatus;
    }

    public Integer getAnchorType() {
        return anchorType;
    }

    public Integer getFans() {
        return fans;
    }

    public Integer getFollow() {
        return follow;
    }

    public Integer getFollowNum() {
        return followNum;
    }

    public Integer getFollowType() {
        return followType;
    }

    public Integer getLike() {
        return like;
    }

    public Integer getPub() {
        return pub;
    }

    public String getUserAutograph() {
        return userAutograph;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    /**
     * Setters accept null for every field, which clears the value rather than setting it to 0.
     */
    public void setAnchorStatus(Integer anchorStatus) {
        this.anchorStatus = anchorStatus;
    }

    public void setAnchorType(Integer anchorType) {
        this.anchorType = anchorType;
    }

    public void setFans(Integer fans) {
        this.fans = fans;
    }

    public void setFollow(Integer follow) {
        this.follow = follow;
    }

    public void setFollowNum(Integer followNum) {
        this.followNum = followNum;
    }

    public void setFollowType(Integer followType) {
        this.followType = followType;
    }

    public void setLike(Integer like) {
        this.like = like;
    }

    public void setPub(Integer pub) {
        this.pub = pub;
    }

    public void setUserAutograph(String userAutograph) {
        this.userAutograph = userAutograph;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }
}
