/*
 * Describes one floating item with an icon, a link, a picture type, a show value and a weight,
 * keyed by an Integer id.
 */
package com.selveno.bdarticles.entity;

public class FloatDigital {

    private String icon;
    /**
     * All numeric fields are boxed Integers with no defaults, so each reads back null until set
     * and unboxing an unset one throws NullPointerException.
     */
    private Integer id;
    private String link;
    private Integer picType;
    private Integer show;
    private Integer weight;

    public String getIcon() {
        return icon;
    }

    public Integer getId() {
        return id;
    }

    public String getLink() {
        return link;
    }

    public Integer getPicType() {
        return picType;
    }

    public Integer getShow() {
        return show;
    }

    public Integer getWeight() {
        return weight;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setPicType(Integer picType) {
        this.picType = picType;
    }

    public void setShow(Integer show) {
        this.show = show;
    }

    public void setWeight(Integer weight) {
        this.weight = weight;
    }
}
