/*
 * Holds six fields with getters and setters only; no field has a default, so the Integer fields
 * id, weight and picType return null until set.
 */
package com.selveno.bdelements.entity;

/**
 * 浮动广告
 */
public class FloatAdvertise {

    private Integer id;
    /**
     * showTabs is kept as one string; this class does no splitting or parsing of it.
     */
    private String showTabs;
    private String pic;
    private Integer weight;
    private Integer picType;
    private String link;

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

    /**
     * Returns null when unset; unboxing it into an int throws NullPointerException.
     */
    public Integer getWeight() {
        return weight;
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
