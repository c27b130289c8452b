package com.selveno.bdcircle.entity;

/**
 * A page's settings. config is JSON text: for the circle main page, "tag" (the tabs, a list of
 * CircleTab) and "ids" (the circles the first kind of tab lists, comma separated).
 */
public class Page {
    /**
     * Raw JSON text that callers parse themselves.
     */
    private String config;

    public String getConfig() {
        return config;
    }
}
