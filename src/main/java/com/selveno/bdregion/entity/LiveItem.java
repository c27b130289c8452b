/*
 * Plain data holder for one live room as the app receives it: title, cover, owner, region, status
 * codes, stream domains and counts. It nests the other entity types: a Caster for the director
 * setup, an AnchorLive for running figures, and PreLiveItem objects for the notice, the look-back
 * and a list of logs. Every field is an object type, so each may be null, and getCasterPlayStatus
 * is the only accessor that replaces null with a default. PreLiveItem in turn holds a LiveItem in
 * its anchor field, so the two types can refer to each other.
 */
package com.selveno.bdregion.entity;

import java.util.List;

public class LiveItem {

    /**
     * Id of this record; liveId below is a separate field, and nothing here links the two.
     */
    private String id;
    private String title;
    /**
     * Times are held as Long values with no unit or format applied here, and each may be null.
     */
    private Long applyTime;
    private Long auditTime;
    private String synopsis;
    private Long lastPlayTime;
    private String cover;
    private Integer playNum;
    private String userId;
    private String userName;
    private String userPhoto;
    private String regionId;
    private String regionName;

    /**
     * Status and type codes are Integer wrappers with no defaults, so each reads null until set.
     */
    private Integer speech;
    private Integer anchorUserStatus;
    private Integer superStatus;
    private Integer playStatus;
    /**
     * Nested director setup; getCaster returns this same object, so edits made through it change
     * this item.
     */
    private Caster caster;
    private Integer casterPlayStatus;
    private Integer anchorUserType;
    private String video;
    private String liveId;
    private Integer noticeType;
    private Long noticeStart;
    private Long noticeEnd;
    private Integer status;
    /**
     * Integer wrapper that may be null when unset, so unboxing it without a check throws
     * NullPointerException.
     */
    private Integer fans;
    private String parentRegionName;
    private String regionSynopsis;
    private String speakShop;
    /**
     * Kept as a raw string; nothing in this class parses it.
     */
    private String shopJson;

    /**
     * Stored apart from the lookBack object below; nothing here keeps the two consistent.
     */
    private Integer lookBackType;
    private String pushDomain;
    private String pullDomain;
    private String regionPhoto;
    private String streamName;
    /**
     * A separate field from regionName above; the two getters return different values and neither
     * falls back to the other.
     */
    private String regioNname;
    private Integer type;
    /**
     * notice and lookBack are both PreLiveItem objects but are stored apart, so setting one leaves
     * the other as it was.
     */
    private PreLiveItem notice;
    /**
     * Double wrapper that may be null; no unit is applied here.
     */
    private Double disk;
    private PreLiveItem lookBack;

    /**
     * Nested running figures of the broadcast, returned as the same object that was set.
     */
    private AnchorLive anchorLive;

    /**
     * Returned as the stored list itself, not a copy, so callers that modify it modify this item's
     * logs; it is null until set.
     */
    private List<PreLiveItem> logs;

    private Long lastEndPlayTime;

    private Integer orders;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Integer getOrders() {
        return orders;
    }

    public void setOrders(Integer orders) {
        this.orders = orders;
    }

    public Long getLastPlayTime() {
        return lastPlayTime;
    }

    public void setLastPlayTime(Long lastPlayTime) {
        this.lastPlayTime = lastPlayTime;
    }

    public Long getLastEndPlayTime() {
        return lastEndPlayTime;
    }

    public void setLastEndPlayTime(Long lastEndPlayTime) {
        this.lastEndPlayTime = lastEndPlayTime;
    }

    public Integer getSuperStatus() {
        return superStatus;
    }

    public void setSuperStatus(Integer superStatus) {
        this.superStatus = superStatus;
    }

    public Integer getCasterType() {
        return casterType;
    }

    public void setCasterType(Integer casterType) {
        this.casterType = casterType;
    }

    /**
     * Declared after its accessors, which is fine because Java field order does not affect them;
     * like the other wrappers, it is null until set.
     */
    private Integer casterType;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Long getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(Long applyTime) {
        this.applyTime = applyTime;
    }

    public Long getAuditTime() {
        return auditTime;
    }

    public void setAuditTime(Long auditTime) {
        this.auditTime = auditTime;
    }

    public String getSynopsis() {
        return synopsis;
    }

