/*
 * Holds the integral counts all, usable and today, plus a shopUrl string. The three counters are
 * boxed fields that start at 0 but are only read and written as primitive int, so the setters
 * cannot store null and the getters always unbox a value.
 */
package com.selveno.bdintegral.entity;

public class IntegralCount {

    private Integer all = 0;
    private Integer usable = 0;
    private Integer today = 0;
    private String shopUrl;

    public int getAll() {
        return all;
    }

    public String getShopUrl() {
        return shopUrl;
    }

    public int getToday() {
        return today;
    }

    public int getUsable() {
        return usable;
    }

    public void setAll(int all) {
        this.all = all;
    }

    public void setShopUrl(String shopUrl) {
        this.shopUrl = shopUrl;
    }

    public void setToday(int today) {
        this.today = today;
    }

    public void setUsable(int usable) {
        this.usable = usable;
    }
}
