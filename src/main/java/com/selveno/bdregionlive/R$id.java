/*
 * Lists the int IDs for named elements, one static final constant each, all distinct and all
 * between 2131296322 and 2131298445. The fields are ordered by name, and the values mostly rise
 * with that order, but two adjacent pairs run backwards, so code must use a constant by its name
 * rather than assume its position. Each value is a constant expression, so it can serve as a
 * switch case label. Callers hold a copied literal that is only refreshed when they are
 * recompiled.
 */
package com.selveno.bdregionlive;

public final class R$id {
    /**
     * act (2131296322) is the smallest value here, well above the largest drawable value
     * 2131231626, so an id value never equals a drawable value from those classes.
     */
    public static final int act = 2131296322;
    public static final int add_comment = 2131296380;
    public static final int address = 2131296382;
    public static final int all = 2131296401;
    /**
     * anchor and anchor2 are neighbours at 2131296408 and 2131296409; there is no anchor1, so the
     * trailing digit cannot be used to count through the names.
     */
    public static final int anchor = 2131296408;
    public static final int anchor2 = 2131296409;
    public static final int anchor_list = 2131296412;
    public static final int anchor_part = 2131296413;
    public static final int anchor_refresh = 2131296414;
    public static final int appbar = 2131296422;
    public static final int approve_btn = 2131296426;
    public static final int approve_count = 2131296427;
    public static final int approve_view = 2131296431;
    public static final int artlist = 2131296447;
    public static final int back = 2131296475;
    public static final int back_down = 2131296477;
    public static final int back_text = 2131296479;
    public static final int beauty_container_view = 2131296496;
    public static final int border = 2131296520;
    public static final int bottom = 2131296521;
    /**
     * bottom_contianer (2131296526) and bottom_container (2131296525) are distinct constants one
     * letter apart, and here the name listed first holds the larger value; picking the wrong
     * spelling compiles and points at the other element.
     */
    public static final int bottom_contianer = 2131296526;
    public static final int bottom_container = 2131296525;
    public static final int bottom_seek_progress = 2131296529;
    public static final int bottom_text = 2131296532;
    /**
     * The bucket names, from bucket to bucket_view, take the unbroken run 2131296565 to
     * 2131296578, fourteen values in name order; for example, bucket_name is bucket plus 7, which
     * is 2131296572.
     */
    public static final int bucket = 2131296565;
    public static final int bucket_buy = 2131296566;
    public static final int bucket_close = 2131296567;
    public static final int bucket_container = 2131296568;
    public static final int bucket_current_icon = 2131296569;
    public static final int bucket_current_tag = 2131296570;
    public static final int bucket_list = 2131296571;
    public static final int bucket_name = 2131296572;
    public static final int bucket_num = 2131296573;
    public static final int bucket_photo = 2131296574;
    public static final int bucket_photo_container = 2131296575;
    public static final int bucket_price = 2131296576;
    public static final int bucket_price_symbol = 2131296577;
    public static final int bucket_view = 2131296578;
    public static final int cancel = 2131296600;
    public static final int caster_exist = 2131296628;
    public static final int caster_layout = 2131296629;
    public static final int caster_source = 2131296638;
    public static final int cbBottomPlay = 2131296661;
    public static final int child_name = 2131296711;
    public static final int children = 2131296712;
    public static final int close = 2131296741;
    /**
     * The nine commend_pre_live_ names occupy 2131296761 to 2131296769 in name order; for example,
     * commend_pre_live_title is commend_pre_live_arrow plus 7, which is 2131296768.
     */
    public static final int commend_pre_live_arrow = 2131296761;
    public static final int commend_pre_live_cover = 2131296762;
    public static final int commend_pre_live_date = 2131296763;
    public static final int commend_pre_live_follow = 2131296764;
    public static final int commend_pre_live_region = 2131296765;
    public static final int commend_pre_live_tag = 2131296766;
    public static final int commend_pre_live_time_long = 2131296767;
    public static final int commend_pre_live_title = 2131296768;
    public static final int commend_pre_live_top = 2131296769;
    public static final int comment_list = 2131296781;
    public static final int comment_set = 2131296786;
    public static final int complete = 2131296790;
    public static final int component_view = 2131296794;
    public static final int confirm = 2131296798;
    public static final int container = 2131296801;
    public static final int content = 2131296804;
    public static final int controlPlane = 2131296817;
    public static final int control_button_view = 2131296820;
    public static final int count_container = 2131296826;
    public static final int count_down = 2131296827;
    public static final int cover = 2131296831;
    public static final int cover_container = 2131296833;
    public static final int cover_view = 2131296835;
    public static final int create_pre = 2131296838;
    public static final int current = 2131296845;
    public static final int current_container = 2131296848;
    /**
     * The current_goods names fill 2131296849 to 2131296858, ten consecutive values, with
     * current_goods_tag_small last at 2131296858.
     */
    public static final int current_goods = 2131296849;
    public static final int current_goods_close = 2131296850;
    public static final int current_goods_icon = 2131296851;
    public static final int current_goods_name = 2131296852;
    public static final int current_goods_photo = 2131296853;
    public static final int current_goods_photo_container = 2131296854;
    public static final int current_goods_price = 2131296855;
    public static final int current_goods_price_symbol = 2131296856;
    public static final int current_goods_tag = 2131296857;
    public static final int current_goods_tag_small = 2131296858;
    public static final int date = 2131296862;
    public static final int describe = 2131296884;
    public static final int element_preview_flipper = 2131296968;
    /**
     * fans_btn and fans_count are adjacent at 2131297002 and 2131297003.
     */
    public static final int fans_btn = 2131297002;
    public static final int fans_count = 2131297003;
    public static final int first_count = 2131297028;
    public static final int first_name = 2131297029;
    public static final int flipper_view_top = 2131297041;
    /**
     * follow (2131297051) through follow_count (2131297055) are five consecutive values.
     * follow_btn_in_bottom and follow_btn_in_center are distinct IDs next to follow_btn, not
     * variants of one value.
     */
    public static final int follow = 2131297051;
    public static final int follow_btn = 2131297052;
    public static final int follow_btn_in_bottom = 2131297053;
    public static final int follow_btn_in_center = 2131297054;
    public static final int follow_count = 2131297055;
    public static final int full_screen = 2131297075;
    public static final int go_before = 2131297091;
    public static final int go_main_page = 2131297095;
    public static final int go_select = 2131297096;
    public static final int goods_select = 2131297110;
    public static final int goods_select_container = 2131297111;
    public static final int goods_set_container = 2131297112;
    public static final int ground = 2131297116;
    public static final int headpic = 2131297128;
    /**
     * hot_commend_ names run 2131297149 to 2131297155. The same name hot_commend_title also exists
     * in R$mipmap with 2131624152, so the class must be given to get the intended one.
     */
    public static final int hot_commend_cover = 2131297149;
    public static final int hot_commend_list = 2131297150;
    public static final int hot_commend_list_load = 2131297151;
    public static final int hot_commend_load_line = 2131297152;
    public static final int hot_commend_load_text = 2131297153;
    public static final int hot_commend_more = 2131297154;
    public static final int hot_commend_title = 2131297155;
    /**
     * hot_live (2131297165) through hot_live_title (2131297172) are eight consecutive values;
     * hot_title follows at 2131297176.
     */
    public static final int hot_live = 2131297165;
    public static final int hot_live_cover = 2131297166;
    public static final int hot_live_headpic = 2131297167;
    public static final int hot_live_list = 2131297168;
    public static final int hot_live_more = 2131297169;
    public static final int hot_live_region = 2131297170;
    public static final int hot_live_tag = 2131297171;
    public static final int hot_live_title = 2131297172;
    public static final int hot_title = 2131297176;
    public static final int imgOperation = 2131297227;
    public static final int info = 2131297244;
    public static final int intro = 2131297247;
    public static final int item_count = 2131297268;
    public static final int ivVolume = 2131297271;
    public static final int layout_bottom = 2131297289;
    public static final int layout_top = 2131297294;
    public static final int like_btn = 2131297303;
    public static final int like_num = 2131297305;
    public static final int line = 2131297307;
    public static final int list = 2131297322;
    public static final int live_count = 2131297335;
    public static final int live_current = 2131297337;
    public static final int live_list = 2131297339;
    public static final int live_name = 2131297340;
    public static final int live_notice_icon = 2131297345;
    public static final int live_on = 2131297346;
    public static final int live_refresh = 2131297350;
    public static final int live_select = 2131297351;
    public static final int live_tag_container = 2131297353;
    public static final int live_title = 2131297354;
    public static final int llAlert = 2131297359;
    public static final int llOperation = 2131297360;
    public static final int llProgressTime = 2131297361;
    public static final int load_more = 2131297364;
    public static final int loading = 2131297365;
    /**
     * look_num and look_num2 are separate IDs at 2131297385 and 2131297386.
     */
    public static final int look_num = 2131297385;
    public static final int look_num2 = 2131297386;
    /**
     * message through message_text are five consecutive values, 2131297425 to 2131297429.
     */
    public static final int message = 2131297425;
    public static final int message_btn = 2131297426;
    public static final int message_full = 2131297427;
    public static final int message_list = 2131297428;
    public static final int message_text = 2131297429;
    public static final int more = 2131297450;
    public static final int more_live = 2131297457;
    public static final int more_pre_live = 2131297458;
    public static final int name = 2131297503;
    /**
     * no_data sits at 2131297566, while no_live, no_live_text, no_new_preview and no_pass_preview
     * take the run 2131297570 to 2131297573.
     */
    public static final int no_data = 2131297566;
    public static final int no_live = 2131297570;
    public static final int no_live_text = 2131297571;
    public static final int no_new_preview = 2131297572;
    public static final int no_pass_preview = 2131297573;
    public static final int no_wifi = 2131297583;
    public static final int num = 2131297593;
    public static final int page_out = 2131297638;
    public static final int pass_preview_list = 2131297653;
    public static final int pbOperation = 2131297659;
    public static final int photo = 2131297675;
    public static final int photo_container = 2131297676;
    public static final int play_btn = 2131297702;
    public static final int play_num = 2131297706;
    public static final int player = 2131297712;
    public static final int player_out = 2131297717;
    public static final int playing = 2131297720;
    public static final int playing_icon = 2131297721;
    public static final int playing_top = 2131297723;
    /**
     * pre_live through pre_live_title are nineteen consecutive values, 2131297730 to 2131297748.
     * Within that run, the nine pre_live_time_line_ names hold 2131297739 to 2131297747.
     */
    public static final int pre_live = 2131297730;
    public static final int pre_live_commend = 2131297731;
    public static final int pre_live_commend_cover = 2131297732;
    public static final int pre_live_commend_list = 2131297733;
    public static final int pre_live_commend_title = 2131297734;
    public static final int pre_live_cover = 2131297735;
    public static final int pre_live_more = 2131297736;
    public static final int pre_live_tag = 2131297737;
    public static final int pre_live_time = 2131297738;
    public static final int pre_live_time_line_append_btn = 2131297739;
    public static final int pre_live_time_line_date = 2131297740;
    public static final int pre_live_time_line_log_cover = 2131297741;
    public static final int pre_live_time_line_log_cover_container = 2131297742;
    public static final int pre_live_time_line_log_num = 2131297743;
    public static final int pre_live_time_line_log_region = 2131297744;
    public static final int pre_live_time_line_log_time_long = 2131297745;
    public static final int pre_live_time_line_log_title = 2131297746;
    public static final int pre_live_time_line_logs = 2131297747;
    public static final int pre_live_title = 2131297748;
    public static final int pre_tag = 2131297750;
    public static final int pre_view = 2131297751;
    public static final int pres = 2131297756;
    /**
     * preview is 2131297758, but preview_container starts at 2131297760, so 2131297759 is not used
     * by any name here. The other preview_ names and price then run consecutively to 2131297768.
     */
    public static final int preview = 2131297758;
    public static final int preview_container = 2131297760;
    public static final int preview_describe = 2131297761;
    public static final int preview_image = 2131297762;
    public static final int preview_list = 2131297763;
    public static final int preview_status = 2131297764;
    public static final int preview_time = 2131297765;
    public static final int preview_title = 2131297766;
    public static final int preview_view = 2131297767;
    public static final int price = 2131297768;
    public static final int price_symbol = 2131297771;
    public static final int pub_count = 2131297818;
    public static final int pushing_view = 2131297820;
    public static final int refresh = 2131297852;
    public static final int screen_full = 2131297952;
    public static final int scroll = 2131297955;
    public static final int search = 2131297972;
    public static final int search_list = 2131297988;
    public static final int select_area = 2131298003;
    public static final int setting = 2131298026;
    public static final int start = 2131298138;
    public static final int start_layout = 2131298144;
    public static final int start_no_wifi = 2131298145;
    public static final int status_text = 2131298149;
    /**
     * The four subject_live_ names hold 2131298155 to 2131298158 in name order.
     */
    public static final int subject_live_cover = 2131298155;
    public static final int subject_live_tag = 2131298156;
    public static final int subject_live_time = 2131298157;
    public static final int subject_live_title = 2131298158;
    public static final int tag = 2131298183;
    public static final int text_top_container = 2131298226;
    public static final int time = 2131298237;
    public static final int time_long = 2131298248;
    public static final int title = 2131298251;
    public static final int title_container = 2131298262;
    public static final int title_down = 2131298264;
    public static final int title_full = 2131298265;
    public static final int to_top = 2131298272;
    public static final int top = 2131298275;
    public static final int top_border = 2131298281;
    public static final int top_line = 2131298285;
    public static final int top_text = 2131298290;
    public static final int total = 2131298292;
    public static final int trans = 2131298295;
    /**
     * The names mix snake_case and camelCase (tvAlert, llAlert, cbBottomPlay, ivVolume). Java
     * field names are case-sensitive, so each must be written exactly as spelled.
     */
    public static final int tvAlert = 2131298310;
    public static final int tvConfirm = 2131298313;
    public static final int tvProgressTime = 2131298318;
    public static final int tvTitle = 2131298320;
    public static final int user_part = 2131298389;
    public static final int username = 2131298393;
    public static final int video_btn = 2131298407;
    /**
     * This is the second backward pair: video_cover (2131298410) is listed after video_count
     * (2131298409) but holds the larger value.
     */
    public static final int video_cover = 2131298410;
    public static final int video_count = 2131298409;
    public static final int view_count = 2131298427;
    public static final int views = 2131298438;
    /**
     * voice_switch holds the largest value here, 2131298445, still below the smallest
     * integer-entry value 2131361814.
     */
    public static final int voice_switch = 2131298445;

    /**
     * The private constructor of this final class blocks instances and subclasses from outside;
     * all access goes through the static fields.
     */
    private R$id() {
    }
}