    public void setSynopsis(String synopsis) {
        this.synopsis = synopsis;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public Integer getPlayNum() {
        return playNum;
    }

    public void setPlayNum(Integer playNum) {
        this.playNum = playNum;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    public String getRegionId() {
        return regionId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public Integer getSpeech() {
        return speech;
    }

    public void setSpeech(Integer speech) {
        this.speech = speech;
    }

    public Integer getAnchorUserStatus() {
        return anchorUserStatus;
    }

    public void setAnchorUserStatus(Integer anchorUserStatus) {
        this.anchorUserStatus = anchorUserStatus;
    }

    public Integer getPlayStatus() {
        return playStatus;
    }

    public void setPlayStatus(Integer playStatus) {
        this.playStatus = playStatus;
    }

    public Caster getCaster() {
        return caster;
    }

    public void setCaster(Caster caster) {
        this.caster = caster;
    }

    public Integer getCasterPlayStatus() {
        // The only accessor here with a fallback: a null casterPlayStatus returns 0, so an item
        // with no value set reads 0, while a stored 2 returns 2.
        return casterPlayStatus == null ? 0 : casterPlayStatus;
    }

    public void setCasterPlayStatus(Integer casterPlayStatus) {
        // Stores null as given; the getter turns it into 0 on read, so the field itself can still
        // be null.
        this.casterPlayStatus = casterPlayStatus;
    }

    public Integer getAnchorUserType() {
        return anchorUserType;
    }

    public void setAnchorUserType(Integer anchorUserType) {
        this.anchorUserType = anchorUserType;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public Integer getNoticeType() {
        return noticeType;
    }

    public void setNoticeType(Integer noticeType) {
        this.noticeType = noticeType;
    }

    public Long getNoticeStart() {
        return noticeStart;
    }

    public void setNoticeStart(Long noticeStart) {
        this.noticeStart = noticeStart;
    }

    public Long getNoticeEnd() {
        return noticeEnd;
    }

    public void setNoticeEnd(Long noticeEnd) {
        this.noticeEnd = noticeEnd;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getFans() {
        return fans;
    }

    public void setFans(Integer fans) {
        this.fans = fans;
    }

    public String getParentRegionName() {
        return parentRegionName;
    }

    public void setParentRegionName(String parentRegionName) {
        this.parentRegionName = parentRegionName;
    }

    public String getRegionSynopsis() {
        return regionSynopsis;
    }

    public void setRegionSynopsis(String regionSynopsis) {
        this.regionSynopsis = regionSynopsis;
    }

    public String getSpeakShop() {
        return speakShop;
    }

    public void setSpeakShop(String speakShop) {
        this.speakShop = speakShop;
    }

    public Integer getLookBackType() {
        return lookBackType;
    }

    public void setLookBackType(Integer lookBackType) {
        this.lookBackType = lookBackType;
    }

    public String getPushDomain() {
        return pushDomain;
    }

    public void setPushDomain(String pushDomain) {
        this.pushDomain = pushDomain;
    }

    public String getPullDomain() {
        return pullDomain;
    }

    public void setPullDomain(String pullDomain) {
        this.pullDomain = pullDomain;
    }

    public String getRegionPhoto() {
        return regionPhoto;
    }

    public void setRegionPhoto(String regionPhoto) {
        this.regionPhoto = regionPhoto;
    }

    public String getStreamName() {
        return streamName;
    }

    public void setStreamName(String streamName) {
        this.streamName = streamName;
    }

    public String getRegioNname() {
        return regioNname;
    }

    public void setRegioNname(String regioNname) {
        this.regioNname = regioNname;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getShopJson() {
        return shopJson;
    }

    public void setShopJson(String shopJson) {
        this.shopJson = shopJson;
    }

    public PreLiveItem getNotice() {
        return notice;
    }

    public void setNotice(PreLiveItem notice) {
        this.notice = notice;
    }

    public Double getDisk() {
        return disk;
    }

    public void setDisk(Double disk) {
        this.disk = disk;
    }

    public PreLiveItem getLookBack() {
        return lookBack;
    }

    public void setLookBack(PreLiveItem lookBack) {
        this.lookBack = lookBack;
    }

    public AnchorLive getAnchorLive() {
        return anchorLive;
    }

    public void setAnchorLive(AnchorLive anchorLive) {
        this.anchorLive = anchorLive;
    }

    public List<PreLiveItem> getLogs() {
        return logs;
    }

    public void setLogs(List<PreLiveItem> logs) {
        this.logs = logs;
    }
}
