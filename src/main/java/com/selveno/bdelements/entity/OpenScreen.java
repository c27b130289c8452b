/*
 * Mutable holder for a launch screen: a link, Full and Unfull variants of both a picture and a
 * video string, and Integer showTime, styleType and type. The class does not choose between
 * picture and video or between the variants. It only stores and returns values, and every field is
 * null until set.
 */
package com.selveno.bdelements.entity;

public class OpenScreen {

    private String link;
    private String picForFull;
    private String picForUnfull;
    /**
     * Boxed, so code that uses it as a number must handle null first.
     */
    private Integer showTime;
    private Integer styleType;
    private Integer type;
    private String videoForFull;
    private String videoForUnfull;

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
