/*
 * Holds integer IDs of four custom view attributes; the same values appear in R$styleable's
 * CircleImageView array, through which a view reads them.
 */
package com.selveno.bdlivepush;

public final class R$attr {
    public static final int civ_border_color = 2130968837;
    public static final int civ_border_overlay = 2130968838;
    public static final int civ_border_width = 2130968839;
    public static final int civ_circle_background_color = 2130968840;

    private R$attr() {
    }
}
