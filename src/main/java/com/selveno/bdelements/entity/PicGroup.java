/*
 * Groups a list of CommonItem entries under a String type; both are stored and returned as given
 * and are null until set.
 */
package com.selveno.bdelements.entity;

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
