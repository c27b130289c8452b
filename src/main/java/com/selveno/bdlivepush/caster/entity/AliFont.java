/*
 * Maps a normal and a bold text style to the font name string that getValue returns.
 */
package com.selveno.bdlivepush.caster.entity;

public enum AliFont {
    NORMAL("KaiTi"),
    BOLD("NotoSansHans-Bold");
    private String value;

    private AliFont(String value) {
        this.value = value;
    }
    public String getValue() {
        return value;
    }
}
