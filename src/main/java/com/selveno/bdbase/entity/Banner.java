package com.selveno.bdbase.entity;

/**
 * One picture of a banner block, opening its link when tapped.
 */
public class Banner {

    /**
     * No setters: nothing in this class changes these fields.
     */
    private String title;
    /** Picture URL. */
    private String pic;
    private String link;

    public String getTitle() {
        return title;
    }

    public String getPic() {
        return pic;
    }

    public String getLink() {
        return link;
    }
}
