package com.selveno.bdelements.entity;

/**
 * One icon button of an {@link Icon} block: its picture, title and the link it opens.
 */
public class IconItem {

    /**
     * No setters, so the getters return null until something fills the fields.
     */
    private String icon;
    private String title;
    private String link;

    public String getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }
}
