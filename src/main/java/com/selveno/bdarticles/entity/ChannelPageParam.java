/*
 * Carries paging, ordering, type and group values for a channel query. Unlike ArtListParam it sets
 * no defaults: page, size, orderType and groupId start at 0 and type starts null, so any value not
 * set explicitly reads back as 0 or null.
 */
package com.selveno.bdarticles.entity;

public class ChannelPageParam {

    /**
     * page and size are longs here, unlike the int page and size in ArtListParam.
     */
    private long page;

    private long size;

    private long orderType;

    private String type;

    private int groupId;

    public int getGroupId() {
        return groupId;
    }

    public long getOrderType() {
        return orderType;
    }

    public long getPage() {
        return page;
    }

    public long getSize() {
        return size;
    }

    public String getType() {
        return type;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setOrderType(long orderType) {
        this.orderType = orderType;
    }

    public void setPage(long page) {
        this.page = page;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setType(String type) {
        this.type = type;
    }
}
