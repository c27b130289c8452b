/*
 * Pairs an int channel id with a title; the id defaults to 0 and the title to null until set.
 */
package com.selveno.bdarticles.entity;

public class IndustryItem {

    private int channelId;
    private String title;

    public int getChannelId() {
        return channelId;
    }

    public String getTitle() {
        return title;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
