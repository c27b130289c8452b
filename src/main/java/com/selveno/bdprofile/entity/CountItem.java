/*
 * Holds one user's counts and profile text in eleven fields, eight Integer and three String, each
 * with a plain getter and setter and no other logic. Every number is a boxed Integer, so a field
 * that is never set stays null. Assigning that null getter result to an int throws
 * NullPointerException.
 */
package com.selveno.bdprofile.entity;

public class CountItem {

    /**
     * No field is checked for range or sign, so negative or null counts are stored as given.
     */
    private Integer anchorStatus;
    private Integer anchorType;
    private Integer fans;
    private Integer follow;
    /**
     * follow and followNum are separate fields, and nothing here keeps them in step with each
     * other.
     */
    private Integer followNum;
    private Integer followType;
    private Integer like;
    private Integer pub;
    /**
     * The three strings are stored as given, including null or empty values, so display code must
     * handle both.
     */
    private String userAutograph;
    private String userName;
    private String userPhoto;

    /**
     * Each getter returns the stored reference unchanged, so a null set earlier comes back as
     * null.
     */
    public Integer getAnchorStatus() {
        return this.anchorStatus;
    }

    public Integer getAnchorType() {
        return this.anchorType;
    }

    public Integer getFans() {
        return this.fans;
    }

    public Integer getFollow() {
        return this.follow;
    }

    public Integer getFollowNum() {
        return this.followNum;
    }

    public Integer getFollowType() {
        return this.followType;
    }

    public Integer getLike() {
        return this.like;
    }

    public Integer getPub() {
        return this.pub;
    }

    public String getUserAutograph() {
        return this.userAutograph;
    }

    public String getUserName() {
        return this.userName;
    }

    public String getUserPhoto() {
        return this.userPhoto;
    }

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
