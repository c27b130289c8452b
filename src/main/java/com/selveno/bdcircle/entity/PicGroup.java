/*
 * Pairs a type string with a list of CommonItem entries; getItems returns the stored list itself,
 * or null when none was set.
 */
package com.selveno.bdcircle.entity;

import java.util.List;

public class PicGroup {
    private List<CommonItem> items;
    private String type;

    public List<CommonItem> getItems() {
        return items;
    }

    public String getType() {
        return type;
    }

    public void setItems(List<CommonItem> items) {
        this.items = items;
    }

    public void setType(String type) {
        this.type = type;
    }
}
