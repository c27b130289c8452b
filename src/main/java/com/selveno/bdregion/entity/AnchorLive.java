/*
 * Plain data holder for the running figures of one live broadcast: its start and end times, viewer
 * count, total likes, and the name and photo of the last user who liked it. Every field is a
 * wrapper type that starts as null, so readers must handle a missing value.
 */
package com.selveno.bdregion.entity;

public class AnchorLive {
    //直播ID
    private String anchorId;
    //播放时间
    private Long playTime;
    //终止时间
    private Long endTime;
    //播放人数
    private Long lookNum;
    //最后点赞用户名称
    private String likeUserName;
    //最后点赞用户头像
    private String likeUserPhoto;
    //总点赞数
    private Long likeNum;
    /**
     * Integer code that is stored and returned unchanged; no values for it are defined in this
     * class.
     */
    private Integer likeType;

    public String getAnchorId() {
        return anchorId;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public Long getPlayTime() {
        return playTime;
    }

    public void setPlayTime(Long playTime) {
        this.playTime = playTime;
    }

    public Long getEndTime() {
        return endTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public Long getLookNum() {
        return lookNum;
    }

    public void setLookNum(Long lookNum) {
        this.lookNum = lookNum;
    }

    public String getLikeUserName() {
        return likeUserName;
    }

    public void setLikeUserName(String likeUserName) {
        this.likeUserName = likeUserName;
    }

    public String getLikeUserPhoto() {
        return likeUserPhoto;
    }

    public void setLikeUserPhoto(String likeUserPhoto) {
        this.likeUserPhoto = likeUserPhoto;
    }

    public Long getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(Long likeNum) {
        this.likeNum = likeNum;
    }

    public Integer getLikeType() {
        return likeType;
    }

    public void setLikeType(Integer likeType) {
        this.likeType = likeType;
    }
}
