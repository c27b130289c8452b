/*
 * Maps mipmap resource names to integer IDs. They resolve through the same calls as drawables,
 * such as ImageView.setImageResource or ContextCompat.getDrawable. The system picks the variant
 * that matches the screen density at lookup time.
 */
package com.selveno.bdlivepush;

public final class R$mipmap {
    public static final int back = 2131623977;
    public static final int beauty_on = 2131623997;
    public static final int camera_flash_on = 2131624007;
    public static final int camera_id = 2131624008;
    public static final int caster_btn_bottom = 2131624011;
    public static final int caster_compenent_add = 2131624012;
    /**
     * caster_compenent_delete (2131624013) and caster_component_delete (2131624014) are separate
     * constants, so each name loads its own image and swapping one for the other changes what is
     * shown.
     */
    public static final int caster_compenent_delete = 2131624013;
    public static final int caster_component_delete = 2131624014;
    public static final int caster_component_edit = 2131624015;
    public static final int caster_exist = 2131624016;
    /**
     * Each caster_layout_typeN pairs a _sel ID with an _un ID one higher, for example 2131624017
     * and 2131624018 for type1. Refer to both constants by name.
     */
    public static final int caster_layout_type1_sel = 2131624017;
    public static final int caster_layout_type1_un = 2131624018;
    public static final int caster_layout_type2_sel = 2131624019;
    public static final int caster_layout_type2_un = 2131624020;
    public static final int caster_layout_type3_sel = 2131624021;
    public static final int caster_layout_type3_un = 2131624022;
    public static final int caster_layout_type4_sel = 2131624023;
    public static final int caster_layout_type4_un = 2131624024;
    public static final int caster_layout_type5_sel = 2131624025;
    public static final int caster_layout_type5_un = 2131624026;
    public static final int caster_layout_type6_sel = 2131624027;
    public static final int caster_layout_type6_un = 2131624028;
    public static final int caster_move_back = 2131624029;
    public static final int caster_push_start = 2131624030;
    public static final int caster_source_delete_white = 2131624031;
    public static final int caster_source_setting_white = 2131624032;
    public static final int caster_source_sound = 2131624033;
    public static final int ck_goods_checked = 2131624054;
    public static final int ck_goods_uncheked = 2131624055;
    public static final int go = 2131624133;
    public static final int line = 2131624176;
    /**
     * live_comment_close/open (2131624178/2131624179) and push_comment_close/open
     * (2131624309/2131624310) are two independent pairs, so replacing one pair's images leaves the
     * other unchanged.
     */
    public static final int live_comment_close = 2131624178;
    public static final int live_comment_open = 2131624179;
    public static final int live_mopi = 2131624186;
    public static final int live_mopichoose = 2131624187;
    public static final int live_person_icon = 2131624191;
    public static final int live_push_beauty = 2131624197;
    public static final int live_push_default_bg = 2131624198;
    public static final int live_push_goods = 2131624199;
    public static final int live_push_preview = 2131624200;
    public static final int live_push_reverse = 2131624201;
    public static final int live_push_share = 2131624202;
    public static final int live_push_title_edit = 2131624203;
    public static final int live_white = 2131624211;
    public static final int live_whitechoose = 2131624212;
    public static final int loop_icons = 2131624222;
    public static final int music = 2131624230;
    public static final int music_check = 2131624231;
    public static final int not_logged_in_icon = 2131624255;
    /**
     * Values here do not always rise with declaration order: pic_loading (2131624265) is listed
     * before phone_reverse (2131624264), so do not rely on this list being sorted by value.
     */
    public static final int pic_loading = 2131624265;
    public static final int phone_reverse = 2131624264;
    public static final int puhs_more = 2131624305;
    public static final int push_beauty = 2131624306;
    public static final int push_bucket = 2131624307;
    public static final int push_caster = 2131624308;
    public static final int push_comment_close = 2131624309;
    public static final int push_comment_open = 2131624310;
    public static final int push_compenent = 2131624311;
    public static final int push_layout = 2131624312;
    public static final int push_reverse = 2131624313;
    public static final int screenshot = 2131624347;
    public static final int watch_icon = 2131624597;

    /**
     * The private constructor blocks instantiation; the fields are read statically.
     */
    private R$mipmap() {
    }
}
