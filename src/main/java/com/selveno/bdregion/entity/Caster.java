/*
 * Plain data holder for one stream's director setup: stream and app names, pull domains, layout,
 * scene and component ids, a recording address, status codes and timing. Most settings come in
 * pairs, one pgm field and one pvw field, each with its own getter and setter, and nothing here
 * keeps a pair in step. Component ids are held twice per side, once as a single string and once as
 * a list, and setting one never updates the other. Only three fields start with a value; the rest
 * are null until set.
 */
package com.selveno.bdregion.entity;

import java.util.List;

public class Caster {
    private String id;
    //直播流名
    private String streamName;
    private String name;
    private String videoId;
    private String videoUrl;
    //域名id
    private String domainId;
    //拉流域名
    private String pgmPullDomain;
    /**
     * Counterpart of pgmPullDomain for the pvw side; the two are set and read separately.
     */
    private String pvwPullDomain;
    private String appName;
    private String pgmlayoutId;
    private String pvwlayoutId;
    //场景
    private String pgmsceneId;
    private String pvwsceneId;
    /**
     * String form of the component ids; the matching lists further down hold a list form, and each
     * is stored independently of the other.
     */
    private String pgmcomponentIdStr;
    private String pvwcomponentIdStr;
    //录播地址
    private String videoMp4;
    /**
     * Has no starting value, so it reads null until set, unlike pvwStatus and videoStatus below.
     */
    private Integer playStatus;
    //预览/监播
    private Integer pvwStatus = 1;
    private String videoCover;
    private String videoDivcol;
    private Integer videoPlay;
    /**
     * Starts at -1, so a freshly built instance reports -1 rather than null until a value is set.
     */
    private Integer videoStatus = -1;
    /**
     * Long timestamp with no default, so it reads null until set; lastEndTime below is its paired
     * end value.
     */
    private Long lastStartTime;
    //结束时间
    private Long lastEndTime;
    //延迟时间
    private Integer delay = 0;

    /**
     * Both lists are stored and returned as the same objects passed in, so changes made through a
     * getter's result show up here.
     */
    private List<String> pgmcomponentIdList;
    private List<String> pvwcomponentIdList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStreamName() {
        return streamName;
    }

    public void setStreamName(String streamName) {
        this.streamName = streamName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getDomainId() {
        return domainId;
    }

    public void setDomainId(String domainId) {
        this.domainId = domainId;
    }

    public String getPgmPullDomain() {
        return pgmPullDomain;
    }

    public void setPgmPullDomain(String pgmPullDomain) {
        this.pgmPullDomain = pgmPullDomain;
    }

    public String getPvwPullDomain() {
        return pvwPullDomain;
    }

    public void setPvwPullDomain(String pvwPullDomain) {
        this.pvwPullDomain = pvwPullDomain;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getPgmlayoutId() {
        return pgmlayoutId;
    }

    public void setPgmlayoutId(String pgmlayoutId) {
        this.pgmlayoutId = pgmlayoutId;
    }

    public String getPvwlayoutId() {
        return pvwlayoutId;
    }

    public void setPvwlayoutId(String pvwlayoutId) {
        this.pvwlayoutId = pvwlayoutId;
    }

    public String getPgmsceneId() {
        return pgmsceneId;
    }

    public void setPgmsceneId(String pgmsceneId) {
        this.pgmsceneId = pgmsceneId;
    }

    public String getPvwsceneId() {
        return pvwsceneId;
    }

    public void setPvwsceneId(String pvwsceneId) {
        this.pvwsceneId = pvwsceneId;
    }

    public String getPgmcomponentIdStr() {
        return pgmcomponentIdStr;
    }

    public void setPgmcomponentIdStr(String pgmcomponentIdStr) {
        this.pgmcomponentIdStr = pgmcomponentIdStr;
    }

    public String getPvwcomponentIdStr() {
        return pvwcomponentIdStr;
    }

    public void setPvwcomponentIdStr(String pvwcomponentIdStr) {
        this.pvwcomponentIdStr = pvwcomponentIdStr;
    }

    public String getVideoMp4() {
        return videoMp4;
    }

    public void setVideoMp4(String videoMp4) {
        this.videoMp4 = videoMp4;
    }

    public Integer getPlayStatus() {
        return playStatus;
    }

    public void setPlayStatus(Integer playStatus) {
        this.playStatus = playStatus;
    }

    public Integer getPvwStatus() {
        return pvwStatus;
    }

    public void setPvwStatus(Integer pvwStatus) {
        this.pvwStatus = pvwStatus;
    }

    public String getVideoCover() {
        return videoCover;
    }

    public void setVideoCover(String videoCover) {
        this.videoCover = videoCover;
    }

    public String getVideoDivcol() {
        return videoDivcol;
    }

    public void setVideoDivcol(String videoDivcol) {
        this.videoDivcol = videoDivcol;
    }

    public Integer getVideoPlay() {
        return videoPlay;
    }

    public void setVideoPlay(Integer videoPlay) {
        this.videoPlay = videoPlay;
    }

    public Integer getVideoStatus() {
        return videoStatus;
    }

    public void setVideoStatus(Integer videoStatus) {
        this.videoStatus = videoStatus;
    }

    public Long getLastStartTime() {
        return lastStartTime;
    }

    public void setLastStartTime(Long lastStartTime) {
        this.lastStartTime = lastStartTime;
    }

    public Long getLastEndTime() {
        return lastEndTime;
    }

    public void setLastEndTime(Long lastEndTime) {
        this.lastEndTime = lastEndTime;
    }

    public Integer getDelay() {
        return delay;
    }

    public void setDelay(Integer delay) {
        this.delay = delay;
    }

    public List<String> getPgmcomponentIdList() {
        return pgmcomponentIdList;
    }

    public void setPgmcomponentIdList(List<String> pgmcomponentIdList) {
        this.pgmcomponentIdList = pgmcomponentIdList;
    }

    public List<String> getPvwcomponentIdList() {
        return pvwcomponentIdList;
    }

    public void setPvwcomponentIdList(List<String> pvwcomponentIdList) {
        this.pvwcomponentIdList = pvwcomponentIdList;
    }
}
