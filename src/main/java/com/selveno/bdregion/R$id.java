/*
 * Gives each named id a unique integer so code can refer to it by a constant instead of a string.
 * Fields are sorted alphabetically and their values rise strictly with that order, so no two share
 * a number. Every field is a public static final int set from a literal, so its value is copied
 * into each class that reads it at compile time.
 */
package com.selveno.bdregion;

public final class R$id {
    /**
     * Because these fields are constant expressions, they may serve as switch case labels, and
     * since all values here differ, no two labels can collide; changing any number requires
     * recompiling every class that uses it.
     */
    public static final int appbar = 2131296422;
    public static final int back = 2131296475;
    public static final int back_btn = 2131296476;
    /**
     * Values are not evenly spaced: back and back_btn differ by 1, but back_down to
     * bottom_container jumps by 48, from 2131296477 to 2131296525, so no id should be derived from
     * another by adding an offset.
     */
    public static final int back_down = 2131296477;
    /**
     * bottom_container and bottom_contianer are two separate ids with different values; code must
     * use the exact name that matches the element it targets.
     */
    public static final int bottom_container = 2131296525;
    public static final int bottom_contianer = 2131296526;
    public static final int circle_list = 2131296719;
    public static final int circle_title = 2131296723;
    public static final int clear_all = 2131296730;
    public static final int clear_history = 2131296731;
    public static final int clear_search = 2131296734;
    public static final int commend_search = 2131296770;
    public static final int confirm = 2131296798;
    public static final int count_msg = 2131296828;
    public static final int count_text = 2131296829;
    public static final int cover = 2131296831;
    public static final int cover_back_top = 2131296832;
    public static final int current = 2131296845;
    public static final int date_picker = 2131296866;
    public static final int del = 2131296878;
    public static final int describe = 2131296884;
    public static final int distance = 2131296914;
    public static final int distinct_name = 2131296915;
    public static final int divisionPicker = 2131296923;
    public static final int edit_preview = 2131296957;
    public static final int enter_live = 2131296983;
    public static final int fans = 2131297001;
    public static final int fans_count = 2131297003;
    public static final int fans_list = 2131297004;
    public static final int flipper_view_top = 2131297041;
    public static final int follow = 2131297051;
    public static final int follow_btn = 2131297052;
    public static final int follow_count = 2131297055;
    public static final int followed_list = 2131297059;
    public static final int frame = 2131297070;
    public static final int go_shop = 2131297097;
    public static final int go_shop_describe = 2131297098;
    public static final int go_shop_text = 2131297099;
    public static final int go_social = 2131297100;
    public static final int headpic = 2131297128;
    public static final int history_search = 2131297141;
    public static final int line = 2131297307;
    public static final int load_more = 2131297364;
    public static final int loading = 2131297365;
    public static final int location = 2131297372;
    public static final int members = 2131297423;
    public static final int more = 2131297450;
    public static final int name = 2131297503;
    public static final int no_data = 2131297566;
    public static final int no_follow = 2131297568;
    public static final int page_container = 2131297636;
    public static final int page_out = 2131297638;
    public static final int photo = 2131297675;
    public static final int pic = 2131297677;
    public static final int play_num = 2131297706;
    public static final int prelives = 2131297755;
    public static final int preview = 2131297758;
    public static final int preview_container = 2131297760;
    public static final int preview_describe = 2131297761;
    public static final int preview_time = 2131297765;
    public static final int refresh = 2131297852;
    /**
     * From region_follow through region_vert_remove the values run without a gap, each one above
     * the last, but code should still name each field directly rather than count from
     * region_follow.
     */
    public static final int region_follow = 2131297860;
    public static final int region_follow_count = 2131297861;
    public static final int region_follow_horizontal = 2131297862;
    public static final int region_follow_list = 2131297863;
    public static final int region_follow_vertical = 2131297864;
    public static final int region_follow_view = 2131297865;
    /**
     * The region_hori_* and region_vert_* ids come in parallel sets for desc, follow, name and
     * photo; only the vertical side also has region_vert_follow_list and region_vert_remove.
     */
    public static final int region_hori_desc = 2131297866;
    public static final int region_hori_follow = 2131297867;
    public static final int region_hori_name = 2131297868;
    public static final int region_hori_photo = 2131297869;
    public static final int region_item_desc = 2131297870;
    public static final int region_item_follow = 2131297871;
    public static final int region_item_logo = 2131297872;
    public static final int region_item_name = 2131297873;
    public static final int region_list = 2131297874;
    public static final int region_name = 2131297875;
    public static final int region_photo = 2131297876;
    public static final int region_vert_desc = 2131297877;
    public static final int region_vert_follow = 2131297878;
    public static final int region_vert_follow_list = 2131297879;
    public static final int region_vert_name = 2131297880;
    public static final int region_vert_photo = 2131297881;
    public static final int region_vert_remove = 2131297882;
    public static final int scrollView = 2131297958;
    public static final int search = 2131297972;
    public static final int search_list = 2131297988;
    public static final int search_text = 2131297994;
    public static final int searching_icon = 2131297998;
    public static final int searching_view = 2131297999;
    public static final int share = 2131298033;
    public static final int shop_icon = 2131298044;
    public static final int social_icon = 2131298093;
    public static final int social_top = 2131298094;
    public static final int social_top_text = 2131298095;
    public static final int sub_btn = 2131298154;
    public static final int tab = 2131298175;
    public static final int tab_viewpager = 2131298181;
    public static final int tablayout = 2131298182;
    public static final int text = 2131298200;
    public static final int title = 2131298251;
    public static final int top = 2131298275;
    public static final int top_image = 2131298284;
    /**
     * user_commend_vertical, user_follow_list and user_vert_follow_list are separate constants;
     * the vertical list id differs from user_follow_list by 8.
     */
    public static final int user_commend_vertical = 2131298379;
    public static final int user_container = 2131298381;
    public static final int user_follow_list = 2131298384;
    public static final int user_list = 2131298386;
    public static final int user_more = 2131298387;
    public static final int user_vert_follow_list = 2131298392;
    public static final int username = 2131298393;
    /**
     * username and username_down are distinct, adjacent values, 2131298393 and 2131298394.
     */
    public static final int username_down = 2131298394;
    public static final int view_pager = 2131298431;
    public static final int word = 2131298460;
    public static final int words_list = 2131298463;

    /**
     * The private constructor means no instance is created; the fields are read through the class
     * name.
     */
    private R$id() {
    }
}
