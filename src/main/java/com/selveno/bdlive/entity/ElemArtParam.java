/*
 * ElemArtParam is a mutable bean of channelId, type, needpic, size, orderType and source, each
 * read and written through plain accessors.
 */
package com.selveno.bdlive.entity;

public class ElemArtParam {
    private Integer channelId;

    private Integer type;


    private Boolean needpic;

    private Integer size;

    private Integer orderType;

    /**
     * source is the only field with a default, 0. The others stay null until set, so a caller that
     * unboxes them must set them first.
     */
    private Integer source = 0;

    public Integer getChannelId() {
        return channelId;
    }

    public Boolean getNeedpic() {
        return needpic;
    }

    public Integer getOrderType() {
        return orderType;
    }

    public Integer getSize() {
        return size;
    }

    public Integer getSource() {
        return source;
    }

    public Integer getType() {
        return type;
    }

    public void setChannelId(Integer channelId) {
        this.channelId = channelId;
    }

    public void setNeedpic(Boolean needpic) {
        this.needpic = needpic;
    }

    public void setOrderType(Integer orderType) {
        this.orderType = orderType;
    }

    public void setSize(Integer size) {
        this.size = size;
    }

    public void setSource(Integer source) {
        this.source = source;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
