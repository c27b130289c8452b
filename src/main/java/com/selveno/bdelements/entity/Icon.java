/*
 * Plain data holder for a block of IconItem entries: the item list, column and line counts, a
 * title and its height, a background string and two title-visibility switches. Each field has a
 * getter and a setter, and no method checks or derives anything, so a null list or null counts
 * pass through as given.
 */
package com.selveno.bdelements.entity;

import java.util.List;

public class Icon {

    private String bgmpic;

    private Integer columnCount;

    private List<IconItem> items;

    private Integer lineCount;

    private Integer showTitle;

    private String title;

    /**
     * Primitive, so it reads 0 rather than null when never set.
     */
    private int titleHeight;

    /**
     * Defaults to true, unlike the Integer showTitle, which stays null until set.
     */
    private boolean showIconTitle = true;

    public String getBgmpic() {
        return bgmpic;
    }

    public Integer getColumnCount() {
        return columnCount;
    }

    public List<IconItem> getItems() {
        return items;
    }

    public Integer getLineCount() {
        return lineCount;
    }

    public Integer getShowTitle() {
        return showTitle;
    }

    public String getTitle() {
        return title;
    }

    public int getTitleHeight() {
        return titleHeight;
    }

    public boolean isShowIconTitle() {
        return showIconTitle;
    }

    public void setBgmpic(String bgmpic) {
        this.bgmpic = bgmpic;
    }

    public void setColumnCount(Integer columnCount) {
        this.columnCount = columnCount;
    }

    public void setItems(List<IconItem> items) {
        this.items = items;
    }

    public void setLineCount(Integer lineCount) {
        this.lineCount = lineCount;
    }

    public void setShowIconTitle(boolean showIconTitle) {
        this.showIconTitle = showIconTitle;
    }

    public void setShowTitle(Integer showTitle) {
        this.showTitle = showTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleHeight(int titleHeight) {
        this.titleHeight = titleHeight;
    }
}
