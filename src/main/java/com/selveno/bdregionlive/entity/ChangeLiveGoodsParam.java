/*
 * Carries an id plus shopJson and speakShop strings. Any structured goods data must already be
 * serialized by the caller, because shopJson is only a string.
 */
package com.selveno.bdregionlive.entity;

public class ChangeLiveGoodsParam {

    private String id;
    private String shopJson;
    private String speakShop;

    public String getId() {
        return id;
    }

    public String getShopJson() {
        return shopJson;
    }

    public String getSpeakShop() {
        return speakShop;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setShopJson(String shopJson) {
        this.shopJson = shopJson;
    }

    public void setSpeakShop(String speakShop) {
        this.speakShop = speakShop;
    }
}
