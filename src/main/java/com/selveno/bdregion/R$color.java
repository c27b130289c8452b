/*
 * Gives each named color used in this package a fixed integer identifier, read only through static
 * access.
 */
package com.selveno.bdregion;

public final class R$color {
    public static final int anchor_tab_color = 2131099677;
    public static final int follow_text_color = 2131099785;
    public static final int message_action_color = 2131100616;
    public static final int message_title_color = 2131100617;
    public static final int regionTabSelect = 2131100705;
    public static final int search_tab_text = 2131100715;
    public static final int tagBlue = 2131100731;

    /**
     * The private constructor keeps the class from being instantiated.
     */
    private R$color() {
    }
}
