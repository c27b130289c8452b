/*
 * Wraps a single shopJson string in a getter and setter.
 */
package com.selveno.bdregionlive.entity;

public class LiveGoodsParam {

    private String shopJson;

    public String getShopJson() {
        return shopJson;
    }

    public void setShopJson(String shopJson) {
        this.shopJson = shopJson;
    }
}
