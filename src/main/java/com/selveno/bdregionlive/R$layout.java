/*
 * Maps each layout name to a fixed int ID. All values are distinct, rising in name order from
 * 2131492920 to 2131493705 with gaps. Every field is a constant expression, so callers embed the
 * literal when they are compiled and must be rebuilt if a value changes. Names carry prefixes such
 * as activity_, fragment_, item_ and view_, and a lookup must use the full name as written.
 */
package com.selveno.bdregionlive;

public final class R$layout {
    /**
     * The activity_ values are not consecutive: activity_commend_pre_live is 2131492920 and
     * activity_live_finish is 2131492950, a gap of 30.
     */
    public static final int activity_commend_pre_live = 2131492920;
    public static final int activity_live_finish = 2131492950;
    public static final int activity_live_play = 2131492955;
    public static final int activity_live_push = 2131492958;
    public static final int activity_live_subject = 2131492960;
    public static final int activity_more_anchor = 2131492971;
    /**
     * activity_offical_live is spelled as shown and differs from fragment_official_live_elements;
     * writing official here would not compile.
     */
    public static final int activity_offical_live = 2131492977;
    public static final int activity_pre_live = 2131492981;
    public static final int activity_pre_live_list = 2131492982;
    public static final int activity_preview_list = 2131492983;
    public static final int commend_pre_live_item = 2131493100;
    public static final int control_circle_live = 2131493110;
    public static final int control_live = 2131493111;
    public static final int control_live_top = 2131493112;
    public static final int fragment_anchor_record = 2131493216;
    public static final int fragment_official_live_elements = 2131493274;
    public static final int fragment_personal_live_list = 2131493278;
    public static final int fragment_search_single = 2131493286;
    public static final int hot_commend_item = 2131493312;
    public static final int hot_live_item = 2131493314;
    public static final int item_bucket_goods = 2131493322;
    public static final int item_goods_multi_select = 2131493334;
    public static final int item_goods_set = 2131493335;
    /**
     * The three item_live_conversation_message_ layouts (2131493339 to 2131493341) and the three
     * item_live_full_ layouts (2131493342 to 2131493344) form one run of six consecutive values.
     */
    public static final int item_live_conversation_message_person = 2131493339;
    public static final int item_live_conversation_message_reconnect = 2131493340;
    public static final int item_live_conversation_message_system = 2131493341;
    public static final int item_live_full_message = 2131493342;
    public static final int item_live_full_message_reconnect = 2131493343;
    public static final int item_live_full_system_message = 2131493344;
    public static final int live_area_list_item = 2131493373;
    public static final int live_search_item = 2131493377;
    public static final int live_tab_list_item = 2131493379;
    public static final int more_anchor_children_item = 2131493409;
    public static final int more_anchor_item = 2131493410;
    /**
     * pre_live_commend_item through pre_live_time_line_log_item are six consecutive values,
     * 2131493489 to 2131493494.
     */
    public static final int pre_live_commend_item = 2131493489;
    public static final int pre_live_horizontal_item = 2131493490;
    public static final int pre_live_item = 2131493491;
    public static final int pre_live_list_item = 2131493492;
    public static final int pre_live_time_line_item = 2131493493;
    public static final int pre_live_time_line_log_item = 2131493494;
    public static final int preview_list_item = 2131493511;
    public static final int salient_layout_video_control_panel = 2131493526;
    public static final int subject_live_item = 2131493558;
    public static final int view_circle_live = 2131493612;
    public static final int view_goods_right_pop = 2131493635;
    public static final int view_goods_set_right_pop = 2131493636;
    public static final int view_hot_commend = 2131493638;
    public static final int view_hot_live = 2131493640;
    /**
     * view_live_bucket to view_live_list_photo hold 2131493645 to 2131493648; view_live_preview
     * and view_live_preview_child follow at 2131493651 and 2131493652, and view_live_top is at
     * 2131493654.
     */
    public static final int view_live_bucket = 2131493645;
    public static final int view_live_control_full = 2131493646;
    public static final int view_live_current_goods = 2131493647;
    public static final int view_live_list_photo = 2131493648;
    public static final int view_live_preview = 2131493651;
    public static final int view_live_preview_child = 2131493652;
    public static final int view_live_top = 2131493654;
    public static final int view_message_delete_dialog = 2131493658;
    public static final int view_pre_live_commend = 2131493668;
    public static final int view_pre_live_horizontal = 2131493669;
    public static final int view_preview_flipper = 2131493672;
    public static final int view_pushing = 2131493678;
    public static final int view_region_detail_bottom_pop = 2131493681;
    /**
     * The view_user_ layouts are 2131493702, 2131493703 and 2131493705; 2131493704 is not used by
     * any name here.
     */
    public static final int view_user_bottom_pop = 2131493702;
    public static final int view_user_center_pop = 2131493703;
    public static final int view_user_detail_bottom_pop = 2131493705;

    private R$layout() {
    }
}
