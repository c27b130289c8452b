/*
 * Plain data holder for one banner slide. BannerUtil passes pic to ImageLoader for each page
 * image, opens link through LinkRouter when a page is tapped, and shows title as the caption. The
 * other fields (subtitle, navColor and position) are only stored and returned. Every field starts
 * as null.
 */
package com.selveno.bdintegral.entity;

public class Banner {
    private String pic;
    private String link;
    private String title;
    private String subtitle;
    private String navColor;
    private Integer position;

    public String getLink() {
        return link;
    }

    public String getNavColor() {
        return navColor;
    }

    public String getPic() {
        return pic;
    }

    public Integer getPosition() {
        return position;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setNavColor(String navColor) {
        this.navColor = navColor;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
