/*
 * Pairs the CircleImageView attribute array with index constants. After
 * obtainStyledAttributes(attrs, CircleImageView), index 1 reads attribute 2130968837, which equals
 * R$attr.civ_border_color.
 */
package com.selveno.bdlivepush;

public final class R$styleable {
    public static final int CircleImageView_civ_background_color = 0;
    public static final int CircleImageView_civ_border_color = 1;
    public static final int CircleImageView_civ_border_overlay = 2;
    public static final int CircleImageView_civ_border_width = 3;
    public static final int CircleImageView_civ_circle_background_color = 4;
    /**
     * Each index constant must keep matching its position in this array; indices 0 to 4 cover its
     * five entries.
     */
    public static final int[] CircleImageView = {2130968836, 2130968837, 2130968838, 2130968839, 2130968840};

    private R$styleable() {
    }
}
