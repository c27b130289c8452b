package com.selveno.bdregion.entity;

/**
 * A full-width banner picture: its url, the link it opens (may be null) and its height/width
 * ratio.
 */
public class LinePic {
    private String pic;
    private String link;
    /**
     * Defaults to 1, a square, when not set. For example, a width of 1080 with ratio 0.5 gives a
     * height of 540.
     */
    private double ratio = 1;

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public double getRatio() {
        return ratio;
    }

    public void setRatio(double ratio) {
        this.ratio = ratio;
    }
}
