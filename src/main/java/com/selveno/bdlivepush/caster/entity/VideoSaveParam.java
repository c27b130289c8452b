/*
 * Plain mutable data holder with a getter and setter pair for each of its nine fields. The setters
 * store values exactly as given, with no checks and no other logic.
 */
package com.selveno.bdlivepush.caster.entity;

public class VideoSaveParam {
    
    /**
     * channel, liveType and type are boxed Integer, so each reads null until its setter is called.
     */
    private Integer channel;
    
    private String  cover;
    
    private String  divcol;
    
    private Integer liveType;
    
    private String  liveUrl;
    
    private String  name;
    
    /**
     * Primitive int, so it reads 0 when never set and can never hold null. Passing a null Integer
     * to setRepeateNum fails on unboxing.
     */
    private int     repeateNum;
    
    private Integer type;
    
    private String videoId;
    
    public Integer getChannel() {
        return this.channel;
    }
    
    public String getCover() {
        return this.cover;
    }
    
    public String getDivcol() {
        return this.divcol;
    }
    
    public Integer getLiveType() {
        return this.liveType;
    }
    
    public String getLiveUrl() {
        return this.liveUrl;
    }
    
    public String getName() {
        return this.name;
    }
    
    public int getRepeateNum() {
        return this.repeateNum;
    }
    
    public Integer getType() {
        return this.type;
    }
    
    public String getVideoId() {
        return this.videoId;
    }
    
    public void setChannel(Integer channel) {
        this.channel = channel;
    }
    
    public void setCover(String cover) {
        this.cover = cover;
    }
    
    public void setDivcol(String divcol) {
        this.divcol = divcol;
    }
    
    public void setLiveType(Integer liveType) {
        this.liveType = liveType;
    }
    
    public void setLiveUrl(String liveUrl) {
        this.liveUrl = liveUrl;
    }
    
    public void setName(String name) {
        this.name = name;
    }
    
    public void setRepeateNum(int repeateNum) {
        this.repeateNum = repeateNum;
    }
    
    public void setType(Integer type) {
        this.type = type;
    }
    
    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }
}
