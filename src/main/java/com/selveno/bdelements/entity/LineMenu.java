/*
 * Mutable holder for one menu row: an icon, a link, a title, an optional tag icon and tag text,
 * and an Integer position. The accessors only store and return values, with no checks.
 */
package com.selveno.bdelements.entity;

public class LineMenu {

    private String icon;

    private String link;

    /**
     * Boxed, so it is null until set, and any code that sorts or compares by it must handle that.
     */
    private Integer position;

    private String tagIcon;

    private String tagTile;

    private String title;

    public String getIcon() {
        return icon;
    }

    public String getLink() {
        return link;
    }

    public Integer getPosition() {
        return position;
    }

    public String getTagIcon() {
        return tagIcon;
    }

    public String getTagTile() {
        return tagTile;
    }

    public String getTitle() {
        return title;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public void setTagIcon(String tagIcon) {
        this.tagIcon = tagIcon;
    }

    public void setTagTile(String tagTile) {
        this.tagTile = tagTile;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
