/*
 * Same shape as LiveMessageOut: two LiveMessage lists, lt and zb, with accessors that do no null
 * checks.
 */
package com.selveno.bdlive.entity;

import java.util.List;

public class OperationMessage {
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
