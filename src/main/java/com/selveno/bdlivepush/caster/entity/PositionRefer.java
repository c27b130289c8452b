/*
 * Nine anchor positions, namely the four corners, the centre and the middle of each edge, each
 * mapped to a camel-case string like "bottomRight".
 */
package com.selveno.bdlivepush.caster.entity;

public enum PositionRefer {
    TOP_LEFT("topLeft"),
    TOP_RIGHT("topRight"),
    BOTTOM_LEFT("bottomLeft"),
    BOTTOM_RIGHT("bottomRight"),
    CENTER("center"),
    TOP_CENTER("topCenter"),
    BOTTOM_CENTER("bottomCenter"),
    LEFT_CENTER("leftCenter"),
    RIGHT_CENTER("rightCenter");
    private String value;

    private PositionRefer(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

}
