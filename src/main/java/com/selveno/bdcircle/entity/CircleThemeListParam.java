/*
 * Holds filter and paging values for a theme list query as mutable properties with no validation.
 * Only status and my start from non-default values.
 */
package com.selveno.bdcircle.entity;

public class CircleThemeListParam {
    private String circleId;
    private int cover;
    /**
     * follow, recommend and type are Strings, unlike the int flags cover and video, so an unset
     * one is null rather than 0.
     */
    private String follow;
    /**
     * pageNum and pageSize start at 0; nothing here supplies a first page or a size, so callers
     * set both.
     */
    private int pageNum;
    private int pageSize;
    private String recommend;
    /**
     * status starts at 1 rather than 0, so an instance whose status is never set still reads back
     * 1.
     */
    private int status = 1;
    private String type;
    private String userId;
    private int video;
    /**
     * my starts at -1, a value distinct from the int default, so an untouched instance can be told
     * apart from one explicitly set to 0.
     */
    private int my = -1;

    public String getCircleId() {
        return circleId;
    }

    public int getCover() {
        return cover;
    }

    public String getFollow() {
        return follow;
    }

    public int getMy() {
        return my;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getRecommend() {
        return recommend;
    }

    public int getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    public int getVideo() {
        return video;
    }

    public void setCircleId(String circleId) {
        this.circleId = circleId;
    }

    public void setCover(int cover) {
        this.cover = cover;
    }

    public void setFollow(String follow) {
        this.follow = follow;
    }

    public void setMy(int my) {
        this.my = my;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setRecommend(String recommend) {
        this.recommend = recommend;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVideo(int video) {
        this.video = video;
    }
}
