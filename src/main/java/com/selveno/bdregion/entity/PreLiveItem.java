/*
 * Plain data holder for one past or scheduled broadcast record: playback addresses, title, cover,
 * times, like and viewer figures, and order and type codes. LiveItem uses it for its notice,
 * look-back and log entries, and its anchor field points back to a LiveItem, so a record and its
 * room can refer to each other. It is marked Serializable, and every field is an object type that
 * reads null until set.
 */
package com.selveno.bdregion.entity;

import java.io.Serializable;

public class PreLiveItem implements Serializable {
    private String id;
    /**
     * backUrl and backUrlm are two separate strings; setting one leaves the other as it was.
     */
    private String backUrl;
    private String backUrlm;
    private Integer backType;
    private String title;
    private String cover;
    /**
     * Plain string id; the anchor object below is stored apart, and nothing here keeps this id
     * equal to the anchor's id.
     */
    private String anchorId;
    private Long startTime;
    /**
     * A Double, while the other time fields are Long; it is stored and returned as given, with no
     * unit applied here.
     */
    private Double liveTime;
    private Long endTime;
    private Long playTime;
    //最后点赞用户名称
    private String likeUserName;
    //最后点赞用户头像
    private String likeUserPhoto;
    //点赞数
    private Long likeNum;
    /**
     * Integer code that is stored unchanged; no values for it are defined in this class.
     */
    private Integer likeType;
    private Long lookNum;
    private Integer orders;
    private Integer fans;
    /**
     * logType and type are distinct codes with their own accessors.
     */
    private Integer logType;
    private Integer type;

    private String domainId;

    private Integer tools;

    /**
     * Back-reference to the room. If a LiveItem's logs hold this object and this anchor points to
     * that LiveItem, the links form a loop, so code that follows both links must stop on its own.
     */
    private LiveItem anchor;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public Long getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(Long likeNum) {
        this.likeNum = likeNum;
    }

    public Double getLiveTime() {
        return liveTime;
    }

    public void setLiveTime(Double liveTime) {
        this.liveTime = liveTime;
    }

    public Long getEndTime() {
        return endTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public Long getPlayTime() {
        return playTime;
    }

    public void setPlayTime(Long playTime) {
        this.playTime = playTime;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Declared between the accessors, which is fine because Java field order does not matter here;
     * the value is null until setUserName runs.
     */
    private String userName;

    public Integer getLikeType() {
        return likeType;
    }

    public void setLikeType(Integer likeType) {
        this.likeType = likeType;
    }

    public Long getLookNum() {
        return lookNum;
    }

    public void setLookNum(Long lookNum) {
        this.lookNum = lookNum;
    }

    public Integer getOrders() {
        return orders;
    }

    public void setOrders(Integer orders) {
        this.orders = orders;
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

    public Long getStartTime() {
        return startTime;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public String getBackUrl() {
        return backUrl;
    }

    public void setBackUrl(String backUrl) {
        this.backUrl = backUrl;
    }

    public String getBackUrlm() {
        return backUrlm;
    }

    public void setBackUrlm(String backUrlm) {
        this.backUrlm = backUrlm;
    }

    public String getAnchorId() {
        return anchorId;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public Integer getLogType() {
        return logType;
    }

    public void setLogType(Integer logType) {
        this.logType = logType;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getBackType() {
        return backType;
    }

    public void setBackType(Integer backType) {
        this.backType = backType;
    }

    public LiveItem getAnchor() {
        return anchor;
    }

    public void setAnchor(LiveItem anchor) {
        this.anchor = anchor;
    }

    public Integer getFans() {
        return fans;
    }

    public void setFans(Integer fans) {
        this.fans = fans;
    }

    public Integer getTools() {
        return tools;
    }

    public void setTools(Integer tools) {
        this.tools = tools;
    }

    public String getDomainId() {
        return domainId;
    }

    public void setDomainId(String domainId) {
        this.domainId = domainId;
    }
}
