/*
 * Holds one card of the scroller as read from the server, with getters only, and orders cards by
 * their date text.
 */
package com.selveno.bdelements.entity;

/** One card of the card scroller; the cards show newest first (date "yyyy-MM-dd"). */
public class ScrollCardItem implements Comparable<ScrollCardItem> {
    private String cover;
    private String title;
    private String subtitle;
    private String date;
    private String link;

    public String getCover() {
        return cover;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getDate() {
        return date;
    }

    public String getLink() {
        return link;
    }

    @Override
    public int compareTo(ScrollCardItem other) {
        // Compares the other card's date to this one, the reverse of natural order, so larger date
        // text sorts first; a null date counts as empty text, which puts undated cards after dated
        // ones.
        String mine = date == null ? "" : date;
        return (other.date == null ? "" : other.date).compareTo(mine);
    }
}
