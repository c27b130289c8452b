/*
 * A plain holder for a tab described over the network: two icon strings, an id, a label and two
 * @ColorInt label colors, which the Net factories of BottomTabData read.
 */
package com.selveno.bdbottomtab.entity;

import androidx.annotation.ColorInt;

public class NetBottomTab {
    private String iconSelect;
    private String iconUnselect;
    private int id;
    private String label;
    @ColorInt
    private int labelColor;
    @ColorInt
    private int labelSelectColor;

    public String getIconSelect() {
        return iconSelect;
    }

    public String getIconUnselect() {
        return iconUnselect;
    }

    /**
     * Boxes the int id. setId unboxes its Integer, so passing null throws NullPointerException.
     */
    public Integer getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public int getLabelColor() {
        return labelColor;
    }

    public int getLabelSelectColor() {
        return labelSelectColor;
    }

    public void setId(Integer i) {
        id = i;
    }

    public void setIconSelect(String s) {
        iconSelect = s;
    }

    public void setIconUnselect(String u) {
        iconUnselect = u;
    }

    public void setLabel(String txt) {
        label = txt;
    }

    public void setLabelColor(@ColorInt int color) {
        labelColor = color;
    }

    public void setLabelSelectColor(@ColorInt int color) {
        labelSelectColor = color;
    }
}
