package com.selveno.bdviews.entity;

/**
 * One choice shown as an icon and a title (beauty list, picture option grid).
 */
public class OptionItem {

    /**
     * Public and mutable, so anyone holding an item can change it after construction.
     */
    public int icon;
    public String title;

    public OptionItem(int icon, String title) {
        this.icon = icon;
        this.title = title;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }
}
