/*
 * Collects cover, goods JSON, synopsis, title and type for a live application, with plain getters
 * and setters.
 */
package com.selveno.bdregionlive.entity;

public class LiveApplyParam {

    private String cover;
    private String shopJson;
    private String synopsis;
    private String title;
    /**
     * Boxed, so an unset type stays null rather than 0, and the caller cannot tell it apart from
     * an explicit null.
     */
    private Integer type;

    public String getCover() {
        return cover;
    }

    public String getShopJson() {
        return shopJson;
    }

    public String getSynopsis() {
        return synopsis;
    }

    public String getTitle() {
        return title;
    }

    public Integer getType() {
        return type;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setShopJson(String shopJson) {
        this.shopJson = shopJson;
    }

    public void setSynopsis(String synopsis) {
        this.synopsis = synopsis;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
