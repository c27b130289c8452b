/*
 * Carries the options for one article list request: optional channel and page identifiers, an
 * optional list of tag ids, and the page number and page size.
 */
package com.selveno.bdarticles.entity;

import java.util.List;

/**
 * 文章列表参数
 */
public class ArtListParam {

    /**
     * Boxed, so null means no channel was given, unlike the primitive page and size, which always
     * hold a number.
     */
    private Integer channelid;

    private Integer pageid;

    /**
     * Starts at 1 and size at 10, so a request whose setters for these are never called reads back
     * page 1 with 10 items.
     */
    private int page = 1;

    private int size = 10;

    /**
     * Stored by reference: getTagids returns the same list object passed to setTagids, not a copy.
     */
    private List<String> tagids;

    public Integer getChannelid() {
        return channelid;
    }

    public int getPage() {
        return page;
    }

    public Integer getPageid() {
        return pageid;
    }

    public int getSize() {
        return size;
    }

    public List<String> getTagids() {
        return tagids;
    }

    public void setChannelid(Integer channelid) {
        this.channelid = channelid;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageid(Integer pageid) {
        this.pageid = pageid;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setTagids(List<String> tagids) {
        this.tagids = tagids;
    }
}
