/*
 * Mutable bean for a splash-screen advertisement. It stores paired Unfull and Full strings for a
 * picture and a video, a link, and integer type, style and show-time settings, each set on its own
 * through plain accessors.
 */
package com.selveno.bdadvertise.entity;

public class OpenScreen {

    private Integer type;

    private String picForUnfull;
    private String picForFull;
    private String videoForUnfull;
    private String videoForFull;
    private String link;
    private Integer styleType;
    /**
     * showTime, like the other Integer fields, has no default and stays null until set. Code that
     * unboxes it must handle that case.
     */
    private Integer showTime;
    /**
     * adType is a primitive int, so it reads 0 until setAdType is called and can never be null,
     * unlike the Integer fields.
     */
    private int adType;
    public int getAdType() {
        return adType;
    }

    public String getLink() {
        return link;
    }

    public String getPicForFull() {
        return picForFull;
    }

    public String getPicForUnfull() {
        return picForUnfull;
    }

    public Integer getShowTime() {
        return showTime;
    }

    public Integer getStyleType() {
        return styleType;
    }

    public Integer getType() {
        return type;
    }

    public String getVideoForFull() {
        return videoForFull;
    }

    public String getVideoForUnfull() {
        return videoForUnfull;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setPicForFull(String picForFull) {
        this.picForFull = picForFull;
    }

    public void setPicForUnfull(String picForUnfull) {
        this.picForUnfull = picForUnfull;
    }

    public void setShowTime(Integer showTime) {
        this.showTime = showTime;
    }

    public void setStyleType(Integer styleType) {
        this.styleType = styleType;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setVideoForFull(String videoForFull) {
        this.videoForFull = videoForFull;
    }

    public void setVideoForUnfull(String videoForUnfull) {
        this.videoForUnfull = videoForUnfull;
    }

}
