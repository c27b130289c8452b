/*
 * Wraps one list of ChannelOrderItem values; the list starts null and is stored and returned by
 * reference, not copied.
 */
package com.selveno.bdarticles.entity;

import java.util.List;

/**
 * 频道排序参数
 */
public class ChannelOrderParam {

    private List<ChannelOrderItem> channels;

    public List<ChannelOrderItem> getChannels() {
        return channels;
    }

    public void setChannels(List<ChannelOrderItem> channels) {
        this.channels = channels;
    }
}
