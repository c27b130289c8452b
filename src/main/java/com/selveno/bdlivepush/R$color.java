/*
 * Maps color resource names to integer IDs. Each ID must be resolved to an actual ARGB value, for
 * example with ContextCompat.getColor(context, id) or Resources.getColor, before it is drawn. The
 * class holds no state and cannot be instantiated, so every member is read statically.
 */
package com.selveno.bdlivepush;

public final class R$color {
    /**
     * Every field is a compile-time constant, so Java copies its value into each class that reads
     * it; a changed value here takes effect only in classes recompiled against it.
     */
    public static final int alivc_color_gry = 2131099676;
    public static final int beauty_item_select_color = 2131099687;
    public static final int caster_color = 2131099706;
    public static final int caster_layout_text_color = 2131099707;
    public static final int color_background_black = 2131099718;
    public static final int color_background_green = 2131099719;
    public static final int color_background_transparent = 2131099720;
    public static final int color_background_white = 2131099721;
    public static final int color_bg_beauty_container = 2131099722;
    public static final int color_bg_beauty_divider = 2131099723;
    public static final int color_bg_beauty_item_divider = 2131099724;
    public static final int color_bg_beauty_item_secondary = 2131099725;
    public static final int color_bg_beauty_seek_bar = 2131099726;
    public static final int color_bg_beauty_seek_bar_dot = 2131099727;
    public static final int color_bg_beauty_type_default = 2131099728;
    public static final int color_bg_border_model = 2131099729;
    public static final int color_text_white = 2131099730;
    /**
     * Handing one of these IDs straight to a method that expects a color, such as
     * TextView.setTextColor(int), paints the ID's bits as a color instead of the resource's value.
     */
    public static final int google_blue = 2131099793;
    public static final int google_green = 2131099794;
    public static final int google_red = 2131099795;
    public static final int google_yellow = 2131099796;
    public static final int gray_20 = 2131099799;
    public static final int gray_21 = 2131099800;
    public static final int gray_63 = 2131099806;
    public static final int gray_6c = 2131099807;
    public static final int gray_7b = 2131099808;
    public static final int gray_c8 = 2131099817;
    public static final int gray_e0 = 2131099820;
    public static final int old_google_blue = 2131100678;
    public static final int old_google_green = 2131100679;
    public static final int old_google_red = 2131100680;
    public static final int old_google_yellow = 2131100681;
    public static final int switch_bar_on_color = 2131100724;
    public static final int text_black = 2131100733;
    public static final int text_green = 2131100734;
    public static final int thumbGradient = 2131100741;
    public static final int title_bg_grey_color = 2131100743;
    public static final int trackGradient = 2131100748;
    public static final int wheel_white = 2131100773;

    private R$color() {
    }
}
