/*
 * Pairs a list of Page tabs with an int init, which is 0 unless set; neither accessor copies or
 * checks the list.
 */
package com.selveno.bdelements.entity;

import java.util.List;

public class PageWithInit {

    private int init;

    private List<Page> tabs;

    public int getInit() {
        return init;
    }

    public List<Page> getTabs() {
        return tabs;
    }

    public void setInit(int init) {
        this.init = init;
    }

    public void setTabs(List<Page> tabs) {
        this.tabs = tabs;
    }
}
