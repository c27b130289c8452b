/*
 * Maps each drawable name to a fixed int ID, one static final field each. The values rise strictly
 * in listing order from 2131230868 to 2131231626 with gaps, so no two names share a value. Each
 * field is set from a literal, so code using these names gets the number copied in when that code
 * is compiled, and it must be rebuilt if a value here changes.
 */
package com.selveno.bdregionlive;

public final class R$drawable {
    /**
     * The values do not form a dense range. back_bg_r2_right and back_select_r2_right sit at
     * back_bg plus 1 and plus 2, but bg_black jumps to plus 23 (2131230891), so an ID cannot be
     * reached by counting on from another name.
     */
    public static final int back_bg = 2131230868;
    public static final int back_bg_r2_right = 2131230869;
    public static final int back_select_r2_right = 2131230870;
    public static final int bg_black = 2131230891;
    public static final int blue_r50_bg = 2131230905;
    public static final int bottom_preview_bg = 2131230907;
    public static final int bottom_shadow_bg_r3 = 2131230911;
    public static final int bottom_shadow_bg_r4 = 2131230912;
    public static final int ff6767_r3 = 2131231025;
    /**
     * follow_btn_border (2131231033) and folow_btn_border (2131231037) are two separate constants
     * one letter apart; using one in place of the other still compiles but yields the other ID.
     */
    public static final int follow_btn_border = 2131231033;
    public static final int follow_plus = 2131231035;
    public static final int folow_btn_border = 2131231037;
    public static final int go_r4_bottom_trans80 = 2131231051;
    public static final int gray_d9_r3 = 2131231063;
    public static final int gray_f6_r4 = 2131231064;
    public static final int gray_r25 = 2131231066;
    public static final int grayd_r4_bg = 2131231068;
    public static final int grayf8_r12 = 2131231070;
    public static final int grayf8_r25_bg = 2131231071;
    public static final int ic_antoutline_setting = 2131231085;
    public static final int ic_md_keyboard_arrow_right = 2131231112;
    public static final int live_ground_r8_bottom_bg = 2131231311;
    public static final int live_ground_r8_right_bg = 2131231312;
    public static final int live_message_bg = 2131231313;
    public static final int live_play_follow_bg = 2131231316;
    public static final int live_status_bg = 2131231317;
    public static final int live_status_bg_gray = 2131231318;
    public static final int pre_live_horizontal_shaodow = 2131231437;
    public static final int red_r25 = 2131231450;
    public static final int round_timeline = 2131231458;
    public static final int salient_icon_back = 2131231464;
    public static final int shadow_10_r4 = 2131231483;
    public static final int title_pre_red = 2131231531;
    public static final int top_shadow_bg_r3 = 2131231540;
    public static final int top_shadow_bg_r4 = 2131231541;
    public static final int top_view_shadow = 2131231542;
    public static final int trans_20_r25_left = 2131231549;
    public static final int trans_20_r3 = 2131231550;
    public static final int trans_50_r2 = 2131231555;
    public static final int trans_bg_32 = 2131231558;
    public static final int trans_bg_40_r3 = 2131231559;
    public static final int trans_bg_45_r25 = 2131231561;
    public static final int trans_bg_50_r4 = 2131231563;
    public static final int trans_shite_gra = 2131231568;
    public static final int user_bottom_pop_bg = 2131231593;
    public static final int white_border = 2131231610;
    public static final int white_border_r3 = 2131231611;
    public static final int white_bottom_r3 = 2131231612;
    public static final int white_top_r12 = 2131231626;

    /**
     * With the class final and the constructor private, no instance or subclass can be made
     * outside this class; the fields are read statically.
     */
    private R$drawable() {
    }
}
