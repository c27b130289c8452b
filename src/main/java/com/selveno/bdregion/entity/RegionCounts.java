/*
 * Holds four boxed Long counters for a region (fans, likes, lives and videos). Each has a plain
 * getter and setter with no checks or defaults, so every counter is null until it is set.
 */
package com.selveno.bdregion.entity;

public class RegionCounts {
    //粉丝数
    private Long fansNum;
    //点赞数
    private Long likeNum;
    //直播数
    private Long liveNum;
    //视频数
    private Long videoNum;

    /**
     * Returns null while unset, and unboxing that null into a long throws.
     */
    public Long getFansNum() {
        return fansNum;
    }

    public Long getLikeNum() {
        return likeNum;
    }

    public Long getLiveNum() {
        return liveNum;
    }

    public Long getVideoNum() {
        return videoNum;
    }

    public void setFansNum(Long fansNum) {
        this.fansNum = fansNum;
    }

    public void setLikeNum(Long likeNum) {
        this.likeNum = likeNum;
    }

    public void setLiveNum(Long liveNum) {
        this.liveNum = liveNum;
    }

    public void setVideoNum(Long videoNum) {
        this.videoNum = videoNum;
    }
}
