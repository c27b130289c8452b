/*
 * Holds an open flag and a list of IntegralNoticeCarousel entries through plain getters and
 * setters; both start as null.
 */
package com.selveno.bdintegral.entity;

import java.util.List;

public class AdData {
    private Boolean open;
    private List<IntegralNoticeCarousel> list;

    public List<IntegralNoticeCarousel> getList() {
        return list;
    }

    public Boolean getOpen() {
        return open;
    }

    public void setList(List<IntegralNoticeCarousel> list) {
        this.list = list;
    }

    public void setOpen(Boolean open) {
        this.open = open;
    }
}
