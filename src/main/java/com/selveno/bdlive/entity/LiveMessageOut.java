/*
 * Pairs two LiveMessage lists, lt and zb, behind plain accessors; each stays null until set and is
 * the caller's own reference.
 */
package com.selveno.bdlive.entity;

import java.util.List;

public class LiveMessageOut {
    private List<LiveMessage> lt;
    private List<LiveMessage> zb;

    public List<LiveMessage> getLt() {
        return lt;
    }

    public List<LiveMessage> getZb() {
        return zb;
    }

    public void setLt(List<LiveMessage> lt) {
        this.lt = lt;
    }

    public void setZb(List<LiveMessage> zb) {
        this.zb = zb;
    }
}
