/*
 * Describes one content block: the channel to draw from, item counts, a title, a style number and
 * three display switches. Primitive fields default to 0 or false, while showCount is a boxed
 * Integer that starts at 10 and may be set to null.
 */
package com.selveno.bdarticles.entity;

public class ContentItem {

    private int channelId;
    /**
     * count and showCount are separate values; nothing here links or clamps one against the other.
     */
    private int count;
    private boolean randomGrab;
    private boolean showMore;
    private boolean showTitle;
    private int style;
    private String title;

    // 显示数量
    private Integer showCount = 10;

    public int getChannelId() {
        return channelId;
    }

    public int getCount() {
        return count;
    }

    /**
     * Returns the boxed value, so callers that unbox it must handle a null set through
     * setShowCount.
     */
    public Integer getShowCount() {
        return showCount;
    }

    public int getStyle() {
        return style;
    }

    public String getTitle() {
        return title;
    }

    public boolean isRandomGrab() {
        return randomGrab;
    }

    public boolean isShowMore() {
        return showMore;
    }

    public boolean isShowTitle() {
        return showTitle;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setRandomGrab(boolean randomGrab) {
        this.randomGrab = randomGrab;
    }

    public void setShowCount(Integer showCount) {
        this.showCount = showCount;
    }

    public void setShowMore(boolean showMore) {
        this.showMore = showMore;
    }

    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
