/*
 * Provides unique integer identifiers for the mipmap images this package refers to, in
 * alphabetical order with rising values.
 */
package com.selveno.bdregion;

public final class R$mipmap {
    public static final int anchor_fans_arrow = 2131623949;
    public static final int anchor_main_more = 2131623952;
    public static final int anchor_main_share = 2131623953;
    public static final int circle_play_num_icon = 2131624043;
    public static final int common_cover_default = 2131624066;
    public static final int follw_right_pic = 2131624131;
    /**
     * local_rand_nor and local_rand_sel are two distinct adjacent ids, 2131624215 and 2131624216,
     * not one id with two states.
     */
    public static final int local_rand_nor = 2131624215;
    public static final int local_rand_sel = 2131624216;
    public static final int nav_btn_edit_close = 2131624243;
    public static final int pause_btn = 2131624260;
    public static final int search_nodata = 2131624353;

    private R$mipmap() {
    }
}
