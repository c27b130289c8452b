package com.selveno.bdregioncircle;

/**
 * Holds view ID resources, all with type byte 0x09, for use with findViewById and layout
 * references. The IDs are not contiguous. For example, approve_count is 0x7f0900ab and follows
 * approveText at 0x7f0900a9, so no arithmetic on these values gives a neighbouring view's ID.
 * Near-duplicate names are distinct entries with distinct values. For example, bottom_container is
 * 0x7f09010d and bottom_contianer is 0x7f09010e, and back and back_btn are also separate. Choosing
 * one name for the other resolves to a different view, or to none in a layout that lacks it. Names
 * are used exactly as declared. Each value is a compile-time constant copied into the code that
 * reads it, so if an ID changes, every class that uses it has to be recompiled before its lookups
 * match again.
 */
public final class R$id {

    // aapt resource value: 0x7f090059

    public static final int active_icon = 0x7f090059;
    // aapt resource value: 0x7f09007e

    public static final int address = 0x7f09007e;
    // aapt resource value: 0x7f0900a6

    public static final int appbar = 0x7f0900a6;
    // aapt resource value: 0x7f0900a7

    public static final int approve = 0x7f0900a7;
    // aapt resource value: 0x7f0900a8

    public static final int approveImage = 0x7f0900a8;
    // aapt resource value: 0x7f0900a9

    public static final int approveText = 0x7f0900a9;
    // aapt resource value: 0x7f0900ab

    public static final int approve_count = 0x7f0900ab;
    // aapt resource value: 0x7f0900ac

    public static final int approve_icon = 0x7f0900ac;
    // aapt resource value: 0x7f0900ce

    public static final int author_tag = 0x7f0900ce;
    // aapt resource value: 0x7f0900d6

    public static final int auto_scroll_view = 0x7f0900d6;
    // aapt resource value: 0x7f0900db

    public static final int back = 0x7f0900db;
    // aapt resource value: 0x7f0900dc

    public static final int back_btn = 0x7f0900dc;
    // aapt resource value: 0x7f09010d

    public static final int bottom_container = 0x7f09010d;
    // aapt resource value: 0x7f09010e

    public static final int bottom_contianer = 0x7f09010e;
    // aapt resource value: 0x7f090115

    public static final int bottom_view = 0x7f090115;
    // aapt resource value: 0x7f090135

    public static final int bucket = 0x7f090135;
    // aapt resource value: 0x7f0901c1

    public static final int check = 0x7f0901c1;
    // aapt resource value: 0x7f0901c2

    public static final int check_icon = 0x7f0901c2;
    // aapt resource value: 0x7f0901c3

    public static final int check_tab = 0x7f0901c3;
    // aapt resource value: 0x7f0901c4

    public static final int check_viewpager = 0x7f0901c4;
    // aapt resource value: 0x7f0901d4

    public static final int circle_type_tab_desc = 0x7f0901d4;
    // aapt resource value: 0x7f0901d5

    public static final int circle_type_tab_name = 0x7f0901d5;
    // aapt resource value: 0x7f0901e5

    public static final int close = 0x7f0901e5;
    // aapt resource value: 0x7f0901e7

    public static final int close_btn = 0x7f0901e7;
    // aapt resource value: 0x7f090206

    public static final int comment = 0x7f090206;
    // aapt resource value: 0x7f090207

    public static final int commentImage = 0x7f090207;
    // aapt resource value: 0x7f090209

    public static final int commentText = 0x7f090209;
    // aapt resource value: 0x7f09020a

    public static final int comment_bottom = 0x7f09020a;
    // aapt resource value: 0x7f090221

    public static final int container = 0x7f090221;
    // aapt resource value: 0x7f090224

    public static final int content = 0x7f090224;
    // aapt resource value: 0x7f090239

    public static final int count = 0x7f090239;
    // aapt resource value: 0x7f09023f

    public static final int cover = 0x7f09023f;
    // aapt resource value: 0x7f090244

    public static final int covers = 0x7f090244;
    // aapt resource value: 0x7f090274

    public static final int describe = 0x7f090274;
    // aapt resource value: 0x7f090292

    public static final int distance = 0x7f090292;
    // aapt resource value: 0x7f09029a

    public static final int division = 0x7f09029a;
    // aapt resource value: 0x7f09029c

    public static final int division_icon = 0x7f09029c;
    // aapt resource value: 0x7f0902a3

    public static final int double_refresh_cover = 0x7f0902a3;
    // aapt resource value: 0x7f0902a4

    public static final int double_refresh_play_num = 0x7f0902a4;
    // aapt resource value: 0x7f0902a5

    public static final int double_refresh_title = 0x7f0902a5;
    // aapt resource value: 0x7f09031b

    public static final int follow = 0x7f09031b;
    // aapt resource value: 0x7f090345

