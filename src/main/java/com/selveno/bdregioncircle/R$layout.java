package com.selveno.bdregioncircle;

/**
 * Holds layout resource IDs, all with type byte 0x0c, for inflating views, activities, fragments,
 * dialogs and list items. The entry index is the low 16 bits, for example 0x7f0c0024 gives entry
 * 0x0024. Names such as chilsren_comment_item stay exactly as declared, because the field name is
 * the only way code reaches the ID. Like the other constants here, the values are inlined into the
 * classes that use them.
 */
public final class R$layout {

    // aapt resource value: 0x7f0c0024

    public static final int activity_anchor_circle_detail = 0x7f0c0024;
    // aapt resource value: 0x7f0c0030

    public static final int activity_circle_detail = 0x7f0c0030;
    // aapt resource value: 0x7f0c0032

    public static final int activity_circle_play = 0x7f0c0032;
    // aapt resource value: 0x7f0c0033

    public static final int activity_circle_region_all = 0x7f0c0033;
    // aapt resource value: 0x7f0c0034

    public static final int activity_circle_save = 0x7f0c0034;
    // aapt resource value: 0x7f0c0062

    public static final int activity_location_list = 0x7f0c0062;
    // aapt resource value: 0x7f0c0095

    public static final int anchor_circle_list_item = 0x7f0c0095;
    // aapt resource value: 0x7f0c00da

    public static final int chilsren_comment_item = 0x7f0c00da;
    // aapt resource value: 0x7f0c00db

    public static final int circle_double_refresh_item = 0x7f0c00db;
    // aapt resource value: 0x7f0c00dc

    public static final int circle_element_tab = 0x7f0c00dc;
    // aapt resource value: 0x7f0c00dd

    public static final int circle_list_item = 0x7f0c00dd;
    // aapt resource value: 0x7f0c00de

    public static final int circle_nearby_item = 0x7f0c00de;
    // aapt resource value: 0x7f0c00df

    public static final int circle_nearby_theme_item = 0x7f0c00df;
    // aapt resource value: 0x7f0c00e5

    public static final int circle_region_item = 0x7f0c00e5;
    // aapt resource value: 0x7f0c00e6

    public static final int circle_region_theme_item = 0x7f0c00e6;
    // aapt resource value: 0x7f0c00e8

    public static final int circle_tab_list_item = 0x7f0c00e8;
    // aapt resource value: 0x7f0c00ef

    public static final int comment_list_item = 0x7f0c00ef;
    // aapt resource value: 0x7f0c00f0

    public static final int comment_view = 0x7f0c00f0;
    // aapt resource value: 0x7f0c00f1

    public static final int commodity_pop_view = 0x7f0c00f1;
    // aapt resource value: 0x7f0c0110

    public static final int dialog_circle_check = 0x7f0c0110;
    // aapt resource value: 0x7f0c0112

    public static final int dialog_commend_user = 0x7f0c0112;
    // aapt resource value: 0x7f0c0113

    public static final int dialog_commend_user_item = 0x7f0c0113;
    // aapt resource value: 0x7f0c011a

    public static final int dialog_type_choose = 0x7f0c011a;
    // aapt resource value: 0x7f0c012b

    public static final int element_circle_video_scroll = 0x7f0c012b;
    // aapt resource value: 0x7f0c016b

    public static final int fragment_circle_check = 0x7f0c016b;
    // aapt resource value: 0x7f0c016c

    public static final int fragment_circle_elements = 0x7f0c016c;
    // aapt resource value: 0x7f0c016d

    public static final int fragment_circle_list = 0x7f0c016d;
    // aapt resource value: 0x7f0c016f

    public static final int fragment_circle_player = 0x7f0c016f;
    // aapt resource value: 0x7f0c0170

    public static final int fragment_circle_player2 = 0x7f0c0170;
    // aapt resource value: 0x7f0c0173

    public static final int fragment_circle_tab_list = 0x7f0c0173;
    // aapt resource value: 0x7f0c01a6

    public static final int fragment_search_single = 0x7f0c01a6;
    // aapt resource value: 0x7f0c01b2

    public static final int fragment_user_circle = 0x7f0c01b2;
    // aapt resource value: 0x7f0c01d8

    public static final int item_image = 0x7f0c01d8;
    // aapt resource value: 0x7f0c01f0

    public static final int item_view_circle_video = 0x7f0c01f0;
    // aapt resource value: 0x7f0c0207

    public static final int location_list_item = 0x7f0c0207;
    // aapt resource value: 0x7f0c026a

    public static final int player_bottom = 0x7f0c026a;
    // aapt resource value: 0x7f0c026c

    public static final int player_right = 0x7f0c026c;
    // aapt resource value: 0x7f0c02c4

    public static final int type_select_item = 0x7f0c02c4;
    // aapt resource value: 0x7f0c02ca

    public static final int user_circle_list_item = 0x7f0c02ca;
    // aapt resource value: 0x7f0c02d2

    public static final int video_play_item = 0x7f0c02d2;
    // aapt resource value: 0x7f0c02d4

    public static final int view_active_message = 0x7f0c02d4;
    // aapt resource value: 0x7f0c02eb

    public static final int view_circle_double_refresh = 0x7f0c02eb;
    // aapt resource value: 0x7f0c031c

    public static final int view_nearby_commend = 0x7f0c031c;
    // aapt resource value: 0x7f0c031f

    public static final int view_no_data = 0x7f0c031f;
    // aapt resource value: 0x7f0c0345

    public static final int view_unlogin = 0x7f0c0345;

    /**
     * The constructor is private so that this constants holder is never instantiated.
     */
    private R$layout() {
    }
}
