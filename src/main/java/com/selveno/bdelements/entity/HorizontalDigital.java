package com.selveno.bdelements.entity;

/** One video of the video element's list: its url, title and cover. */
public class HorizontalDigital {
    /**
     * Plain holder: setters take any value, null included, and getters return it unchanged.
     */
    private String url;
    private String title;
    private String cover;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }
}
