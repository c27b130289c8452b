/*
 * Configures a scrolling notice: show and total counts, the channel or channels to draw from, the
 * items themselves, a picture and a type. show_count and total_count default to 1 and 6 and type
 * to 0; the other fields stay null until set.
 */
package com.selveno.bdarticles.entity;

import java.util.List;

public class ScrollNotice {

    private int show_count = 1;
    private int total_count = 6;
    private Integer channel_id;
    private String channels;

    private List<Article> items;

    private String pic;
    private Integer type = 0;
    private Integer picWith;

    public Integer getChannel_id() {
        return channel_id;
    }

    public String getChannels() {
        return channels;
    }

    public List<Article> getItems() {
        return items;
    }

    public String getPic() {
        return pic;
    }

    public Integer getPicWith() {
        return picWith;
    }

    public Integer getShow_count() {
        return show_count;
    }

    public Integer getTotal_count() {
        return total_count;
    }

    public Integer getType() {
        return type;
    }

    public void setChannel_id(Integer channel_id) {
        this.channel_id = channel_id;
    }

    public void setChannels(String channels) {
        this.channels = channels;
    }

    public void setItems(List<Article> items) {
        this.items = items;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setPicWith(Integer picWith) {
        this.picWith = picWith;
    }

    /**
     * Takes an Integer but stores into an int field, so passing null throws NullPointerException
     * on unboxing; the matching getters box a value that is never null.
     */
    public void setShow_count(Integer show_count) {
        this.show_count = show_count;
    }

    public void setTotal_count(Integer total_count) {
        this.total_count = total_count;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
