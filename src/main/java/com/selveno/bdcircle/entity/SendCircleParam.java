/*
 * Holds the strings for a post's circle, id, title, content, images, video and their messages,
 * plus the int longText, as mutable properties with no validation or derived values.
 */
package com.selveno.bdcircle.entity;

public class SendCircleParam {
    /**
     * Every String field starts null. Unlike CircleTheme, img is a single String here and no list
     * is derived from it.
     */
    private String circleId;
    private String content;
    private String divcol;
    private String equipment;
    private String id;
    private String img;
    private String imgMsg;
    /**
     * longText is the only primitive field and starts at 0 when never set.
     */
    private int longText;
    private String title;
    private String video;
    /**
     * videoCover and videoMsg are independent of video; clearing video does not clear them.
     */
    private String videoCover;
    private String videoMsg;

    public String getCircleId() {
        return circleId;
    }

    public String getContent() {
        return content;
    }

    public String getDivcol() {
        return divcol;
    }

    public String getEquipment() {
        return equipment;
    }

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getImgMsg() {
        return imgMsg;
    }

    public int getLongText() {
        return longText;
    }

    public String getTitle() {
        return title;
    }

    public String getVideo() {
        return video;
    }

    public String getVideoCover() {
        return videoCover;
    }

    public String getVideoMsg() {
        return videoMsg;
    }

    /**
     * Setters store arguments as given, so an empty string and null stay distinct values.
     */
    public void setCircleId(String circleId) {
        this.circleId = circleId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDivcol(String divcol) {
        this.divcol = divcol;
    }

    public void setEquipment(String equipment) {
        this.equipment = equipment;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setImgMsg(String imgMsg) {
        this.imgMsg = imgMsg;
    }

    public void setLongText(int longText) {
        this.longText = longText;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public void setVideoCover(String videoCover) {
        this.videoCover = videoCover;
    }

    public void setVideoMsg(String videoMsg) {
        this.videoMsg = videoMsg;
    }
}
