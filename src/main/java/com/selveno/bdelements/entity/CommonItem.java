/*
 * Holds a title, link and optional pic string; the no-argument constructor leaves all three null.
 */
package com.selveno.bdelements.entity;

public class CommonItem {

    private String title;
    private String link;
    private String pic;

    public CommonItem() {
    }

    /**
     * pic stays null here; use the three-argument form or setPic to fill it.
     */
    public CommonItem(String title, String link) {
        this.title = title;
        this.link = link;
    }

    public CommonItem(String title, String link, String pic) {
        this.title = title;
        this.link = link;
        this.pic = pic;
    }

    public String getLink() {
        return link;
    }

    public String getPic() {
        return pic;
    }

    public String getTitle() {
        return title;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
