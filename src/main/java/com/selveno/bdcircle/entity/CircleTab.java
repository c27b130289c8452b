package com.selveno.bdcircle.entity;

/**
 * One tab of the circle main page, from the page config's "tag" list. The id says what the tab
 * lists: 2 hot posts, 3 the posts of the config's circles ("ids"), 4 the newest posts.
 */
public class CircleTab {
    /**
     * Selects which list the tab shows (2, 3 or 4, as above). It is read only.
     */
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
