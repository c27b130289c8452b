/*
 * Three effect choices, none, horizontal and vertical, each mapped to a short string code such as
 * "animateH".
 */
package com.selveno.bdlivepush.caster.entity;

public enum  ComponentEffect {
    NONE( "none"),HORIZONTAL( "animateH"),VERTICAL("animateV");
    private String value;
    private ComponentEffect(String value) {
        this.value=value;
    }
    public String getValue() {
        return value;
    }
}
