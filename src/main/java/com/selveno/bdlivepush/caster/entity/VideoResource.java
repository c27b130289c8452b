/*
 * Mutable bean for one video source of a caster, holding its ids, channel, cover, live URL, play
 * string, type codes and a local flag. Each field is read and written through a plain getter and
 * setter with no checks or derived values. Object fields start null and local starts false, so a
 * partly filled object can be passed around and completed later.
 */
package com.selveno.bdlivepush.caster.entity;

public class VideoResource {

    private String casterId;
    /**
     * Numeric channel stored apart from the string channelId; nothing here keeps them consistent.
     */
    private Integer channel;
    private String channelId;
    private String cover;
    private String id;
    /**
     * Separate from the type field below; each boxed code is null until its own setter runs.
     */
    private Integer liveType;
    /**
     * Live URL and videoPlay are independent strings; setting one never fills the other.
     */
    private String liveUrl;
    /**
     * Primitive boolean, so it reads false when never set; it follows the isX getter convention,
     * as isLocal below.
     */
    private boolean local;

    private String myVideoDivcol;
    /**
     * Separate from videoId and id; all three are set independently and none is derived from
     * another.
     */
    private String myVideoId;
    private String name;
    private Integer type;
    private String videoId;
    private String videoPlay;

    public String getCasterId() {
        return casterId;
    }

    public Integer getChannel() {
        return channel;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getCover() {
        return cover;
    }

    public String getId() {
        return id;
    }

    public Integer getLiveType() {
        return liveType;
    }

    public String getLiveUrl() {
        return liveUrl;
    }

    public String getMyVideoDivcol() {
        return myVideoDivcol;
    }

    public String getMyVideoId() {
        return myVideoId;
    }

    public String getName() {
        return name;
    }

    public Integer getType() {
        return type;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getVideoPlay() {
        return videoPlay;
    }

    /**
     * Getter named isLocal, not getLocal, which is the usual form for a primitive boolean
     * property.
     */
    public boolean isLocal() {
        return local;
    }

    public void setCasterId(String casterId) {
        this.casterId = casterId;
    }

    public void setChannel(Integer channel) {
        this.channel = channel;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLiveType(Integer liveType) {
        this.liveType = liveType;
    }

    public void setLiveUrl(String liveUrl) {
        this.liveUrl = liveUrl;
    }

    public void setLocal(boolean local) {
        this.local = local;
    }

    public void setMyVideoDivcol(String myVideoDivcol) {
        this.myVideoDivcol = myVideoDivcol;
    }

    public void setMyVideoId(String myVideoId) {
        this.myVideoId = myVideoId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setVideoPlay(String videoPlay) {
        this.videoPlay = videoPlay;
    }
}
