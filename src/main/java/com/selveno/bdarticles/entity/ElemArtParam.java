/*
 * Collects options: channel, order type, size, type, source, commend and whether pictures are
 * wanted. source and commend start at 0, the rest stay null until set, and setNeedpic is the only
 * setter that consults global configuration.
 */
package com.selveno.bdarticles.entity;

import com.selveno.bdarticles.ArticleSdkConfig;

public class ElemArtParam {
    private Integer channelId;
    private Integer orderType;
    private Integer size;
    private Integer type;
    private Integer source = 0;
    private Integer commend = 0;
    private Boolean needpic;

    public Integer getChannelId() {
        return channelId;
    }

    public Integer getCommend() {
        return commend;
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

    public void setCommend(Integer commend) {
        this.commend = commend;
    }

    /**
     * The SDK-wide picture switch is read at call time: when it is off, needpic becomes false
     * whatever is passed; when on, the argument, even null, is stored. A later change to the
     * switch does not revisit a value already stored.
     */
    public void setNeedpic(Boolean needpic) {
        if (!ArticleSdkConfig.getInstance().isShowPictures()) {
            this.needpic = false;
        } else {
            this.needpic = needpic;
        }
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