    public static final int go_item = 0x7f090345;
    // aapt resource value: 0x7f090346

    public static final int go_login = 0x7f090346;
    // aapt resource value: 0x7f090349

    public static final int go_shop = 0x7f090349;
    // aapt resource value: 0x7f09034f

    public static final int goods = 0x7f09034f;
    // aapt resource value: 0x7f090350

    public static final int goods_arrow = 0x7f090350;
    // aapt resource value: 0x7f090353

    public static final int goods_name = 0x7f090353;
    // aapt resource value: 0x7f090354

    public static final int goods_name_count = 0x7f090354;
    // aapt resource value: 0x7f090355

    public static final int goods_name_reset = 0x7f090355;
    // aapt resource value: 0x7f090368

    public static final int headpic = 0x7f090368;
    // aapt resource value: 0x7f0903ae

    public static final int image = 0x7f0903ae;
    // aapt resource value: 0x7f09042a

    public static final int list = 0x7f09042a;
    // aapt resource value: 0x7f09044f

    public static final int llAlert = 0x7f09044f;
    // aapt resource value: 0x7f090455

    public static final int loading = 0x7f090455;
    // aapt resource value: 0x7f090458

    public static final int loc_arrow = 0x7f090458;
    // aapt resource value: 0x7f09045c

    public static final int location = 0x7f09045c;
    // aapt resource value: 0x7f09045d

    public static final int location_icon = 0x7f09045d;
    // aapt resource value: 0x7f09045e

    public static final int location_list = 0x7f09045e;
    // aapt resource value: 0x7f090468

    public static final int look = 0x7f090468;
    // aapt resource value: 0x7f0904df

    public static final int name = 0x7f0904df;
    // aapt resource value: 0x7f0904f0

    public static final int nearby_item_arrow = 0x7f0904f0;
    // aapt resource value: 0x7f0904f1

    public static final int nearby_item_desc = 0x7f0904f1;
    // aapt resource value: 0x7f0904f2

    public static final int nearby_item_follow = 0x7f0904f2;
    // aapt resource value: 0x7f0904f3

    public static final int nearby_item_logo = 0x7f0904f3;
    // aapt resource value: 0x7f0904f4

    public static final int nearby_item_name = 0x7f0904f4;
    // aapt resource value: 0x7f0904f5

    public static final int nearby_item_theme_cover = 0x7f0904f5;
    // aapt resource value: 0x7f0904f6

    public static final int nearby_item_theme_title = 0x7f0904f6;
    // aapt resource value: 0x7f0904f7

    public static final int nearby_item_themes = 0x7f0904f7;
    // aapt resource value: 0x7f0904f8

    public static final int nearby_list = 0x7f0904f8;
    // aapt resource value: 0x7f0904f9

    public static final int nearby_more = 0x7f0904f9;
    // aapt resource value: 0x7f0904fa

    public static final int neighbours = 0x7f0904fa;
    // aapt resource value: 0x7f09051e

    public static final int no_data = 0x7f09051e;
    // aapt resource value: 0x7f09051f

    public static final int no_data_view = 0x7f09051f;
    // aapt resource value: 0x7f09052b

    public static final int no_remark = 0x7f09052b;
    // aapt resource value: 0x7f090565

    public static final int page_nav = 0x7f090565;
    // aapt resource value: 0x7f090566

    public static final int page_out = 0x7f090566;
    // aapt resource value: 0x7f090574

    public static final int pass = 0x7f090574;
    // aapt resource value: 0x7f0905a6

    public static final int play_btn = 0x7f0905a6;
    // aapt resource value: 0x7f0905aa

    public static final int play_num = 0x7f0905aa;
    // aapt resource value: 0x7f0905b0

    public static final int player = 0x7f0905b0;
    // aapt resource value: 0x7f0905b1

    public static final int player_container = 0x7f0905b1;
    // aapt resource value: 0x7f0905e8

    public static final int price = 0x7f0905e8;
    // aapt resource value: 0x7f0905e9

    public static final int price_cross = 0x7f0905e9;
    // aapt resource value: 0x7f090614

    public static final int progress = 0x7f090614;
    // aapt resource value: 0x7f09063b

    public static final int recyclerview = 0x7f09063b;
    // aapt resource value: 0x7f09063c

    public static final int refresh = 0x7f09063c;
    // aapt resource value: 0x7f09063f

    public static final int refresh_list = 0x7f09063f;
    // aapt resource value: 0x7f090640

    public static final int refuse = 0x7f090640;
    // aapt resource value: 0x7f090642

    public static final int region = 0x7f090642;
    // aapt resource value: 0x7f090643

    public static final int region_approve_count = 0x7f090643;
    // aapt resource value: 0x7f090644

    public static final int region_follow = 0x7f090644;
    // aapt resource value: 0x7f090645

    public static final int region_follow_count = 0x7f090645;
    // aapt resource value: 0x7f090653

