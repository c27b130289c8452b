/*
 * Groups the SignItem days of a sign-in run with lastDay and todaySigned. lastDay starts at 0 and
 * todaySigned at false, but list stays null until setList is called, so code that iterates getList
 * must check for null first.
 */
package com.selveno.bdintegral.entity;

import java.util.List;

public class SignMission {
    private Integer lastDay = 0;
    private Boolean todaySigned = false;
    private List<SignItem> list;

    public Integer getLastDay() {
        return lastDay;
    }

    public List<SignItem> getList() {
        return list;
    }

    public Boolean getTodaySigned() {
        return todaySigned;
    }

    public void setLastDay(Integer lastDay) {
        this.lastDay = lastDay;
    }

    public void setList(List<SignItem> list) {
        this.list = list;
    }

    public void setTodaySigned(Boolean todaySigned) {
        this.todaySigned = todaySigned;
    }
}
