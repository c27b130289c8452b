/*
 * Holds a set of string-valued settings: two channel id and name pairs, a picture, a top count and
 * the banner, icon and floating-ad entries. Every value, including the ids and topCount, is kept
 * as a String and returned unchanged, so any numeric use or further parsing is left to the caller.
 */
package com.selveno.bdarticles.entity;

public class Digital {

    private String banners;
    /**
     * The 01 and 02 channel fields form two parallel id/name pairs; each value has its own setter,
     * so nothing keeps an id and its name in step.
     */
    private String channel01Id;
    private String channel01Name;
    private String channel02Id;
    private String channel02Name;
    private String floatAd;
    private String icons;
    private String pic;
    private String topCount;

    public String getBanners() {
        return banners;
    }

    public String getChannel01Id() {
        return channel01Id;
    }

    public String getChannel01Name() {
        return channel01Name;
    }

    public String getChannel02Id() {
        return channel02Id;
    }

    public String getChannel02Name() {
        return channel02Name;
    }

    public String getFloatAd() {
        return floatAd;
    }

    public String getIcons() {
        return icons;
    }

    public String getPic() {
        return pic;
    }

    public String getTopCount() {
        return topCount;
    }

    public void setBanners(String banners) {
        this.banners = banners;
    }

    public void setChannel01Id(String channel01Id) {
        this.channel01Id = channel01Id;
    }

    public void setChannel01Name(String channel01Name) {
        this.channel01Name = channel01Name;
    }

    public void setChannel02Id(String channel02Id) {
        this.channel02Id = channel02Id;
    }

    public void setChannel02Name(String channel02Name) {
        this.channel02Name = channel02Name;
    }

    public void setFloatAd(String floatAd) {
        this.floatAd = floatAd;
    }

    public void setIcons(String icons) {
        this.icons = icons;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setTopCount(String topCount) {
        this.topCount = topCount;
    }
}
