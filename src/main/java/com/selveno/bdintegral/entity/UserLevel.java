package com.selveno.bdintegral.entity;

/**
 * A user's level: its name and badge icon (a URL, may be empty).
 */
public class UserLevel {

    private String name;
    /**
     * Nothing here checks it, so it may be empty; check it before loading.
     */
    private String icon;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
