/*
 * Holds three counters for a channel as boxed Long values with no defaults, so each getter returns
 * null until its setter has been called, and code that unboxes them has to handle that case.
 */
package com.selveno.bdarticles.entity;

/**
 * 频道统计实体类
 */
public class ChannelCount {

    /**
     * 发文数量
     */
    private Long pubNum;

    /**
     * 阅读数量
     */
    private Long reads;

    /**
     * 点赞数量
     */
    private Long likes;

    public Long getLikes() {
        return likes;
    }

    public Long getPubNum() {
        return pubNum;
    }

    public Long getReads() {
        return reads;
    }

    public void setLikes(Long likes) {
        this.likes = likes;
    }

    public void setPubNum(Long pubNum) {
        this.pubNum = pubNum;
    }

    public void setReads(Long reads) {
        this.reads = reads;
    }
}
