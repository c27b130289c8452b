/*
 * Mutable bean for one floating advertisement. Plain getters and setters expose picture, link,
 * weight, display tabs and position flags, and only alignType is defaulted again when it is read.
 */
package com.selveno.bdadvertise.entity;

public class FloatAdvertise {

    private String showTabs;
    private Integer weight;
    private String pic;
    private Integer picType;
    /**
     * Both bigStart and alignType start at 0, but a setter can replace either one with null.
     */
    private Integer bigStart = 0;
    private Integer alignType = 0;

    public Integer getAlignType() {
        // A null stored through setAlignType reads back as 0, so callers never unbox null here.
        // getBigStart has no such guard: after setBigStart(null) it returns null.
        return alignType==null?0:alignType;
    }
    private Integer id;
    private String link;

    public Integer getBigStart() {
        return bigStart;
    }

    public Integer getId() {
        return id;
    }

    public String getLink() {
        return link;
    }

    public String getPic() {
        return pic;
    }

    public Integer getPicType() {
        return picType;
    }

    public String getShowTabs() {
        return showTabs;
    }

    public Integer getWeight() {
        return weight;
    }

    public void setAlignType(Integer alignType) {
        this.alignType = alignType;
    }

    public void setBigStart(Integer bigStart) {
        this.bigStart = bigStart;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setPicType(Integer picType) {
        this.picType = picType;
    }

    public void setShowTabs(String showTabs) {
        this.showTabs = showTabs;
    }

    public void setWeight(Integer weight) {
        this.weight = weight;
    }
}