    public static final int region_name = 0x7f090653;
    // aapt resource value: 0x7f090654

    public static final int region_photo = 0x7f090654;
    // aapt resource value: 0x7f09065e

    public static final int remark_text = 0x7f09065e;
    // aapt resource value: 0x7f090660

    public static final int replay = 0x7f090660;
    // aapt resource value: 0x7f090661

    public static final int reply = 0x7f090661;
    // aapt resource value: 0x7f090662

    public static final int reply_count = 0x7f090662;
    // aapt resource value: 0x7f090663

    public static final int reply_icon = 0x7f090663;
    // aapt resource value: 0x7f090664

    public static final int reply_list = 0x7f090664;
    // aapt resource value: 0x7f090665

    public static final int reply_name = 0x7f090665;
    // aapt resource value: 0x7f090667

    public static final int report = 0x7f090667;
    // aapt resource value: 0x7f090681

    public static final int right_view = 0x7f090681;
    // aapt resource value: 0x7f090692

    public static final int sale = 0x7f090692;
    // aapt resource value: 0x7f090695

    public static final int save = 0x7f090695;
    // aapt resource value: 0x7f0906ac

    public static final int scroll_circle_load_line = 0x7f0906ac;
    // aapt resource value: 0x7f0906ad

    public static final int scroll_circle_load_text = 0x7f0906ad;
    // aapt resource value: 0x7f0906ae

    public static final int scroll_circle_video_list = 0x7f0906ae;
    // aapt resource value: 0x7f0906af

    public static final int scroll_circle_video_load = 0x7f0906af;
    // aapt resource value: 0x7f0906b2

    public static final int scroll_views = 0x7f0906b2;
    // aapt resource value: 0x7f0906b4

    public static final int search = 0x7f0906b4;
    // aapt resource value: 0x7f0906b8

    public static final int search_btn = 0x7f0906b8;
    // aapt resource value: 0x7f0906c4

    public static final int search_list = 0x7f0906c4;
    // aapt resource value: 0x7f0906d8

    public static final int select_division = 0x7f0906d8;
    // aapt resource value: 0x7f0906d9

    public static final int select_goods = 0x7f0906d9;
    // aapt resource value: 0x7f0906de

    public static final int select_location = 0x7f0906de;
    // aapt resource value: 0x7f0906f1

    public static final int share = 0x7f0906f1;
    // aapt resource value: 0x7f0906f2

    public static final int shareImage = 0x7f0906f2;
    // aapt resource value: 0x7f0906f3

    public static final int shareText = 0x7f0906f3;
    // aapt resource value: 0x7f0906fe

    public static final int shop_name = 0x7f0906fe;
    // aapt resource value: 0x7f090767

    public static final int storage = 0x7f090767;
    // aapt resource value: 0x7f09077f

    public static final int tab = 0x7f09077f;
    // aapt resource value: 0x7f090786

    public static final int tablayout = 0x7f090786;
    // aapt resource value: 0x7f0907ba

    public static final int theme_list = 0x7f0907ba;
    // aapt resource value: 0x7f0907bb

    public static final int theme_refresh = 0x7f0907bb;
    // aapt resource value: 0x7f0907bd

    public static final int time = 0x7f0907bd;
    // aapt resource value: 0x7f0907cb

    public static final int title = 0x7f0907cb;
    // aapt resource value: 0x7f0907e3

    public static final int top = 0x7f0907e3;
    // aapt resource value: 0x7f0907eb

    public static final int top_container = 0x7f0907eb;
    // aapt resource value: 0x7f090806

    public static final int tvAlert = 0x7f090806;
    // aapt resource value: 0x7f090809

    public static final int tvConfirm = 0x7f090809;
    // aapt resource value: 0x7f090825

    public static final int type_confirm_button = 0x7f090825;
    // aapt resource value: 0x7f090826

    public static final int type_list = 0x7f090826;
    // aapt resource value: 0x7f090827

    public static final int type_name = 0x7f090827;
    // aapt resource value: 0x7f090838

    public static final int unlogin_view = 0x7f090838;
    // aapt resource value: 0x7f09083a

    public static final int upload_progress = 0x7f09083a;
    // aapt resource value: 0x7f09084d

    public static final int user_container = 0x7f09084d;
    // aapt resource value: 0x7f090852

    public static final int user_list = 0x7f090852;
    // aapt resource value: 0x7f090859

    public static final int username = 0x7f090859;
    // aapt resource value: 0x7f090866

    public static final int video = 0x7f090866;
    // aapt resource value: 0x7f09087f

    public static final int view_pager = 0x7f09087f;
    // aapt resource value: 0x7f090880

    public static final int view_reply = 0x7f090880;

    /**
     * The constructor is private so that this constants holder is never instantiated.
     */
    private R$id() {
    }
}
