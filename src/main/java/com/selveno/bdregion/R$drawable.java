/*
 * Lists integer identifiers for the drawables this package refers to, one public static final
 * field per name. The fields are in alphabetical order and their values rise strictly with that
 * order.
 */
package com.selveno.bdregion;

public final class R$drawable {
    /**
     * These three anchor_main_follow constants are separate ids; code picks one by name, and
     * nothing here links them.
     */
    public static final int anchor_main_follow_btn = 2131230844;
    public static final int anchor_main_follow_sel = 2131230845;
    public static final int anchor_main_follow_un = 2131230846;
    public static final int bg_gray = 2131230893;
    public static final int bottom_shadow_bg_r3 = 2131230911;
    public static final int bottom_shadow_bg_r4 = 2131230912;
    public static final int cirlce_region_tab = 2131230974;
    /**
     * follow_btn_border and folow_btn_border are separate constants with different values, so a
     * reference must match the exact spelling to get the intended drawable.
     */
    public static final int follow_btn_border = 2131231033;
    public static final int folow_btn_border = 2131231037;
    public static final int gf2_r4_bg = 2131231043;
    public static final int go_color_r16 = 2131231048;
    public static final int grayf6_r8 = 2131231069;
    public static final int grayf8_r12 = 2131231070;
    public static final int grayf8_r25_bg = 2131231071;
    public static final int ic_fas_fa_check_circle = 2131231103;
    public static final int local_rand = 2131231323;
    public static final int pickview_select_item_orange = 2131231432;
    public static final int region_follow_close = 2131231452;
    public static final int region_tab_indicator = 2131231453;
    public static final int search_element_bg = 2131231472;
    public static final int search_trash_can = 2131231475;
    public static final int top_shadow_bg_r3 = 2131231540;
    public static final int trans_60_r6 = 2131231556;
    public static final int white_border = 2131231610;
    public static final int white_circle = 2131231614;
    public static final int white_r6 = 2131231621;
    public static final int white_top_r12 = 2131231626;
    public static final int zd_tag_bg = 2131231632;

    /**
     * The private constructor blocks instantiation; the fields are reached statically.
     */
    private R$drawable() {
    }
}
