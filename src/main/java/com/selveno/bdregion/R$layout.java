/*
 * Gives each layout in this package a unique integer identifier, listed alphabetically with
 * strictly rising values, so code can refer to a layout by a constant. The class is final with a
 * private constructor. Every field is a public static final int set from a literal, so it compiles
 * into its readers as a constant.
 */
package com.selveno.bdregion;

public final class R$layout {
    /**
     * Names are grouped only by prefix: the activity_ entries sit together at the top, and the
     * fragment_ and view_ entries each form their own run.
     */
    public static final int activity_anchor_main_page = 2131492901;
    public static final int activity_circle_region_all = 2131492915;
    public static final int activity_circle_search = 2131492917;
    public static final int activity_imageview = 2131492941;
    public static final int activity_region_fans = 2131492985;
    public static final int activity_region_main_page = 2131492986;
    public static final int anchor_tab_item = 2131493014;
    public static final int circle_search_item = 2131493095;
    public static final int commend_search_item = 2131493101;
    public static final int element_line_pic = 2131493182;
    public static final int followed_toast = 2131493211;
    public static final int fragment_circle_search_history = 2131493233;
    public static final int fragment_circle_search_list = 2131493234;
    public static final int fragment_follow = 2131493247;
    /**
     * fragment_region_commemd is spelled as it stands here, and callers must use this exact field
     * name.
     */
    public static final int fragment_region_commemd = 2131493282;
    public static final int fragment_region_list = 2131493283;
    public static final int fragment_search_result = 2131493285;
    public static final int fragment_search_single = 2131493286;
    public static final int item_searching = 2131493356;
    public static final int live_search_item = 2131493377;
    public static final int region_fans_item = 2131493517;
    public static final int region_follow_horizontal_item = 2131493518;
    public static final int region_follow_vertical_item = 2131493519;
    /**
     * region_follow_view_item and region_followed_prelive_item are separate layouts from the
     * horizontal and vertical item layouts just above.
     */
    public static final int region_follow_view_item = 2131493520;
    public static final int region_followed_prelive_item = 2131493521;
    public static final int region_list_item = 2131493522;
    public static final int region_tab_item = 2131493523;
    public static final int user_follow_horizontal_item = 2131493579;
    public static final int user_search_item = 2131493581;
    public static final int view_no_follow = 2131493664;
    public static final int view_preview_edit_bottom = 2131493671;
    public static final int view_region_follow_horizontal = 2131493682;
    public static final int view_region_follow_vertical = 2131493683;
    public static final int view_region_followed = 2131493684;
    public static final int view_region_picker_bottom = 2131493685;
    public static final int view_search_history = 2131493691;
    public static final int view_search_no_data = 2131493692;
    public static final int view_searching = 2131493693;
    public static final int view_user_commend_vertical = 2131493704;
    public static final int view_user_follow_horizontal = 2131493706;

    /**
     * No instances exist; the fields are accessed statically.
     */
    private R$layout() {
    }
}
