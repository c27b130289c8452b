package com.selveno.bdregioncircle;

/**
 * Holds drawable resource IDs, all with type byte 0x08. The entry index is the low 16 bits, so
 * bg_gray is 0x7f0800ad, giving entry 0x00ad. The fields are not listed in ID order:
 * title_shadow_bg is 0x7f08032c and comes before title_pre_red at 0x7f08032b. Code should
 * therefore read these by name and never rely on one ID following another. As static final ints,
 * the values are inlined into the classes that use them.
 */
public final class R$drawable {

    // aapt resource value: 0x7f0800ad

    public static final int bg_gray = 0x7f0800ad;
    // aapt resource value: 0x7f080250

    public static final int live_ground_r8_right_bg = 0x7f080250;
    // aapt resource value: 0x7f0802ca

    public static final int poi_bg = 0x7f0802ca;
    // aapt resource value: 0x7f08032c

    public static final int title_shadow_bg = 0x7f08032c;
    // aapt resource value: 0x7f08032b

    public static final int title_pre_red = 0x7f08032b;
    // aapt resource value: 0x7f080091

    public static final int author_tag_bg = 0x7f080091;
    // aapt resource value: 0x7f0800bf

    public static final int bottom_shadow_bg_r3 = 0x7f0800bf;
    // aapt resource value: 0x7f0800c0

    public static final int bottom_shadow_bg_r4 = 0x7f0800c0;
    // aapt resource value: 0x7f0800fc

    public static final int circle_comment_close = 0x7f0800fc;
    // aapt resource value: 0x7f0800fd

    public static final int circle_tab_r50 = 0x7f0800fd;
    // aapt resource value: 0x7f0800fe

    public static final int cirlce_region_tab = 0x7f0800fe;
    // aapt resource value: 0x7f080103

    public static final int commodity_pop_bg = 0x7f080103;
    // aapt resource value: 0x7f080104

    public static final int commodity_pop_page_position = 0x7f080104;
    // aapt resource value: 0x7f08013b

    public static final int follow_plus = 0x7f08013b;
    // aapt resource value: 0x7f08014c

    public static final int go_r50_bg = 0x7f08014c;
    // aapt resource value: 0x7f08014d

    public static final int go_shop_btn_bg = 0x7f08014d;
    // aapt resource value: 0x7f08015d

    public static final int grayf6_r8 = 0x7f08015d;
    // aapt resource value: 0x7f080161

    public static final int grayf8_r4_bg = 0x7f080161;
    // aapt resource value: 0x7f080184

    public static final int ic_mb_plus_red = 0x7f080184;
    // aapt resource value: 0x7f0802cf

    public static final int price_minus_line = 0x7f0802cf;
    // aapt resource value: 0x7f0802e9

    public static final int save_division_selector = 0x7f0802e9;
    // aapt resource value: 0x7f0802ea

    public static final int save_loc_selector = 0x7f0802ea;
    // aapt resource value: 0x7f08030f

    public static final int small_video_progressbar = 0x7f08030f;
    // aapt resource value: 0x7f080334

    public static final int top_shadow_bg_r3 = 0x7f080334;
    // aapt resource value: 0x7f080335

    public static final int top_shadow_bg_r4 = 0x7f080335;
    // aapt resource value: 0x7f080345

    public static final int trans_bg_20 = 0x7f080345;
    // aapt resource value: 0x7f080354

    public static final int type_select_bg = 0x7f080354;
    // aapt resource value: 0x7f080355

    public static final int type_select_button = 0x7f080355;
    // aapt resource value: 0x7f080364

    public static final int upload_progress_indeterminate_horizontal = 0x7f080364;
    // aapt resource value: 0x7f080365

    public static final int upload_progressbar_drawable = 0x7f080365;
    // aapt resource value: 0x7f080366

    public static final int upload_progressbar_drawable2 = 0x7f080366;
    // aapt resource value: 0x7f080367

    public static final int upload_progressbar_drawable3 = 0x7f080367;
    // aapt resource value: 0x7f080368

    public static final int upload_progressbar_drawable4 = 0x7f080368;
    // aapt resource value: 0x7f08037a

    public static final int white_border = 0x7f08037a;
    // aapt resource value: 0x7f080382

    public static final int white_r12 = 0x7f080382;

    /**
     * The constructor is private so that this constants holder is never instantiated.
     */
    private R$drawable() {
    }
}
