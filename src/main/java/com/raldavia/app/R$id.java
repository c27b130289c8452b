/*
 * Maps names to fixed int values: 2231 public static final int constants whose values climb from
 * 0x7f090000 to 0x7f0908b6, one step per entry, in the order the names are listed. The names are
 * listed in String.compareTo order, which compares UTF-16 code units, so digits sort before
 * uppercase letters, uppercase letters before the underscore, and the underscore before lowercase
 * letters. No method reads or writes these fields; callers read them directly. Each one is a
 * compile-time constant, so the compiler copies its number into every class that uses it. The
 * private constructor leaves the type as a pure holder that is never instantiated.
 */
package com.raldavia.app;

/**
 * Declared final, so no subclass can add members under this type or hide these fields through a
 * subtype. The $ is an ordinary Java identifier character here, so code names the type as R$id and
 * reads a field as R$id.title. All members below are static constants and the only constructor is
 * private, so the class holds no per-object state and there is no reason to create an instance.
 * All access goes through the class name.
 */
public final class R$id {
  /**
   * Lowest value in the table and the base for the rest: 0x7f090000 is 2131296256 in decimal, and
   * each later entry adds its zero-based position. So value & 0xFFFF gives the position (0 here),
   * and value >>> 16 gives 0x7f09 (32521) for each entry listed. Because the field is static final
   * with a constant initializer, javac copies 2131296256 into each class that reads ALT. Editing
   * this literal changes nothing in those classes until they are compiled again.
   */
  public static final int ALT = 0x7f090000;

  /**
   * Names follow String.compareTo order: uppercase letters (0x41 to 0x5A) come before the
   * underscore (0x5F), which comes before lowercase letters (0x61 to 0x7A). BOTTOM_END precedes
   * BOTTOM_START because 'E' is below 'S' at the eighth character, giving them positions 1 and 2
   * and the values 0x7f090001 and 0x7f090002. A name's place in this order, and so its number,
   * comes from its spelling alone and not from any grouping of meaning.
   */
  public static final int BOTTOM_END = 0x7f090001;

  /**
   * No value in this table is zero or negative. The smallest, 2131296256, is positive as a Java
   * int because its top byte 0x7f (binary 0111 1111) leaves the sign bit clear. A caller comparing
   * an int against 0 or -1 therefore never matches any of these fields, and sorting them as signed
   * ints gives the same order as sorting them as unsigned ints.
   */
  public static final int BOTTOM_START = 0x7f090002;

  /**
   * Backward lands after both BOTTOM_ entries because the comparison is case sensitive: at the
   * second character, 'O' (0x4F) is below 'a' (0x61). A case-insensitive sort would have put
   * Backward first, so position 3 (0x7f090003) is right only under the code-unit rule. A name
   * inserted without applying the same rule would break the match between the listing order and
   * the numbering.
   */
  public static final int Backward = 0x7f090003;

  public static final int CTRL = 0x7f090004;

  /**
   * CropOverlayView comes after CTRL because 'T' (0x54) is below 'r' (0x72) at the second
   * character. It is a separate field from cropImageView, which sits much later at 0x7f090247.
   * Java identifiers are case sensitive, so a leading capital alone makes a different constant
   * with a different number. Here the two are 0x247 - 0x5 = 0x242, or 578, positions apart.
   */
  public static final int CropOverlayView = 0x7f090005;

  public static final int CropProgressBar = 0x7f090006;

  public static final int FUNCTION = 0x7f090007;

  public static final int FixedBehind = 0x7f090008;

  public static final int FixedFront = 0x7f090009;

  public static final int Forward = 0x7f09000a;

  public static final int ImageView_image = 0x7f09000b;

  public static final int META = 0x7f09000c;

  /**
   * META precedes MatchLayout because 'E' (0x45) is below 'a' (0x61), so META is position 12
   * (0x0c) and MatchLayout is position 13 (0x0d). Both differ from the lowercase match_constraint
   * and match_parent at 0x7f090476 and 0x7f090477. Comparing two of these ints with == tells only
   * whether they are the same field's number, never whether their names share a word.
   */
  public static final int MatchLayout = 0x7f09000d;

  public static final int NO_DEBUG = 0x7f09000e;

  public static final int SHIFT = 0x7f09000f;

  public static final int SHOW_ALL = 0x7f090010;

  public static final int SHOW_PATH = 0x7f090011;

  public static final int SHOW_PROGRESS = 0x7f090012;

  public static final int SYM = 0x7f090013;

  /**
   * Scale (0x7f090014, position 20) and scale (0x7f090699, position 1689) coexist because case
   * matters in Java names; they are 0x685, or 1669, apart. Both are distinct compile-time
   * constants, so both may appear as case labels in one switch statement. If two entries ever held
   * the same number, such a switch would fail to compile with a duplicate label. Keeping values
   * distinct is what lets callers dispatch on them.
   */
  public static final int Scale = 0x7f090014;

  public static final int TOP_END = 0x7f090015;

  public static final int TOP_START = 0x7f090016;

  public static final int Translate = 0x7f090017;

  /**
   * First entry whose name starts with a lowercase letter, at position 0x18 (24): the 24 names
   * above it all start with an uppercase letter, which sorts lower. From here on, an underscore or
   * uppercase letter inside a name still ranks below lowercase letters. That is why camelCase and
   * snake_case spellings of similar words land in separate spots; for example, approveImage is
   * 0xa8 but approve_image is 0xad.
   */
  public static final int ab_text = 0x7f090018;

  public static final int about_us = 0x7f090019;

  public static final int above = 0x7f09001a;

  public static final int above_views = 0x7f09001b;

  public static final int accelerate = 0x7f09001c;

  public static final int accessibility_action_clickable_span = 0x7f09001d;

  /**
   * The accessibility_custom_action_ run covers 32 names, from 0x7f09001e to 0x7f09003d, in string
   * order rather than numeric order: _0, _1, _10 through _19, _2, _20 through _29, _3, _30, _31,
   * then _4 through _9. So the value for suffix n is not 0x7f09001e + n. Adding 2 to _0 gives
   * 0x7f090020, which is _10, while _2 is 0x7f09002a. Code that needs the constant for a given n
   * has to pick the field by name or through a table, not by arithmetic on _0.
   */
  public static final int accessibility_custom_action_0 = 0x7f09001e;

  public static final int accessibility_custom_action_1 = 0x7f09001f;

  public static final int accessibility_custom_action_10 = 0x7f090020;

  public static final int accessibility_custom_action_11 = 0x7f090021;

  public static final int accessibility_custom_action_12 = 0x7f090022;

  public static final int accessibility_custom_action_13 = 0x7f090023;

  public static final int accessibility_custom_action_14 = 0x7f090024;

  public static final int accessibility_custom_action_15 = 0x7f090025;

  public static final int accessibility_custom_action_16 = 0x7f090026;

  public static final int accessibility_custom_action_17 = 0x7f090027;

  public static final int accessibility_custom_action_18 = 0x7f090028;

  public static final int accessibility_custom_action_19 = 0x7f090029;

  /**
   * Position 0x2a (42) falls after every name beginning _1 and before _20. When one name is a
   * prefix of another, the shorter one comes first, so _2 precedes _20 through _29. The same rule
   * places _3 at 0x35, just before _30 at 0x36 and _31 at 0x37.
   */
  public static final int accessibility_custom_action_2 = 0x7f09002a;

  public static final int accessibility_custom_action_20 = 0x7f09002b;

  public static final int accessibility_custom_action_21 = 0x7f09002c;

  public static final int accessibility_custom_action_22 = 0x7f09002d;

  public static final int accessibility_custom_action_23 = 0x7f09002e;

  public static final int accessibility_custom_action_24 = 0x7f09002f;

  public static final int accessibility_custom_action_25 = 0x7f090030;

  public static final int accessibility_custom_action_26 = 0x7f090031;

  public static final int accessibility_custom_action_27 = 0x7f090032;

  public static final int accessibility_custom_action_28 = 0x7f090033;

  public static final int accessibility_custom_action_29 = 0x7f090034;

  public static final int accessibility_custom_action_3 = 0x7f090035;

  public static final int accessibility_custom_action_30 = 0x7f090036;

  public static final int accessibility_custom_action_31 = 0x7f090037;

  public static final int accessibility_custom_action_4 = 0x7f090038;

  public static final int accessibility_custom_action_5 = 0x7f090039;

  public static final int accessibility_custom_action_6 = 0x7f09003a;

  public static final int accessibility_custom_action_7 = 0x7f09003b;

  public static final int accessibility_custom_action_8 = 0x7f09003c;

  public static final int accessibility_custom_action_9 = 0x7f09003d;

  public static final int accompaniment_seekbar = 0x7f09003e;

  public static final int accompaniment_text = 0x7f09003f;

  public static final int account_and_save = 0x7f090040;

  public static final int account_and_save_edit = 0x7f090041;

  public static final int act = 0x7f090042;

  /**
   * action0 precedes actionDown because the digit '0' (0x30) ranks below 'D' (0x44). actionUp
   * (0x46) precedes action_bar (0x47) because 'U' (0x55) is below '_' (0x5F). Digits therefore
   * sort ahead of uppercase letters, which sort ahead of the underscore. As a result actionDown,
   * actionDownUp and actionUp form a run at 0x44 to 0x46, and the shorter actionDown precedes
   * actionDownUp by the prefix rule.
   */
  public static final int action0 = 0x7f090043;

  public static final int actionDown = 0x7f090044;

  public static final int actionDownUp = 0x7f090045;

  public static final int actionUp = 0x7f090046;

  public static final int action_bar = 0x7f090047;

  public static final int action_bar_activity_content = 0x7f090048;

  public static final int action_bar_container = 0x7f090049;

  public static final int action_bar_root = 0x7f09004a;

  public static final int action_bar_spinner = 0x7f09004b;

  public static final int action_bar_subtitle = 0x7f09004c;

  public static final int action_bar_title = 0x7f09004d;

  public static final int action_container = 0x7f09004e;

  public static final int action_context_bar = 0x7f09004f;

  public static final int action_divider = 0x7f090050;

  public static final int action_image = 0x7f090051;

  public static final int action_menu_divider = 0x7f090052;

  public static final int action_menu_presenter = 0x7f090053;

  public static final int action_mode_bar = 0x7f090054;

  public static final int action_mode_bar_stub = 0x7f090055;

  public static final int action_mode_close_button = 0x7f090056;

  public static final int action_text = 0x7f090057;

  public static final int actions = 0x7f090058;

  public static final int active_icon = 0x7f090059;

  public static final int activity_chooser_view_content = 0x7f09005a;

  /**
   * The names beginning activity_live_ fill 29 consecutive positions, 0x7f09005b to 0x7f090077,
   * because they share that prefix and no other name sorts between them. Longer names follow their
   * stem directly. For example, activity_live_type_player (0x6c) is followed by
   * activity_live_type_player_alert (0x6d), and then by its extensions _alert_btn (0x6e) and
   * _alert_text (0x6f).
   */
  public static final int activity_live_player_fullscreen = 0x7f09005b;

  public static final int activity_live_player_volumn = 0x7f09005c;

  public static final int activity_live_preview_arrow = 0x7f09005d;

  public static final int activity_live_preview_container = 0x7f09005e;

  public static final int activity_live_preview_item_time = 0x7f09005f;

  public static final int activity_live_preview_item_title = 0x7f090060;

  public static final int activity_live_preview_list = 0x7f090061;

  public static final int activity_live_review_item_cover = 0x7f090062;

  public static final int activity_live_review_item_tag = 0x7f090063;

  public static final int activity_live_review_item_time = 0x7f090064;

  public static final int activity_live_review_item_title = 0x7f090065;

  public static final int activity_live_review_list = 0x7f090066;

  public static final int activity_live_review_scroll = 0x7f090067;

  public static final int activity_live_review_title = 0x7f090068;

  public static final int activity_live_type1 = 0x7f090069;

  public static final int activity_live_type2 = 0x7f09006a;

  public static final int activity_live_type3 = 0x7f09006b;

  public static final int activity_live_type_player = 0x7f09006c;

  public static final int activity_live_type_player_alert = 0x7f09006d;

  public static final int activity_live_type_player_alert_btn = 0x7f09006e;

  public static final int activity_live_type_player_alert_text = 0x7f09006f;

  public static final int activity_live_type_player_center_play = 0x7f090070;

  public static final int activity_live_type_player_center_play_layout = 0x7f090071;

  public static final int activity_live_type_player_cover = 0x7f090072;

  public static final int activity_live_type_player_loading = 0x7f090073;

  public static final int activity_live_type_player_panel = 0x7f090074;

  public static final int activity_live_type_player_tag = 0x7f090075;

  public static final int activity_live_type_player_title = 0x7f090076;

  public static final int activity_live_type_refresh = 0x7f090077;

  /**
   * add at 0x78 (120) opens the add_ names, because a name that is a prefix of another sorts
   * first. The same words in a different order land far apart: add_caster_cancel is 0x7f090079,
   * while caster_add_confirm is 0x7f090164, 0xeb (235) positions later. Sorting looks only at the
   * leading characters, never at which words a name contains.
   */
  public static final int add = 0x7f090078;

  public static final int add_caster_cancel = 0x7f090079;

  public static final int add_caster_complete = 0x7f09007a;

  public static final int add_caster_title = 0x7f09007b;

  public static final int add_comment = 0x7f09007c;

  public static final int add_cover = 0x7f09007d;

  public static final int address = 0x7f09007e;

  public static final int adjacent = 0x7f09007f;

  public static final int adv_float = 0x7f090080;

  public static final int adv_image = 0x7f090081;

  public static final int advance = 0x7f090082;

  public static final int agree = 0x7f090083;

  public static final int agree_btn = 0x7f090084;

  public static final int agree_container = 0x7f090085;

  public static final int album_btn = 0x7f090086;

  public static final int album_describe = 0x7f090087;

  public static final int album_item = 0x7f090088;

  public static final int album_logo = 0x7f090089;

  public static final int album_name = 0x7f09008a;

  public static final int album_title = 0x7f09008b;

  public static final int album_top = 0x7f09008c;

  public static final int album_video_count = 0x7f09008d;

  public static final int album_view = 0x7f09008e;

  public static final int alertTitle = 0x7f09008f;

  public static final int aligned = 0x7f090090;

  public static final int all = 0x7f090091;

  public static final int allStates = 0x7f090092;

  public static final int all_goods = 0x7f090093;

  public static final int all_scores = 0x7f090094;

  /**
   * always (0x95), alwaysAllow (0x96) and alwaysDisallow (0x97) are three distinct numbers;
   * comparing against one never matches the others, even though two of the names extend the first.
   * The short name comes first by the prefix rule, and 'A' (0x41) before 'D' (0x44) orders the two
   * longer ones.
   */
  public static final int always = 0x7f090095;

  public static final int alwaysAllow = 0x7f090096;

  public static final int alwaysDisallow = 0x7f090097;

  public static final int anchor = 0x7f090098;

  public static final int anchor2 = 0x7f090099;

  public static final int anchor_art_list = 0x7f09009a;

  public static final int anchor_art_refresh = 0x7f09009b;

  public static final int anchor_list = 0x7f09009c;

  public static final int anchor_part = 0x7f09009d;

  public static final int anchor_refresh = 0x7f09009e;

  public static final int anchor_tab = 0x7f09009f;

  public static final int and = 0x7f0900a0;

  public static final int androidx_window_activity_scope = 0x7f0900a1;

  public static final int animateToEnd = 0x7f0900a2;

  public static final int animateToStart = 0x7f0900a3;

  public static final int antiClockwise = 0x7f0900a4;

  public static final int anticipate = 0x7f0900a5;

  public static final int appbar = 0x7f0900a6;

  public static final int approve = 0x7f0900a7;

  /**
   * Several spellings around one stem each get their own number: approve 0xa7, approveImage 0xa8,
   * approveText 0xa9, approve_btn 0xaa, and later approve_image 0xad. approveImage and
   * approve_image are five apart. Swapping one field for the other compiles cleanly yet yields a
   * different int, so only the exact field name ties a use to its value.
   */
  public static final int approveImage = 0x7f0900a8;

  public static final int approveText = 0x7f0900a9;

  public static final int approve_btn = 0x7f0900aa;

  public static final int approve_count = 0x7f0900ab;

  public static final int approve_icon = 0x7f0900ac;

  public static final int approve_image = 0x7f0900ad;

  public static final int approve_num = 0x7f0900ae;

  public static final int approve_view = 0x7f0900af;

  public static final int arc = 0x7f0900b0;

  public static final int area = 0x7f0900b1;

  public static final int arrow = 0x7f0900b2;

  public static final int arrow1 = 0x7f0900b3;

  public static final int arrow2 = 0x7f0900b4;

  public static final int arrow3 = 0x7f0900b5;

  public static final int arrow4 = 0x7f0900b6;

  public static final int arrow5 = 0x7f0900b7;

  public static final int art1 = 0x7f0900b8;

  public static final int art2 = 0x7f0900b9;

  public static final int art3 = 0x7f0900ba;

  public static final int art4 = 0x7f0900bb;

  public static final int art_num = 0x7f0900bc;

  public static final int article_list = 0x7f0900bd;

  public static final int article_more = 0x7f0900be;

  public static final int artlist = 0x7f0900bf;

  public static final int arts_list = 0x7f0900c0;

  public static final int asConfigured = 0x7f0900c1;

  public static final int async = 0x7f0900c2;

  public static final int at_btn = 0x7f0900c3;

  public static final int audio_art_list = 0x7f0900c4;

  public static final int audio_close_btn = 0x7f0900c5;

  public static final int audio_denoise = 0x7f0900c6;

  public static final int audio_next_btn = 0x7f0900c7;

  public static final int audio_play_btn = 0x7f0900c8;

  public static final int audio_player = 0x7f0900c9;

  public static final int audio_player_container = 0x7f0900ca;

  public static final int audio_player_cover = 0x7f0900cb;

  public static final int audio_player_title = 0x7f0900cc;

  public static final int auth_view = 0x7f0900cd;

  public static final int author_tag = 0x7f0900ce;

  public static final int auto = 0x7f0900cf;

  public static final int autoComplete = 0x7f0900d0;

  public static final int autoCompleteToEnd = 0x7f0900d1;

  public static final int autoCompleteToStart = 0x7f0900d2;

  public static final int autoHide = 0x7f0900d3;

  public static final int autoLimit = 0x7f0900d4;

  public static final int auto_center = 0x7f0900d5;

  public static final int auto_scroll_view = 0x7f0900d6;

  public static final int automatic = 0x7f0900d7;

  public static final int av_loading = 0x7f0900d8;

  public static final int availableSpace = 0x7f0900d9;

  public static final int axisRelative = 0x7f0900da;

  public static final int back = 0x7f0900db;

  public static final int back_btn = 0x7f0900dc;

  public static final int back_down = 0x7f0900dd;

  public static final int back_set = 0x7f0900de;

  public static final int back_text = 0x7f0900df;

  public static final int bannerView = 0x7f0900e0;

  public static final int banner_card_view = 0x7f0900e1;

  public static final int banner_container = 0x7f0900e2;

  public static final int banner_root_view = 0x7f0900e3;

  public static final int banner_title = 0x7f0900e4;

  public static final int banner_title_background = 0x7f0900e5;

  public static final int banner_title_container = 0x7f0900e6;

  public static final int banner_view_pager = 0x7f0900e7;

  public static final int barrier = 0x7f0900e8;

  public static final int baseline = 0x7f0900e9;

  public static final int bdplayer_video_fullscreen_id = 0x7f0900ea;

  public static final int bdplayer_video_tiny_id = 0x7f0900eb;

  /**
   * The beauty_ names occupy 16 positions, from 0x7f0900ec to 0x7f0900fb. layout_beauty_item,
   * layout_beauty_main_content and layout_beauty_type_config share the word but start with
   * layout_, so they sit at 0x406 to 0x408, more than 0x300 positions away. Grouping in this table
   * is purely by the first characters of each name.
   */
  public static final int beauty_bottom_control_layout = 0x7f0900ec;

  public static final int beauty_btn = 0x7f0900ed;

  public static final int beauty_btn_bottom = 0x7f0900ee;

  public static final int beauty_compare_iv = 0x7f0900ef;

  public static final int beauty_container_view = 0x7f0900f0;

  public static final int beauty_item_rv = 0x7f0900f1;

  public static final int beauty_list = 0x7f0900f2;

  public static final int beauty_mid_content_tab_layout = 0x7f0900f3;

  public static final int beauty_mid_content_title_tv = 0x7f0900f4;

  public static final int beauty_mid_content_view_pager = 0x7f0900f5;

  public static final int beauty_put_away_btn = 0x7f0900f6;

  public static final int beauty_reset_btn = 0x7f0900f7;

  public static final int beauty_seekbar = 0x7f0900f8;

  public static final int beauty_top_adjust_layout = 0x7f0900f9;

  public static final int beauty_top_adjust_title_tv = 0x7f0900fa;

  public static final int beauty_top_adjust_value_sb = 0x7f0900fb;

  public static final int beginOnFirstDraw = 0x7f0900fc;

  public static final int beginning = 0x7f0900fd;

  public static final int below = 0x7f0900fe;

  public static final int below_container = 0x7f0900ff;

  /**
   * below_container is 0x7f0900ff (position 255) and below_views is 0x7f090100 (position 256). The
   * low byte wraps from 0xff to 0x00 while the byte above it rises by one, so the run stays
   * contiguous across the carry. Masking with 0xFF instead of 0xFFFF would map this entry to 0,
   * the same as ALT. The full low 16 bits are needed to tell positions apart.
   */
  public static final int below_views = 0x7f090100;

  public static final int bestChoice = 0x7f090101;

  public static final int bgaqrcode_camera_preview = 0x7f090102;

  public static final int big_container = 0x7f090103;

  public static final int big_image = 0x7f090104;

  public static final int big_title = 0x7f090105;

  public static final int blocking = 0x7f090106;

  public static final int bold = 0x7f090107;

  public static final int border = 0x7f090108;

  public static final int bottom = 0x7f090109;

  /**
   * bottomToTop (0x10a) precedes bottom_art_list (0x10b) because 'T' (0x54) is below '_' (0x5F),
   * while bottom itself (0x109) comes first as the shared prefix. The same rule scatters the other
   * names of this shape: leftToRight is 0x410, rightToLeft is 0x67e and topToBottom is 0x7e5.
   */
  public static final int bottomToTop = 0x7f09010a;

  public static final int bottom_art_list = 0x7f09010b;

  public static final int bottom_arts = 0x7f09010c;

  public static final int bottom_container = 0x7f09010d;

  /**
   * Sits one after bottom_container (0x7f09010d) at 0x7f09010e; the two spellings are separate
   * fields with separate numbers. At the twelfth character, 'a' (0x61) is below 'i' (0x69), which
   * decides that bottom_container comes first. A use of either field gets exactly that field's
   * number, so code cannot treat the two as one entry.
   */
  public static final int bottom_contianer = 0x7f09010e;

  public static final int bottom_data = 0x7f09010f;

  public static final int bottom_line = 0x7f090110;

  public static final int bottom_seek_progress = 0x7f090111;

  public static final int bottom_shadow = 0x7f090112;

  public static final int bottom_tab = 0x7f090113;

  public static final int bottom_text = 0x7f090114;

  public static final int bottom_view = 0x7f090115;

  public static final int bottom_with_pic_container = 0x7f090116;

  public static final int bounce = 0x7f090117;

  public static final int bounceBoth = 0x7f090118;

  public static final int bounceEnd = 0x7f090119;

  public static final int bounceStart = 0x7f09011a;

  public static final int broadcast_card_btn = 0x7f09011b;

  public static final int broadcast_card_cover = 0x7f09011c;

  public static final int broadcast_card_desc = 0x7f09011d;

  public static final int broadcast_card_icon = 0x7f09011e;

  public static final int broadcast_card_name = 0x7f09011f;

  public static final int broadcast_card_select = 0x7f090120;

  public static final int broadcast_cover = 0x7f090121;

  public static final int broadcast_list = 0x7f090122;

  public static final int broadcast_program = 0x7f090123;

  public static final int broadcast_tag = 0x7f090124;

  /**
   * btCollect through btShare (0x125 to 0x12b) precede bt_more (0x12c), because uppercase letters
   * rank below '_'. bt_more in turn precedes btn (0x12d), because '_' (0x5F) ranks below 'n'
   * (0x6E). btn then leads btnCancel through btnWriteLongWord before btn_container at 0x132.
   */
  public static final int btCollect = 0x7f090125;

  public static final int btComment = 0x7f090126;

  public static final int btConfirm = 0x7f090127;

  public static final int btDelete = 0x7f090128;

  public static final int btFocus = 0x7f090129;

  public static final int btLikeLayout = 0x7f09012a;

  public static final int btShare = 0x7f09012b;

  public static final int bt_more = 0x7f09012c;

  public static final int btn = 0x7f09012d;

  public static final int btnCancel = 0x7f09012e;

  public static final int btnPickBySelect = 0x7f09012f;

  public static final int btnPickByTake = 0x7f090130;

  public static final int btnWriteLongWord = 0x7f090131;

  public static final int btn_container = 0x7f090132;

  public static final int btn_delete = 0x7f090133;

  public static final int btn_report = 0x7f090134;

  public static final int bucket = 0x7f090135;

  public static final int bucket_buy = 0x7f090136;

  public static final int bucket_close = 0x7f090137;

  public static final int bucket_container = 0x7f090138;

  public static final int bucket_current_icon = 0x7f090139;

  public static final int bucket_current_tag = 0x7f09013a;

  public static final int bucket_list = 0x7f09013b;

  public static final int bucket_name = 0x7f09013c;

  public static final int bucket_num = 0x7f09013d;

  public static final int bucket_photo = 0x7f09013e;

  public static final int bucket_photo_container = 0x7f09013f;

  public static final int bucket_price = 0x7f090140;

  public static final int bucket_price_symbol = 0x7f090141;

  public static final int bucket_view = 0x7f090142;

  public static final int busy_connect = 0x7f090143;

  public static final int buttonPanel = 0x7f090144;

  public static final int button_container = 0x7f090145;

  public static final int button_line = 0x7f090146;

  public static final int button_list = 0x7f090147;

  public static final int button_more = 0x7f090148;

  public static final int button_more_text = 0x7f090149;

  public static final int button_title = 0x7f09014a;

  public static final int button_title_image = 0x7f09014b;

  public static final int button_title_text = 0x7f09014c;

  public static final int bvp_layout_indicator = 0x7f09014d;

  public static final int bvp_main = 0x7f09014e;

  public static final int cache_clear = 0x7f09014f;

  public static final int cache_measures = 0x7f090150;

  public static final int cache_size = 0x7f090151;

  public static final int calendar_btn = 0x7f090152;

  public static final int callMeasure = 0x7f090153;

  public static final int camera = 0x7f090154;

  public static final int camera_btn = 0x7f090155;

  public static final int camera_tab = 0x7f090156;

  public static final int camera_view = 0x7f090157;

  public static final int cancel = 0x7f090158;

  public static final int cancel_action = 0x7f090159;

  public static final int cancel_agree_text = 0x7f09015a;

  public static final int cancel_agreement = 0x7f09015b;

  public static final int cancel_btn = 0x7f09015c;

  public static final int cancel_button = 0x7f09015d;

  public static final int canvas = 0x7f09015e;

  public static final int caption = 0x7f09015f;

  public static final int caption_view = 0x7f090160;

  public static final int card_back = 0x7f090161;

  public static final int card_front = 0x7f090162;

  public static final int carryVelocity = 0x7f090163;

  /**
   * The caster_ names span 49 consecutive values, from 0x7f090164 to 0x7f090194. Nested prefixes
   * keep sub-groups together: caster_component_ covers 0x16a to 0x173 (ten names) and
   * caster_source_item_ covers 0x17f to 0x186 (eight names). Each sub-group sits where its stem
   * falls alphabetically among the other caster_ names.
   */
  public static final int caster_add_confirm = 0x7f090164;

  public static final int caster_add_name = 0x7f090165;

  public static final int caster_add_source = 0x7f090166;

  public static final int caster_add_url = 0x7f090167;

  public static final int caster_btn = 0x7f090168;

  public static final int caster_btn_bottom = 0x7f090169;

  public static final int caster_component_add = 0x7f09016a;

  public static final int caster_component_btn_bottom = 0x7f09016b;

  public static final int caster_component_clear = 0x7f09016c;

  public static final int caster_component_delete = 0x7f09016d;

  public static final int caster_component_edit = 0x7f09016e;

  public static final int caster_component_list = 0x7f09016f;

  public static final int caster_component_no_data = 0x7f090170;

  public static final int caster_component_refresh = 0x7f090171;

  public static final int caster_component_select = 0x7f090172;

  public static final int caster_component_show = 0x7f090173;

  public static final int caster_exist = 0x7f090174;

  public static final int caster_layout = 0x7f090175;

  public static final int caster_layout_btn_bottom = 0x7f090176;

  public static final int caster_layout_image = 0x7f090177;

  public static final int caster_layout_list = 0x7f090178;

  public static final int caster_pic_cancel = 0x7f090179;

  public static final int caster_pic_confirm = 0x7f09017a;

  public static final int caster_pic_position_view = 0x7f09017b;

  public static final int caster_pic_position_view_text = 0x7f09017c;

  public static final int caster_push_start = 0x7f09017d;

  public static final int caster_source = 0x7f09017e;

  public static final int caster_source_item_cover = 0x7f09017f;

  public static final int caster_source_item_delete = 0x7f090180;

  public static final int caster_source_item_frame = 0x7f090181;

  public static final int caster_source_item_name = 0x7f090182;

  public static final int caster_source_item_num = 0x7f090183;

  public static final int caster_source_item_select = 0x7f090184;

  public static final int caster_source_item_set = 0x7f090185;

  public static final int caster_source_item_view = 0x7f090186;

  public static final int caster_source_list = 0x7f090187;

  public static final int caster_source_name = 0x7f090188;

  public static final int caster_source_note = 0x7f090189;

  public static final int caster_source_refresh = 0x7f09018a;

  public static final int caster_text_1 = 0x7f09018b;

  public static final int caster_text_2 = 0x7f09018c;

  public static final int caster_text_3 = 0x7f09018d;

  public static final int caster_text_4 = 0x7f09018e;

  public static final int caster_text_cancel = 0x7f09018f;

  public static final int caster_text_confirm = 0x7f090190;

  public static final int caster_text_position_view = 0x7f090191;

  public static final int caster_text_position_view_text = 0x7f090192;

  public static final int caster_video_add_confirm = 0x7f090193;

  public static final int caster_video_add_name = 0x7f090194;

  public static final int cbBottomPlay = 0x7f090195;

  /**
   * center (0x196), centerCrop (0x197) and centerInside (0x198) precede center_action (0x199),
   * because uppercase letters rank below '_'. A range test such as value >= center && value <=
   * center_vertical (0x19d) would also admit center_horizontal, center_line and center_play. Only
   * sort position, not meaning, decides what lies between two entries.
   */
  public static final int center = 0x7f090196;

  public static final int centerCrop = 0x7f090197;

  public static final int centerInside = 0x7f090198;

  public static final int center_action = 0x7f090199;

  public static final int center_horizontal = 0x7f09019a;

  public static final int center_line = 0x7f09019b;

  public static final int center_play = 0x7f09019c;

  public static final int center_vertical = 0x7f09019d;

  public static final int cert_photo = 0x7f09019e;

  public static final int chain = 0x7f09019f;

  public static final int chain2 = 0x7f0901a0;

  public static final int chains = 0x7f0901a1;

  public static final int change_area = 0x7f0901a2;

  public static final int channel_back = 0x7f0901a3;

  public static final int channel_commend_list = 0x7f0901a4;

  public static final int channel_commend_title = 0x7f0901a5;

  public static final int channel_cover = 0x7f0901a6;

  public static final int channel_icon = 0x7f0901a7;

  public static final int channel_info_view = 0x7f0901a8;

  public static final int channel_intro = 0x7f0901a9;

  public static final int channel_list = 0x7f0901aa;

  public static final int channel_name = 0x7f0901ab;

  public static final int channel_player = 0x7f0901ac;

  public static final int channel_refresh = 0x7f0901ad;

  public static final int channel_scroll = 0x7f0901ae;

  public static final int channel_scroll_list = 0x7f0901af;

  public static final int channel_subscribe = 0x7f0901b0;

  public static final int channel_tab_container = 0x7f0901b1;

  public static final int channel_tab_fire = 0x7f0901b2;

  public static final int channel_tab_icon = 0x7f0901b3;

  public static final int channel_tab_icon_container = 0x7f0901b4;

  public static final int channel_tab_name = 0x7f0901b5;

  public static final int channel_text = 0x7f0901b6;

  public static final int channel_title = 0x7f0901b7;

  public static final int channel_top_bar = 0x7f0901b8;

  public static final int channel_view = 0x7f0901b9;

  public static final int channels = 0x7f0901ba;

  public static final int chart = 0x7f0901bb;

  public static final int chart_content = 0x7f0901bc;

  public static final int chart_list = 0x7f0901bd;

  public static final int chart_live_send = 0x7f0901be;

  public static final int chart_message = 0x7f0901bf;

  public static final int chart_send = 0x7f0901c0;

  public static final int check = 0x7f0901c1;

  public static final int check_icon = 0x7f0901c2;

  public static final int check_tab = 0x7f0901c3;

  public static final int check_viewpager = 0x7f0901c4;

  public static final int checkbox = 0x7f0901c5;

  public static final int checked = 0x7f0901c6;

  public static final int child_name = 0x7f0901c7;

  public static final int children = 0x7f0901c8;

  public static final int children_list = 0x7f0901c9;

  public static final int children_more = 0x7f0901ca;

  public static final int chronometer = 0x7f0901cb;

  public static final int circle_back = 0x7f0901cc;

  public static final int circle_center = 0x7f0901cd;

  public static final int circle_cover = 0x7f0901ce;

  public static final int circle_list = 0x7f0901cf;

  public static final int circle_list_frame = 0x7f0901d0;

  public static final int circle_pub = 0x7f0901d1;

  public static final int circle_refresh = 0x7f0901d2;

  public static final int circle_title = 0x7f0901d3;

  public static final int circle_type_tab_desc = 0x7f0901d4;

  public static final int circle_type_tab_name = 0x7f0901d5;

  public static final int city = 0x7f0901d6;

  public static final int city_list = 0x7f0901d7;

  public static final int cl_music_player = 0x7f0901d8;

  public static final int clear = 0x7f0901d9;

  public static final int clear_all = 0x7f0901da;

  public static final int clear_history = 0x7f0901db;

  public static final int clear_loc = 0x7f0901dc;

  public static final int clear_position = 0x7f0901dd;

  public static final int clear_search = 0x7f0901de;

  public static final int clear_text = 0x7f0901df;

  public static final int click_num = 0x7f0901e0;

  public static final int clip_horizontal = 0x7f0901e1;

  public static final int clip_vertical = 0x7f0901e2;

  public static final int clock = 0x7f0901e3;

  public static final int clockwise = 0x7f0901e4;

  public static final int close = 0x7f0901e5;

  public static final int close1 = 0x7f0901e6;

  public static final int close_btn = 0x7f0901e7;

  public static final int closest = 0x7f0901e8;

  public static final int code = 0x7f0901e9;

  public static final int code_login = 0x7f0901ea;

  public static final int collapseActionView = 0x7f0901eb;

  public static final int collect = 0x7f0901ec;

  public static final int collect_btn = 0x7f0901ed;

  public static final int collect_count = 0x7f0901ee;

  public static final int collect_image = 0x7f0901ef;

  public static final int color_picker_view = 0x7f0901f0;

  public static final int color_value = 0x7f0901f1;

  /**
   * com at 0x1f2 (498) precedes com_img (0x1f3) and com_txt (0x1f4). commend_change follows at
   * 0x1f5 because '_' (0x5F) ranks below 'm' (0x6D). So short-prefix names and longer words
   * sharing their letters interleave by character codes, not by the words they contain.
   */
  public static final int com = 0x7f0901f2;

  public static final int com_img = 0x7f0901f3;

  public static final int com_txt = 0x7f0901f4;

  public static final int commend_change = 0x7f0901f5;

  public static final int commend_image = 0x7f0901f6;

  public static final int commend_list = 0x7f0901f7;

  public static final int commend_page_btn = 0x7f0901f8;

  public static final int commend_pre_live_arrow = 0x7f0901f9;

  public static final int commend_pre_live_cover = 0x7f0901fa;

  public static final int commend_pre_live_date = 0x7f0901fb;

  public static final int commend_pre_live_follow = 0x7f0901fc;

  public static final int commend_pre_live_region = 0x7f0901fd;

  public static final int commend_pre_live_tag = 0x7f0901fe;

  public static final int commend_pre_live_time_long = 0x7f0901ff;

  /**
   * commend_pre_live_time_long is 0x7f0901ff (511) and this entry is 0x7f090200 (512). The low
   * byte wraps here, and counting continues without a gap. In decimal the two values are
   * 2131296767 and 2131296768.
   */
  public static final int commend_pre_live_title = 0x7f090200;

  public static final int commend_pre_live_top = 0x7f090201;

  public static final int commend_search = 0x7f090202;

  public static final int commend_title = 0x7f090203;

  public static final int commend_user = 0x7f090204;

  public static final int commend_view = 0x7f090205;

  /**
   * comment (0x206) begins 14 names with that prefix, ending at comment_title (0x213). The
   * camelCase forms commentImage, commentLayout and commentText (0x207 to 0x209) come before every
   * comment_ form, because 'I', 'L' and 'T' rank below '_'. The commend_ names, which differ in
   * one letter, end just before at 0x205, because 'd' ranks below 't'.
   */
  public static final int comment = 0x7f090206;

  public static final int commentImage = 0x7f090207;

  public static final int commentLayout = 0x7f090208;

  public static final int commentText = 0x7f090209;

  public static final int comment_bottom = 0x7f09020a;

  public static final int comment_btn = 0x7f09020b;

  public static final int comment_count = 0x7f09020c;

  public static final int comment_list = 0x7f09020d;

  public static final int comment_more_btn = 0x7f09020e;

  public static final int comment_num = 0x7f09020f;

  public static final int comment_refresh = 0x7f090210;

  public static final int comment_right_view = 0x7f090211;

  public static final int comment_set = 0x7f090212;

  public static final int comment_title = 0x7f090213;

  public static final int community_icon = 0x7f090214;

  public static final int compatible = 0x7f090215;

  public static final int complete = 0x7f090216;

  public static final int component_edit_text = 0x7f090217;

  public static final int component_text_size = 0x7f090218;

  public static final int component_text_vertical = 0x7f090219;

  public static final int component_view = 0x7f09021a;

  public static final int compress = 0x7f09021b;

  public static final int conference = 0x7f09021c;

  public static final int conference_icon = 0x7f09021d;

  public static final int confirm = 0x7f09021e;

  public static final int confirm_button = 0x7f09021f;

  public static final int constraint = 0x7f090220;

  public static final int container = 0x7f090221;

  public static final int container1 = 0x7f090222;

  public static final int container2 = 0x7f090223;

  /**
   * content holds 0x7f090224, which is 2131296256 + 548 = 2131296804. contentPanel follows at
   * 0x225 and content_approve_btn at 0x226; the uppercase 'P' again ranks ahead of '_'.
   */
  public static final int content = 0x7f090224;

  public static final int contentPanel = 0x7f090225;

  public static final int content_approve_btn = 0x7f090226;

  public static final int content_approve_icon = 0x7f090227;

  public static final int content_approve_num = 0x7f090228;

  public static final int content_container = 0x7f090229;

  public static final int content_cover = 0x7f09022a;

  public static final int content_layout = 0x7f09022b;

  public static final int content_share_pyq = 0x7f09022c;

  public static final int content_share_wx = 0x7f09022d;

  public static final int content_title = 0x7f09022e;

  public static final int contiguous = 0x7f09022f;

  public static final int continuousVelocity = 0x7f090230;

  public static final int controlPlane = 0x7f090231;

  public static final int control_button_icon = 0x7f090232;

  public static final int control_button_text = 0x7f090233;

  public static final int control_button_view = 0x7f090234;

  public static final int control_out = 0x7f090235;

  public static final int convert_text = 0x7f090236;

  public static final int coordinator = 0x7f090237;

  public static final int cos = 0x7f090238;

  public static final int count = 0x7f090239;

  public static final int count_container = 0x7f09023a;

  public static final int count_down = 0x7f09023b;

  public static final int count_msg = 0x7f09023c;

  public static final int count_text = 0x7f09023d;

  public static final int counterclockwise = 0x7f09023e;

  public static final int cover = 0x7f09023f;

  public static final int cover_back_top = 0x7f090240;

  public static final int cover_container = 0x7f090241;

  public static final int cover_pager = 0x7f090242;

  public static final int cover_view = 0x7f090243;

  public static final int covers = 0x7f090244;

  public static final int cradle = 0x7f090245;

  public static final int create_pre = 0x7f090246;

  public static final int cropImageView = 0x7f090247;

  public static final int ct_img = 0x7f090248;

  public static final int ct_t1 = 0x7f090249;

  public static final int ct_t2 = 0x7f09024a;

  public static final int curr_scores = 0x7f09024b;

  public static final int curr_version = 0x7f09024c;

  public static final int current = 0x7f09024d;

  /**
   * currentState (0x24e) falls between current (0x24d) and current_city (0x24f): the prefix rule
   * puts current first, and 'S' (0x53) ranks below '_'. The current_goods_ names that follow run
   * from 0x251 to 0x25a, after current_container at 0x250, because 'c' ranks below 'g'.
   */
  public static final int currentState = 0x7f09024e;

  public static final int current_city = 0x7f09024f;

  public static final int current_container = 0x7f090250;

  public static final int current_goods = 0x7f090251;

  public static final int current_goods_close = 0x7f090252;

  public static final int current_goods_icon = 0x7f090253;

  public static final int current_goods_name = 0x7f090254;

  public static final int current_goods_photo = 0x7f090255;

  public static final int current_goods_photo_container = 0x7f090256;

  public static final int current_goods_price = 0x7f090257;

  public static final int current_goods_price_symbol = 0x7f090258;

  public static final int current_goods_tag = 0x7f090259;

  public static final int current_goods_tag_small = 0x7f09025a;

  public static final int custom = 0x7f09025b;

  public static final int customPanel = 0x7f09025c;

  public static final int cut = 0x7f09025d;

  public static final int date = 0x7f09025e;

  public static final int dateHourMinute = 0x7f09025f;

  public static final int dateTime = 0x7f090260;

  public static final int date_btn = 0x7f090261;

  public static final int date_picker = 0x7f090262;

  public static final int date_picker_actions = 0x7f090263;

  public static final int date_select = 0x7f090264;

  public static final int date_selector = 0x7f090265;

  public static final int date_table = 0x7f090266;

  public static final int day = 0x7f090267;

  public static final int dbv_custom = 0x7f090268;

  public static final int deal_text = 0x7f090269;

  public static final int decelerate = 0x7f09026a;

  public static final int decelerateAndComplete = 0x7f09026b;

  public static final int decor_content_parent = 0x7f09026c;

  public static final int default_activity_button = 0x7f09026d;

  public static final int del = 0x7f09026e;

  public static final int del_img = 0x7f09026f;

  public static final int del_txt = 0x7f090270;

  public static final int delete = 0x7f090271;

  public static final int deltaRelative = 0x7f090272;

  public static final int dependency_ordering = 0x7f090273;

  public static final int describe = 0x7f090274;

  public static final int describe1 = 0x7f090275;

  public static final int describe2 = 0x7f090276;

  public static final int describes = 0x7f090277;

  public static final int design_bottom_sheet = 0x7f090278;

  public static final int design_menu_item_action_area = 0x7f090279;

  public static final int design_menu_item_action_area_stub = 0x7f09027a;

  public static final int design_menu_item_text = 0x7f09027b;

  public static final int design_navigation_view = 0x7f09027c;

  public static final int detail_back = 0x7f09027d;

  public static final int dialog_bottomsheet_iv_close = 0x7f09027e;

  public static final int dialog_bottomsheet_rl_title = 0x7f09027f;

  public static final int dialog_bottomsheet_rv_lists = 0x7f090280;

  public static final int dialog_button = 0x7f090281;

  public static final int dialog_buttons = 0x7f090282;

  public static final int dialog_comment_refresh = 0x7f090283;

  public static final int dialog_text = 0x7f090284;

  public static final int digital_float = 0x7f090285;

  public static final int digital_hlist = 0x7f090286;

  public static final int digital_list1 = 0x7f090287;

  public static final int digital_list2 = 0x7f090288;

  public static final int digital_top_list = 0x7f090289;

  public static final int dimensions = 0x7f09028a;

  public static final int direct = 0x7f09028b;

  public static final int disableHome = 0x7f09028c;

  public static final int disableIntraAutoTransition = 0x7f09028d;

  public static final int disablePostScroll = 0x7f09028e;

  public static final int disableScroll = 0x7f09028f;

  public static final int disclaimer = 0x7f090290;

  public static final int disjoint = 0x7f090291;

  public static final int distance = 0x7f090292;

  public static final int distinct_name = 0x7f090293;

  public static final int divider = 0x7f090294;

  public static final int divider1 = 0x7f090295;

  public static final int divider2 = 0x7f090296;

  public static final int divider3 = 0x7f090297;

  public static final int divider_line = 0x7f090298;

  public static final int divider_space = 0x7f090299;

  public static final int division = 0x7f09029a;

  public static final int divisionPicker = 0x7f09029b;

  public static final int division_icon = 0x7f09029c;

  public static final int diy = 0x7f09029d;

  public static final int doLikePeoplesLayout = 0x7f09029e;

  public static final int dots_container = 0x7f09029f;

  public static final int double_button_icon = 0x7f0902a0;

  public static final int double_button_pic = 0x7f0902a1;

  public static final int double_button_title = 0x7f0902a2;

  public static final int double_refresh_cover = 0x7f0902a3;

  public static final int double_refresh_play_num = 0x7f0902a4;

  public static final int double_refresh_title = 0x7f0902a5;

  /**
   * The eight drag names with an uppercase letter after drag, dragAnticlockwise through dragUp,
   * take 0x2a6 to 0x2ad, in the alphabetical order of their suffixes. drag_image, drag_text and
   * drag_view follow at 0x2ae to 0x2b0. The camelCase set has to finish first because every
   * uppercase letter ranks below '_'.
   */
  public static final int dragAnticlockwise = 0x7f0902a6;

  public static final int dragClockwise = 0x7f0902a7;

  public static final int dragDown = 0x7f0902a8;

  public static final int dragEnd = 0x7f0902a9;

  public static final int dragLeft = 0x7f0902aa;

  public static final int dragRight = 0x7f0902ab;

  public static final int dragStart = 0x7f0902ac;

  public static final int dragUp = 0x7f0902ad;

  public static final int drag_image = 0x7f0902ae;

  public static final int drag_text = 0x7f0902af;

  public static final int drag_view = 0x7f0902b0;

  public static final int draw_eraser = 0x7f0902b1;

  public static final int draw_reset = 0x7f0902b2;

  public static final int draw_start = 0x7f0902b3;

  public static final int dropdown_menu = 0x7f0902b4;

  public static final int ears_back = 0x7f0902b5;

  public static final int ears_back_layout = 0x7f0902b6;

  public static final int easeIn = 0x7f0902b7;

  public static final int easeInOut = 0x7f0902b8;

  public static final int easeOut = 0x7f0902b9;

  public static final int east = 0x7f0902ba;

  public static final int edge = 0x7f0902bb;

  public static final int edit_btn = 0x7f0902bc;

  public static final int edit_preview = 0x7f0902bd;

  public static final int edit_query = 0x7f0902be;

  public static final int edit_text = 0x7f0902bf;

  public static final int edit_text_choose = 0x7f0902c0;

  public static final int edit_text_id = 0x7f0902c1;

  public static final int edit_text_input = 0x7f0902c2;

  public static final int edit_text_title = 0x7f0902c3;

  public static final int editor = 0x7f0902c4;

  public static final int elastic = 0x7f0902c5;

  public static final int element_more = 0x7f0902c6;

  public static final int element_more_arrow = 0x7f0902c7;

  public static final int element_preview_flipper = 0x7f0902c8;

  public static final int element_title = 0x7f0902c9;

  public static final int element_title_image = 0x7f0902ca;

  public static final int element_title_pre = 0x7f0902cb;

  public static final int elements = 0x7f0902cc;

  public static final int embed = 0x7f0902cd;

  public static final int emjio = 0x7f0902ce;

  /**
   * emoji (0x2cf) and emjio (0x2ce) are separate names one position apart. At the third character,
   * 'j' (0x6A) is below 'o' (0x6F), so emjio comes first. emoji_board follows at 0x2d0 by the
   * prefix rule. Each field keeps its own number, so the two cannot stand in for each other.
   */
  public static final int emoji = 0x7f0902cf;

  public static final int emoji_board = 0x7f0902d0;

  public static final int end = 0x7f0902d1;

  public static final int endToStart = 0x7f0902d2;

  public static final int end_btn = 0x7f0902d3;

  public static final int end_padder = 0x7f0902d4;

  /**
   * enterAlways (0x2d5) comes before enterAlwaysCollapsed (0x2d6) because a prefix sorts first.
   * enter_live (0x2d7) comes after both because '_' ranks above 'A'. The three are unrelated ints
   * that merely sit next to each other.
   */
  public static final int enterAlways = 0x7f0902d5;

  public static final int enterAlwaysCollapsed = 0x7f0902d6;

  public static final int enter_live = 0x7f0902d7;

  public static final int entireSpace = 0x7f0902d8;

  public static final int error_msg = 0x7f0902d9;

  public static final int escape = 0x7f0902da;

  public static final int et_input_message = 0x7f0902db;

  public static final int exchange_all = 0x7f0902dc;

  public static final int exchange_value = 0x7f0902dd;

  public static final int exitUntilCollapsed = 0x7f0902de;

  public static final int expand_activities_button = 0x7f0902df;

  public static final int expanded_menu = 0x7f0902e0;

  public static final int expend_btn = 0x7f0902e1;

  public static final int fa_home = 0x7f0902e2;

  public static final int fa_pager = 0x7f0902e3;

  public static final int fa_tab = 0x7f0902e4;

  public static final int fa_tab_line = 0x7f0902e5;

  public static final int fa_tab_name = 0x7f0902e6;

  public static final int fa_top_back = 0x7f0902e7;

  public static final int fade = 0x7f0902e8;

  public static final int fans = 0x7f0902e9;

  public static final int fans_btn = 0x7f0902ea;

  public static final int fans_count = 0x7f0902eb;

  public static final int fans_list = 0x7f0902ec;

  public static final int fans_refresh = 0x7f0902ed;

  public static final int festival_tag_filter1 = 0x7f0902ee;

  public static final int festival_tag_filter2 = 0x7f0902ef;

  public static final int festival_tag_filter3 = 0x7f0902f0;

  public static final int festival_tag_filter4 = 0x7f0902f1;

  public static final int festival_video_date_list = 0x7f0902f2;

  public static final int festival_video_list = 0x7f0902f3;

  public static final int festival_video_load_more = 0x7f0902f4;

  public static final int festival_video_refresh = 0x7f0902f5;

  public static final int festival_year_filter = 0x7f0902f6;

  public static final int festival_year_icon = 0x7f0902f7;

  public static final int festival_year_select_container = 0x7f0902f8;

  public static final int festival_year_text = 0x7f0902f9;

  public static final int fiction_anchor = 0x7f0902fa;

  public static final int fiction_person = 0x7f0902fb;

  /**
   * fifteen holds 0x7f0902fc and five holds 0x7f09030b, so fifteen is numerically smaller: after
   * "fi", 'f' ranks below 'v'. one (0x540), ten (0x797), thirty (0x7bc) and twenty (0x823)
   * likewise follow alphabetical order. The word in a name does not set its value, and no
   * arithmetic on these values relates them to the counts the words spell.
   */
  public static final int fifteen = 0x7f0902fc;

  public static final int fill = 0x7f0902fd;

  public static final int fillCenter = 0x7f0902fe;

  public static final int fillEnd = 0x7f0902ff;

  public static final int fillStart = 0x7f090300;

  public static final int fill_horizontal = 0x7f090301;

  public static final int fill_vertical = 0x7f090302;

  public static final int filled = 0x7f090303;

  public static final int first_count = 0x7f090304;

  public static final int first_name = 0x7f090305;

  public static final int fitCenter = 0x7f090306;

  public static final int fitEnd = 0x7f090307;

  public static final int fitStart = 0x7f090308;

  public static final int fitToContents = 0x7f090309;

  public static final int fitXY = 0x7f09030a;

  public static final int five = 0x7f09030b;

  public static final int fixed = 0x7f09030c;

  public static final int flash_title = 0x7f09030d;

  public static final int flip = 0x7f09030e;

  public static final int flipper = 0x7f09030f;

  public static final int flipper_container = 0x7f090310;

  public static final int flipper_view_top = 0x7f090311;

  public static final int float1 = 0x7f090312;

  public static final int float2 = 0x7f090313;

  public static final int float_image = 0x7f090314;

  public static final int float_view = 0x7f090315;

  public static final int floating = 0x7f090316;

  public static final int folder_count = 0x7f090317;

  public static final int folder_name = 0x7f090318;

  public static final int folder_pic = 0x7f090319;

  public static final int folder_select_list = 0x7f09031a;

  public static final int follow = 0x7f09031b;

  public static final int follow_btn = 0x7f09031c;

  public static final int follow_btn_in_bottom = 0x7f09031d;

  public static final int follow_btn_in_center = 0x7f09031e;

  public static final int follow_count = 0x7f09031f;

  public static final int follow_list = 0x7f090320;

  public static final int follow_refresh = 0x7f090321;

  public static final int follow_search = 0x7f090322;

  public static final int followed_list = 0x7f090323;

  public static final int font_setting = 0x7f090324;

  public static final int font_slide_bar = 0x7f090325;

  public static final int forbid_btn_bottom = 0x7f090326;

  public static final int forever = 0x7f090327;

  public static final int forget = 0x7f090328;

  public static final int fp_home = 0x7f090329;

  public static final int fp_person_top = 0x7f09032a;

  public static final int fp_top_back = 0x7f09032b;

  public static final int fragment_container = 0x7f09032c;

  public static final int fragment_container_view_tag = 0x7f09032d;

  public static final int frame = 0x7f09032e;

  public static final int front = 0x7f09032f;

  public static final int frost = 0x7f090330;

  public static final int full = 0x7f090331;

  public static final int full_player = 0x7f090332;

  public static final int full_screen = 0x7f090333;

  public static final int full_screen_btn = 0x7f090334;

  public static final int fullscreen_header = 0x7f090335;

  public static final int fun_list_refresh = 0x7f090336;

  public static final int fun_pager = 0x7f090337;

  public static final int fun_photo = 0x7f090338;

  public static final int fun_photo_list = 0x7f090339;

  public static final int fun_tab = 0x7f09033a;

  public static final int fun_video = 0x7f09033b;

  public static final int fun_video_list = 0x7f09033c;

  public static final int function_lines = 0x7f09033d;

  public static final int gallery_content = 0x7f09033e;

  public static final int gallery_content1 = 0x7f09033f;

  public static final int ghost_view = 0x7f090340;

  public static final int ghost_view_holder = 0x7f090341;

  public static final int glide_custom_view_target_tag = 0x7f090342;

  public static final int go_before = 0x7f090343;

  public static final int go_commend = 0x7f090344;

  public static final int go_item = 0x7f090345;

  public static final int go_login = 0x7f090346;

  public static final int go_main_page = 0x7f090347;

  public static final int go_select = 0x7f090348;

  public static final int go_shop = 0x7f090349;

  public static final int go_shop_describe = 0x7f09034a;

  public static final int go_shop_text = 0x7f09034b;

  public static final int go_social = 0x7f09034c;

  /**
   * gone is 0x7f09034d, invisible is 0x7f0903e0 and visible is 0x7f090887; they are plain numbers
   * ordered only by spelling. Comparing them with < or > shows alphabetical rank and nothing more.
   * Combining them gives numbers outside the table: gone | visible is 0x7f090bcf, past the last
   * value 0x7f0908b6, so it matches no field.
   */
  public static final int gone = 0x7f09034d;

  public static final int gong_neng = 0x7f09034e;

  public static final int goods = 0x7f09034f;

  public static final int goods_arrow = 0x7f090350;

  public static final int goods_btn = 0x7f090351;

  public static final int goods_btn_bottom = 0x7f090352;

  public static final int goods_name = 0x7f090353;

  public static final int goods_name_count = 0x7f090354;

  public static final int goods_name_reset = 0x7f090355;

  public static final int goods_select = 0x7f090356;

  public static final int goods_select_container = 0x7f090357;

  public static final int goods_set_container = 0x7f090358;

  public static final int graph = 0x7f090359;

  public static final int graph_wrap = 0x7f09035a;

  public static final int grid = 0x7f09035b;

  public static final int ground = 0x7f09035c;

  public static final int group_divider = 0x7f09035d;

  public static final int grouping = 0x7f09035e;

  public static final int groups = 0x7f09035f;

  public static final int guanzhu = 0x7f090360;

  public static final int half_line_menu_element_title = 0x7f090361;

  public static final int hardware = 0x7f090362;

  public static final int head_back = 0x7f090363;

  public static final int head_bg = 0x7f090364;

  public static final int head_img = 0x7f090365;

  public static final int header = 0x7f090366;

  public static final int header_title = 0x7f090367;

  public static final int headpic = 0x7f090368;

  public static final int headpic1 = 0x7f090369;

  public static final int headpic2 = 0x7f09036a;

  public static final int headpic3 = 0x7f09036b;

  public static final int headpic_edit = 0x7f09036c;

  public static final int hex_val = 0x7f09036d;

  public static final int hidden = 0x7f09036e;

  public static final int hide_btn_bottom = 0x7f09036f;

  public static final int hide_ime_id = 0x7f090370;

  public static final int hideable = 0x7f090371;

  public static final int history = 0x7f090372;

  public static final int history_btn = 0x7f090373;

  public static final int history_icon = 0x7f090374;

  public static final int history_search = 0x7f090375;

  public static final int home = 0x7f090376;

  public static final int homeAsUp = 0x7f090377;

  public static final int honorRequest = 0x7f090378;

  public static final int horizontal = 0x7f090379;

  public static final int horizontal_only = 0x7f09037a;

  public static final int horizontal_screen_btn = 0x7f09037b;

  /**
   * The hot_ names fill 35 positions, 0x37c to 0x39e. Inside the run, hot_voice_read (0x399) is
   * followed by its four extensions up to 0x39d, and only then by hot_voice_text (0x39e), because
   * 'r' ranks below 't'. Names built on a longer stem stay contiguous only while no sibling stem
   * sorts between them.
   */
  public static final int hot_bg = 0x7f09037c;

  public static final int hot_commend_cover = 0x7f09037d;

  public static final int hot_commend_list = 0x7f09037e;

  public static final int hot_commend_list_load = 0x7f09037f;

  public static final int hot_commend_load_line = 0x7f090380;

  public static final int hot_commend_load_text = 0x7f090381;

  public static final int hot_commend_more = 0x7f090382;

  public static final int hot_commend_title = 0x7f090383;

  public static final int hot_float_bg = 0x7f090384;

  public static final int hot_float_close = 0x7f090385;

  public static final int hot_float_container = 0x7f090386;

  public static final int hot_float_content = 0x7f090387;

  public static final int hot_float_count_down = 0x7f090388;

  public static final int hot_float_image = 0x7f090389;

  public static final int hot_float_title = 0x7f09038a;

  public static final int hot_icon = 0x7f09038b;

  public static final int hot_index = 0x7f09038c;

  public static final int hot_live = 0x7f09038d;

  public static final int hot_live_cover = 0x7f09038e;

  public static final int hot_live_headpic = 0x7f09038f;

  public static final int hot_live_list = 0x7f090390;

  public static final int hot_live_more = 0x7f090391;

  public static final int hot_live_region = 0x7f090392;

  public static final int hot_live_tag = 0x7f090393;

  public static final int hot_live_title = 0x7f090394;

  public static final int hot_search = 0x7f090395;

  public static final int hot_search_text = 0x7f090396;

  public static final int hot_text_list = 0x7f090397;

  public static final int hot_title = 0x7f090398;

  public static final int hot_voice_read = 0x7f090399;

  public static final int hot_voice_read_back = 0x7f09039a;

  public static final int hot_voice_read_content = 0x7f09039b;

  public static final int hot_voice_read_text_bg = 0x7f09039c;

  public static final int hot_voice_read_title = 0x7f09039d;

  public static final int hot_voice_text = 0x7f09039e;

  public static final int hover = 0x7f09039f;

  public static final int icon = 0x7f0903a0;

  public static final int icon1 = 0x7f0903a1;

  public static final int icon2 = 0x7f0903a2;

  public static final int icon_frame = 0x7f0903a3;

  public static final int icon_group = 0x7f0903a4;

  public static final int icon_list = 0x7f0903a5;

  public static final int icon_menu_card_back = 0x7f0903a6;

  public static final int icon_menu_card_container = 0x7f0903a7;

  public static final int icon_menu_card_list = 0x7f0903a8;

  public static final int icon_menu_card_title = 0x7f0903a9;

  public static final int icon_pager = 0x7f0903aa;

  public static final int ifRoom = 0x7f0903ab;

  public static final int ignore = 0x7f0903ac;

  public static final int ignoreRequest = 0x7f0903ad;

  /**
   * image (0x3ae) is followed by image1 to image4 (0x3af to 0x3b2), and only then by
   * image_chooser_pager (0x3b3), because digits (0x31 to 0x34) rank below '_'. The numbered names
   * are not derived from image by adding their digit; the offsets match here only because the four
   * digits happen to come next in order.
   */
  public static final int image = 0x7f0903ae;

  public static final int image1 = 0x7f0903af;

  public static final int image2 = 0x7f0903b0;

  public static final int image3 = 0x7f0903b1;

  public static final int image4 = 0x7f0903b2;

  public static final int image_chooser_pager = 0x7f0903b3;

  public static final int image_chooser_tab = 0x7f0903b4;

  public static final int image_code = 0x7f0903b5;

  public static final int image_detail = 0x7f0903b6;

  public static final int image_iv = 0x7f0903b7;

  public static final int image_pager = 0x7f0903b8;

  public static final int image_select_back = 0x7f0903b9;

  public static final int image_select_confirm = 0x7f0903ba;

  public static final int image_select_group = 0x7f0903bb;

  public static final int image_select_list = 0x7f0903bc;

  public static final int image_select_num = 0x7f0903bd;

  public static final int image_select_pic = 0x7f0903be;

  public static final int image_select_preview = 0x7f0903bf;

  public static final int image_view = 0x7f0903c0;

  public static final int image_view_back = 0x7f0903c1;

  public static final int image_view_confirm = 0x7f0903c2;

  public static final int image_view_count = 0x7f0903c3;

  public static final int image_view_list = 0x7f0903c4;

  public static final int image_view_list_image = 0x7f0903c5;

  public static final int image_view_pager = 0x7f0903c6;

  public static final int imgCollection = 0x7f0903c7;

  public static final int imgDelete = 0x7f0903c8;

  public static final int imgHead = 0x7f0903c9;

  public static final int imgLike = 0x7f0903ca;

  public static final int imgOperation = 0x7f0903cb;

  public static final int imgPicture = 0x7f0903cc;

  public static final int imgPlay = 0x7f0903cd;

  public static final int img_layout = 0x7f0903ce;

  public static final int imglist = 0x7f0903cf;

  public static final int immediateStop = 0x7f0903d0;

  public static final int included = 0x7f0903d1;

  public static final int indeterminate = 0x7f0903d2;

  public static final int indicator = 0x7f0903d3;

  public static final int industry_arrow = 0x7f0903d4;

  public static final int industry_article_title = 0x7f0903d5;

  public static final int industry_list = 0x7f0903d6;

  public static final int industry_tab = 0x7f0903d7;

  public static final int industry_tab_container = 0x7f0903d8;

  public static final int industry_tab_indicator = 0x7f0903d9;

  public static final int industry_tab_out = 0x7f0903da;

  public static final int industry_tab_text = 0x7f0903db;

  public static final int info = 0x7f0903dc;

  public static final int integral = 0x7f0903dd;

  public static final int integral_num = 0x7f0903de;

  public static final int intro = 0x7f0903df;

  public static final int invisible = 0x7f0903e0;

  public static final int invite = 0x7f0903e1;

  public static final int invite_btn = 0x7f0903e2;

  public static final int invite_code = 0x7f0903e3;

  public static final int invite_code_container = 0x7f0903e4;

  public static final int invite_code_text = 0x7f0903e5;

  public static final int invite_count = 0x7f0903e6;

  public static final int invite_count_text = 0x7f0903e7;

  public static final int invite_icon = 0x7f0903e8;

  public static final int invite_integral = 0x7f0903e9;

  public static final int invite_integral_text = 0x7f0903ea;

  public static final int invite_record = 0x7f0903eb;

  public static final int invited_btn = 0x7f0903ec;

  public static final int invited_code = 0x7f0903ed;

  public static final int inward = 0x7f0903ee;

  public static final int is_add = 0x7f0903ef;

  public static final int is_img = 0x7f0903f0;

  public static final int is_pooling_container_tag = 0x7f0903f1;

  public static final int is_video = 0x7f0903f2;

  public static final int italic = 0x7f0903f3;

  public static final int item_count = 0x7f0903f4;

  public static final int item_touch_helper_previous_elevation = 0x7f0903f5;

  /**
   * ivRefreshIcon (0x3f6) and ivVolume (0x3f7) precede iv_header (0x3f8), because uppercase
   * letters rank below '_'. The iv_music_ names follow in a run from 0x3fb to 0x3ff, ahead of
   * iv_triangle.
   */
  public static final int ivRefreshIcon = 0x7f0903f6;

  public static final int ivVolume = 0x7f0903f7;

  public static final int iv_header = 0x7f0903f8;

  public static final int iv_image = 0x7f0903f9;

  public static final int iv_more = 0x7f0903fa;

  public static final int iv_music_close = 0x7f0903fb;

  public static final int iv_music_icon = 0x7f0903fc;

  public static final int iv_music_last_song = 0x7f0903fd;

  public static final int iv_music_next_song = 0x7f0903fe;

  public static final int iv_music_play = 0x7f0903ff;

  /**
   * iv_triangle is 0x7f090400, position 1024, or 2131297280 in decimal. The entry before it,
   * iv_music_play, is 0x7f0903ff (1023). This is where the count first needs the third hex digit
   * set to 4, and the sequence continues unbroken across the carry.
   */
  public static final int iv_triangle = 0x7f090400;

  public static final int jg_login = 0x7f090401;

  public static final int jumpToEnd = 0x7f090402;

  public static final int jumpToStart = 0x7f090403;

  public static final int labeled = 0x7f090404;

  public static final int layout = 0x7f090405;

  public static final int layout_beauty_item = 0x7f090406;

  public static final int layout_beauty_main_content = 0x7f090407;

  public static final int layout_beauty_type_config = 0x7f090408;

  public static final int layout_bottom = 0x7f090409;

  public static final int layout_item_delete = 0x7f09040a;

  public static final int layout_item_set = 0x7f09040b;

  public static final int layout_main_container = 0x7f09040c;

  public static final int layout_style_list = 0x7f09040d;

  public static final int layout_top = 0x7f09040e;

  public static final int left = 0x7f09040f;

  public static final int leftToRight = 0x7f090410;

  public static final int legacy = 0x7f090411;

  public static final int level_container = 0x7f090412;

  public static final int level_icon = 0x7f090413;

  public static final int level_integral_container = 0x7f090414;

  public static final int level_name = 0x7f090415;

  public static final int like = 0x7f090416;

  public static final int like_btn = 0x7f090417;

  public static final int like_img = 0x7f090418;

  public static final int like_num = 0x7f090419;

  public static final int like_txt = 0x7f09041a;

  public static final int line = 0x7f09041b;

  public static final int line1 = 0x7f09041c;

  public static final int line2 = 0x7f09041d;

  public static final int line3 = 0x7f09041e;

  public static final int line4 = 0x7f09041f;

  public static final int line_container = 0x7f090420;

  public static final int line_icon = 0x7f090421;

  public static final int line_text = 0x7f090422;

  public static final int linear = 0x7f090423;

  public static final int linearLayout = 0x7f090424;

  public static final int link_btn = 0x7f090425;

  public static final int link_square = 0x7f090426;

  public static final int link_square_cover = 0x7f090427;

  public static final int link_square_source = 0x7f090428;

  public static final int link_square_title = 0x7f090429;

  /**
   * list (0x42a) is followed by list1 to list5 (0x42b to 0x42f), then listMode (0x430), then
   * list_item (0x431). Digits (0x31 to 0x35) rank below 'M' (0x4D), which ranks below '_'.
   * list_more1 (0x432) and list_name1 (0x434) are not next to list1; a numbered suffix never moves
   * a name next to its plain counterpart.
   */
  public static final int list = 0x7f09042a;

  public static final int list1 = 0x7f09042b;

  public static final int list2 = 0x7f09042c;

  public static final int list3 = 0x7f09042d;

  public static final int list4 = 0x7f09042e;

  public static final int list5 = 0x7f09042f;

  public static final int listMode = 0x7f090430;

  public static final int list_item = 0x7f090431;

  public static final int list_more1 = 0x7f090432;

  public static final int list_more2 = 0x7f090433;

  public static final int list_name1 = 0x7f090434;

  public static final int list_name2 = 0x7f090435;

  public static final int live_bottom = 0x7f090436;

  public static final int live_count = 0x7f090437;

  public static final int live_cover = 0x7f090438;

  public static final int live_current = 0x7f090439;

  public static final int live_line = 0x7f09043a;

  public static final int live_list = 0x7f09043b;

  public static final int live_name = 0x7f09043c;

  public static final int live_new_article_cover = 0x7f09043d;

  public static final int live_new_article_long = 0x7f09043e;

  public static final int live_new_article_title = 0x7f09043f;

  public static final int live_new_cover_container = 0x7f090440;

  public static final int live_notice_icon = 0x7f090441;

  public static final int live_on = 0x7f090442;

  public static final int live_play_back = 0x7f090443;

  public static final int live_play_page_title = 0x7f090444;

  public static final int live_player = 0x7f090445;

  public static final int live_refresh = 0x7f090446;

  public static final int live_select = 0x7f090447;

  public static final int live_square = 0x7f090448;

  public static final int live_tag_container = 0x7f090449;

  public static final int live_title = 0x7f09044a;

  public static final int live_top = 0x7f09044b;

  public static final int live_view_title_text = 0x7f09044c;

  public static final int livelihood_list = 0x7f09044d;

  public static final int livelihood_refresh = 0x7f09044e;

  public static final int llAlert = 0x7f09044f;

  public static final int llOperation = 0x7f090450;

  public static final int llProgressTime = 0x7f090451;

  public static final int ll_banner_point = 0x7f090452;

  public static final int ll_group = 0x7f090453;

  public static final int load_more = 0x7f090454;

  public static final int loading = 0x7f090455;

  public static final int loading_anim = 0x7f090456;

  public static final int loading_view = 0x7f090457;

  public static final int loc_arrow = 0x7f090458;

  public static final int local_container = 0x7f090459;

  public static final int local_name = 0x7f09045a;

  public static final int locale = 0x7f09045b;

  public static final int location = 0x7f09045c;

  public static final int location_icon = 0x7f09045d;

  public static final int location_list = 0x7f09045e;

  public static final int login = 0x7f09045f;

  public static final int login_btn = 0x7f090460;

  public static final int login_container = 0x7f090461;

  public static final int login_htm = 0x7f090462;

  public static final int login_htm_close = 0x7f090463;

  public static final int logo = 0x7f090464;

  public static final int logo_photo = 0x7f090465;

  public static final int logout = 0x7f090466;

  public static final int logoutline = 0x7f090467;

  public static final int look = 0x7f090468;

  public static final int look_num = 0x7f090469;

  public static final int look_num2 = 0x7f09046a;

  public static final int loop = 0x7f09046b;

  public static final int lottie_layer_name = 0x7f09046c;

  public static final int ltr = 0x7f09046d;

  public static final int m3_side_sheet = 0x7f09046e;

  /**
   * m3_side_sheet (0x46e) precedes mLlRoot (0x46f) because '3' (0x33) ranks below 'L' (0x4C).
   * mSuperViewPager (0x470) and mViewPager (0x471) precede main_container (0x472), because
   * uppercase 'S' and 'V' rank below lowercase 'a'. mViewPager is also a different number from
   * view_pager at 0x87f.
   */
  public static final int mLlRoot = 0x7f09046f;

  public static final int mSuperViewPager = 0x7f090470;

  public static final int mViewPager = 0x7f090471;

  public static final int main_container = 0x7f090472;

  public static final int main_page = 0x7f090473;

  public static final int marquee = 0x7f090474;

  public static final int masked = 0x7f090475;

  public static final int match_constraint = 0x7f090476;

  /**
   * match_parent holds 0x7f090477, which is 2131296256 + 1143 = 2131297399. match_constraint sits
   * one below it at 0x476, and wrap_content is far away at 0x8a1. Each is only a position in this
   * table, so none of them carries a size or a flag.
   */
  public static final int match_parent = 0x7f090477;

  /**
   * The material_ names take 20 positions, 0x478 to 0x48b. material_clock_ covers eight of them
   * (0x478 to 0x47f) and material_timepicker_ covers five (0x486 to 0x48a).
   * material_textinput_timepicker (0x485) falls before the timepicker group because 'e' ranks
   * below 'i' at the character after material_t.
   */
  public static final int material_clock_display = 0x7f090478;

  public static final int material_clock_display_and_toggle = 0x7f090479;

  public static final int material_clock_face = 0x7f09047a;

  public static final int material_clock_hand = 0x7f09047b;

  public static final int material_clock_level = 0x7f09047c;

  public static final int material_clock_period_am_button = 0x7f09047d;

  public static final int material_clock_period_pm_button = 0x7f09047e;

  public static final int material_clock_period_toggle = 0x7f09047f;

  public static final int material_hour_text_input = 0x7f090480;

  public static final int material_hour_tv = 0x7f090481;

  public static final int material_label = 0x7f090482;

  public static final int material_minute_text_input = 0x7f090483;

  public static final int material_minute_tv = 0x7f090484;

  public static final int material_textinput_timepicker = 0x7f090485;

  public static final int material_timepicker_cancel_button = 0x7f090486;

  public static final int material_timepicker_container = 0x7f090487;

  public static final int material_timepicker_mode_button = 0x7f090488;

  public static final int material_timepicker_ok_button = 0x7f090489;

  public static final int material_timepicker_view = 0x7f09048a;

  public static final int material_value_index = 0x7f09048b;

  public static final int matrix = 0x7f09048c;

  public static final int mdescribe = 0x7f09048d;

  public static final int media_actions = 0x7f09048e;

  public static final int members = 0x7f09048f;

  public static final int menu_container = 0x7f090490;

  public static final int message = 0x7f090491;

  public static final int message_btn = 0x7f090492;

  public static final int message_full = 0x7f090493;

  public static final int message_list = 0x7f090494;

  public static final int message_text = 0x7f090495;

  public static final int middle = 0x7f090496;

  public static final int mine = 0x7f090497;

  public static final int mini = 0x7f090498;

  public static final int mission_action = 0x7f090499;

  public static final int mission_btn = 0x7f09049a;

  public static final int mission_change = 0x7f09049b;

  public static final int mission_describe = 0x7f09049c;

  public static final int mission_img1 = 0x7f09049d;

  public static final int mission_img2 = 0x7f09049e;

  public static final int mission_imgs = 0x7f09049f;

  public static final int mission_integral = 0x7f0904a0;

  public static final int mission_list = 0x7f0904a1;

  public static final int mission_name = 0x7f0904a2;

  public static final int mission_title = 0x7f0904a3;

  public static final int month_grid = 0x7f0904a4;

  public static final int month_navigation_bar = 0x7f0904a5;

  public static final int month_navigation_fragment_toggle = 0x7f0904a6;

  public static final int month_navigation_next = 0x7f0904a7;

  public static final int month_navigation_previous = 0x7f0904a8;

  public static final int month_title = 0x7f0904a9;

  public static final int more = 0x7f0904aa;

  public static final int more_article = 0x7f0904ab;

  public static final int more_btn = 0x7f0904ac;

  public static final int more_channel = 0x7f0904ad;

  public static final int more_channel_grid = 0x7f0904ae;

  public static final int more_comment_view = 0x7f0904af;

  public static final int more_down = 0x7f0904b0;

  public static final int more_live = 0x7f0904b1;

  public static final int more_pre_live = 0x7f0904b2;

  public static final int motion_base = 0x7f0904b3;

  public static final int msg = 0x7f0904b4;

  public static final int msg_btn = 0x7f0904b5;

  public static final int msg_switch = 0x7f0904b6;

  /**
   * The mtrl_ names take 22 positions, 0x4b7 to 0x4cc. mtrl_calendar_ covers eight (0x4b7 to
   * 0x4be) and mtrl_picker_ covers nine (0x4c3 to 0x4cb). The card, child, internal and motion
   * names sit between the two groups because 'c' < 'i' < 'm' < 'p' after the prefix.
   */
  public static final int mtrl_calendar_day_selector_frame = 0x7f0904b7;

  public static final int mtrl_calendar_days_of_week = 0x7f0904b8;

  public static final int mtrl_calendar_frame = 0x7f0904b9;

  public static final int mtrl_calendar_main_pane = 0x7f0904ba;

  public static final int mtrl_calendar_months = 0x7f0904bb;

  public static final int mtrl_calendar_selection_frame = 0x7f0904bc;

  public static final int mtrl_calendar_text_input_frame = 0x7f0904bd;

  public static final int mtrl_calendar_year_selector_frame = 0x7f0904be;

  public static final int mtrl_card_checked_layer_id = 0x7f0904bf;

  public static final int mtrl_child_content_container = 0x7f0904c0;

  public static final int mtrl_internal_children_alpha_tag = 0x7f0904c1;

  public static final int mtrl_motion_snapshot_view = 0x7f0904c2;

  public static final int mtrl_picker_fullscreen = 0x7f0904c3;

  public static final int mtrl_picker_header = 0x7f0904c4;

  public static final int mtrl_picker_header_selection_text = 0x7f0904c5;

  public static final int mtrl_picker_header_title_and_selection = 0x7f0904c6;

  public static final int mtrl_picker_header_toggle = 0x7f0904c7;

  public static final int mtrl_picker_text_input_date = 0x7f0904c8;

  public static final int mtrl_picker_text_input_range_end = 0x7f0904c9;

  public static final int mtrl_picker_text_input_range_start = 0x7f0904ca;

  public static final int mtrl_picker_title_text = 0x7f0904cb;

  public static final int mtrl_view_tag_bottom_padding = 0x7f0904cc;

  public static final int multiply = 0x7f0904cd;

  public static final int music_btn = 0x7f0904ce;

  public static final int music_check = 0x7f0904cf;

  public static final int music_list = 0x7f0904d0;

  public static final int music_list_layout = 0x7f0904d1;

  public static final int music_name = 0x7f0904d2;

  public static final int mute = 0x7f0904d3;

  public static final int my_channel = 0x7f0904d4;

  public static final int my_channel_grid = 0x7f0904d5;

  public static final int my_check = 0x7f0904d6;

  public static final int my_collection = 0x7f0904d7;

  public static final int my_community = 0x7f0904d8;

  public static final int my_history = 0x7f0904d9;

  public static final int my_page_logo = 0x7f0904da;

  public static final int my_point = 0x7f0904db;

  public static final int my_rtc = 0x7f0904dc;

  public static final int my_setting = 0x7f0904dd;

  public static final int my_subscribe = 0x7f0904de;

  public static final int name = 0x7f0904df;

  public static final int name_container = 0x7f0904e0;

  public static final int name_edit = 0x7f0904e1;

  public static final int name_line = 0x7f0904e2;

  public static final int name_title = 0x7f0904e3;

  public static final int nav_plus_btn = 0x7f0904e4;

  public static final int nav_search_btn = 0x7f0904e5;

  public static final int navigation_bar_item_active_indicator_view = 0x7f0904e6;

  public static final int navigation_bar_item_content_container = 0x7f0904e7;

  public static final int navigation_bar_item_icon_container = 0x7f0904e8;

  public static final int navigation_bar_item_icon_view = 0x7f0904e9;

  public static final int navigation_bar_item_inner_content_container = 0x7f0904ea;

  public static final int navigation_bar_item_labels_group = 0x7f0904eb;

  public static final int navigation_bar_item_large_label_view = 0x7f0904ec;

  public static final int navigation_bar_item_small_label_view = 0x7f0904ed;

  public static final int navigation_header_container = 0x7f0904ee;

  public static final int navigation_menu_subheader_label = 0x7f0904ef;

  public static final int nearby_item_arrow = 0x7f0904f0;

  public static final int nearby_item_desc = 0x7f0904f1;

  public static final int nearby_item_follow = 0x7f0904f2;

  public static final int nearby_item_logo = 0x7f0904f3;

  public static final int nearby_item_name = 0x7f0904f4;

  public static final int nearby_item_theme_cover = 0x7f0904f5;

  public static final int nearby_item_theme_title = 0x7f0904f6;

  public static final int nearby_item_themes = 0x7f0904f7;

  public static final int nearby_list = 0x7f0904f8;

  public static final int nearby_more = 0x7f0904f9;

  public static final int neighbours = 0x7f0904fa;

  public static final int nen_art_author = 0x7f0904fb;

  public static final int nen_art_cover = 0x7f0904fc;

  public static final int nen_art_date = 0x7f0904fd;

  public static final int nen_art_describe = 0x7f0904fe;

  public static final int nen_art_status = 0x7f0904ff;

  public static final int nen_art_title = 0x7f090500;

  public static final int nen_art_type = 0x7f090501;

  public static final int net_err = 0x7f090502;

  public static final int net_err_view = 0x7f090503;

  public static final int net_error = 0x7f090504;

  public static final int never = 0x7f090505;

  public static final int neverCompleteToEnd = 0x7f090506;

  public static final int neverCompleteToStart = 0x7f090507;

  public static final int new_color_panel = 0x7f090508;

  /**
   * new_digital_float (0x509) and digital_float (0x285) are unrelated numbers, 0x284 (644) apart,
   * because the added new_ prefix moves the name into the n range of the sort. A leading word
   * decides the position, so adding or removing one moves a name across the table.
   */
  public static final int new_digital_float = 0x7f090509;

  public static final int new_msg = 0x7f09050a;

  public static final int new_msg_setting = 0x7f09050b;

  public static final int news_date_ars = 0x7f09050c;

  public static final int news_date_art_cover = 0x7f09050d;

  public static final int news_date_art_title = 0x7f09050e;

  public static final int news_date_bg = 0x7f09050f;

  public static final int news_date_container = 0x7f090510;

  public static final int news_date_item_container = 0x7f090511;

  public static final int news_date_item_day = 0x7f090512;

  public static final int news_date_item_week = 0x7f090513;

  public static final int news_date_list = 0x7f090514;

  public static final int news_date_page_title = 0x7f090515;

  public static final int news_date_title = 0x7f090516;

  public static final int news_title = 0x7f090517;

  public static final int news_year_month = 0x7f090518;

  public static final int nickname = 0x7f090519;

  public static final int no = 0x7f09051a;

  public static final int noScroll = 0x7f09051b;

  public static final int noState = 0x7f09051c;

  public static final int no_comment = 0x7f09051d;

  public static final int no_data = 0x7f09051e;

  public static final int no_data_view = 0x7f09051f;

  public static final int no_follow = 0x7f090520;

  public static final int no_info = 0x7f090521;

  public static final int no_live = 0x7f090522;

  public static final int no_live_text = 0x7f090523;

  public static final int no_new_preview = 0x7f090524;

  public static final int no_pass_preview = 0x7f090525;

  public static final int no_program_describe = 0x7f090526;

  public static final int no_program_logo = 0x7f090527;

  public static final int no_program_name = 0x7f090528;

  public static final int no_program_play_btn = 0x7f090529;

  public static final int no_program_play_icon = 0x7f09052a;

  public static final int no_remark = 0x7f09052b;

  public static final int no_remark_pic = 0x7f09052c;

  public static final int no_remark_text = 0x7f09052d;

  public static final int no_shop_retry = 0x7f09052e;

  public static final int no_wifi = 0x7f09052f;

  public static final int none = 0x7f090530;

  public static final int normal = 0x7f090531;

  public static final int normal_container = 0x7f090532;

  public static final int north = 0x7f090533;

  public static final int not_allow_view = 0x7f090534;

  public static final int not_show_again = 0x7f090535;

  public static final int notification_background = 0x7f090536;

  public static final int notification_main_column = 0x7f090537;

  public static final int notification_main_column_container = 0x7f090538;

  public static final int num = 0x7f090539;

  public static final int off = 0x7f09053a;

  public static final int ok_btn = 0x7f09053b;

  public static final int old_color_panel = 0x7f09053c;

  public static final int on = 0x7f09053d;

  public static final int onInterceptTouchReturnSwipe = 0x7f09053e;

  public static final int onTouch = 0x7f09053f;

  public static final int one = 0x7f090540;

  public static final int op_container = 0x7f090541;

  public static final int open_screen_view = 0x7f090542;

  /**
   * The open_search_ names fill 17 positions, 0x543 to 0x553. open_search_bar_ takes the first
   * three (0x543 to 0x545) and open_search_view_ the remaining 14 (0x546 to 0x553), because 'b'
   * ranks below 'v'.
   */
  public static final int open_search_bar_placeholder_text_view = 0x7f090543;

  public static final int open_search_bar_text_view = 0x7f090544;

  public static final int open_search_bar_text_view_container = 0x7f090545;

  public static final int open_search_view_background = 0x7f090546;

  public static final int open_search_view_clear_button = 0x7f090547;

  public static final int open_search_view_content_container = 0x7f090548;

  public static final int open_search_view_divider = 0x7f090549;

  public static final int open_search_view_dummy_toolbar = 0x7f09054a;

  public static final int open_search_view_edit_text = 0x7f09054b;

  public static final int open_search_view_header_container = 0x7f09054c;

  public static final int open_search_view_root = 0x7f09054d;

  public static final int open_search_view_scrim = 0x7f09054e;

  public static final int open_search_view_search_prefix = 0x7f09054f;

  public static final int open_search_view_status_bar_spacer = 0x7f090550;

  public static final int open_search_view_text_container = 0x7f090551;

  public static final int open_search_view_toolbar = 0x7f090552;

  public static final int open_search_view_toolbar_container = 0x7f090553;

  public static final int opera = 0x7f090554;

  public static final int options = 0x7f090555;

  public static final int order = 0x7f090556;

  public static final int order_hot = 0x7f090557;

  public static final int order_login = 0x7f090558;

  public static final int order_login_text = 0x7f090559;

  public static final int order_time = 0x7f09055a;

  public static final int out = 0x7f09055b;

  public static final int out_scroll = 0x7f09055c;

  public static final int outline = 0x7f09055d;

  public static final int outward = 0x7f09055e;

  public static final int oval = 0x7f09055f;

  public static final int overshoot = 0x7f090560;

  public static final int pack_container = 0x7f090561;

  public static final int packed = 0x7f090562;

  public static final int page_back = 0x7f090563;

  public static final int page_container = 0x7f090564;

  public static final int page_nav = 0x7f090565;

  public static final int page_out = 0x7f090566;

  public static final int page_scroll = 0x7f090567;

  public static final int page_title = 0x7f090568;

  public static final int page_title_back_btn = 0x7f090569;

  public static final int page_title_share_btn = 0x7f09056a;

  public static final int page_title_text = 0x7f09056b;

  public static final int pager = 0x7f09056c;

  public static final int parallax = 0x7f09056d;

  public static final int parent = 0x7f09056e;

  public static final int parentPanel = 0x7f09056f;

  public static final int parentRelative = 0x7f090570;

  public static final int parent_comment = 0x7f090571;

  public static final int parent_matrix = 0x7f090572;

  public static final int partialRect = 0x7f090573;

  public static final int pass = 0x7f090574;

  public static final int pass_preview_list = 0x7f090575;

  public static final int password = 0x7f090576;

  public static final int password_toggle = 0x7f090577;

  public static final int path = 0x7f090578;

  public static final int pathRelative = 0x7f090579;

  public static final int pause = 0x7f09057a;

  public static final int pbOperation = 0x7f09057b;

  public static final int pdf_drawing_view = 0x7f09057c;

  public static final int pdf_loading = 0x7f09057d;

  public static final int pdf_view = 0x7f09057e;

  public static final int peekHeight = 0x7f09057f;

  public static final int percent = 0x7f090580;

  public static final int performance = 0x7f090581;

  public static final int permission_first_view = 0x7f090582;

  public static final int permission_text = 0x7f090583;

  public static final int person_card_num = 0x7f090584;

  public static final int person_name = 0x7f090585;

  public static final int person_phone_num = 0x7f090586;

  public static final int phone = 0x7f090587;

  public static final int phone_edit = 0x7f090588;

  public static final int phone_text = 0x7f090589;

  public static final int phone_title = 0x7f09058a;

  public static final int photo = 0x7f09058b;

  public static final int photo_container = 0x7f09058c;

  public static final int pic = 0x7f09058d;

  public static final int pic1 = 0x7f09058e;

  public static final int pic2 = 0x7f09058f;

  public static final int pic3 = 0x7f090590;

  public static final int pic4 = 0x7f090591;

  public static final int pic5 = 0x7f090592;

  public static final int pic_bottom_left = 0x7f090593;

  public static final int pic_bottom_right = 0x7f090594;

  public static final int pic_btn = 0x7f090595;

  public static final int pic_component_name = 0x7f090596;

  public static final int pic_container = 0x7f090597;

  public static final int pic_left = 0x7f090598;

  public static final int pic_right = 0x7f090599;

  public static final int pic_scroll_list = 0x7f09059a;

  public static final int pic_top_left = 0x7f09059b;

  public static final int pic_top_right = 0x7f09059c;

  public static final int pic_watch_close = 0x7f09059d;

  public static final int pic_watch_view = 0x7f09059e;

  public static final int pin = 0x7f09059f;

  public static final int play_art_approve_count = 0x7f0905a0;

  public static final int play_art_container = 0x7f0905a1;

  public static final int play_art_cover = 0x7f0905a2;

  public static final int play_art_source = 0x7f0905a3;

  public static final int play_art_title = 0x7f0905a4;

  public static final int play_banner = 0x7f0905a5;

  public static final int play_btn = 0x7f0905a6;

  public static final int play_icon = 0x7f0905a7;

  public static final int play_list = 0x7f0905a8;

  public static final int play_mode = 0x7f0905a9;

  public static final int play_num = 0x7f0905aa;

  public static final int play_num_container = 0x7f0905ab;

  public static final int play_speed = 0x7f0905ac;

  public static final int play_speed_text = 0x7f0905ad;

  public static final int play_time = 0x7f0905ae;

  public static final int play_view = 0x7f0905af;

  public static final int player = 0x7f0905b0;

  public static final int player_container = 0x7f0905b1;

  public static final int player_float_view = 0x7f0905b2;

  public static final int player_image = 0x7f0905b3;

  public static final int player_layout = 0x7f0905b4;

  public static final int player_out = 0x7f0905b5;

  public static final int player_tab = 0x7f0905b6;

  public static final int player_time = 0x7f0905b7;

  public static final int playing = 0x7f0905b8;

  public static final int playing_icon = 0x7f0905b9;

  public static final int playing_lod = 0x7f0905ba;

  public static final int playing_top = 0x7f0905bb;

  public static final int points = 0x7f0905bc;

  public static final int pooling_container_listener_holder_tag = 0x7f0905bd;

  public static final int position = 0x7f0905be;

  public static final int position_text = 0x7f0905bf;

  public static final int postLayout = 0x7f0905c0;

  public static final int pre_line = 0x7f0905c1;

  public static final int pre_live = 0x7f0905c2;

  public static final int pre_live_commend = 0x7f0905c3;

  public static final int pre_live_commend_cover = 0x7f0905c4;

  public static final int pre_live_commend_list = 0x7f0905c5;

  public static final int pre_live_commend_title = 0x7f0905c6;

  public static final int pre_live_cover = 0x7f0905c7;

  public static final int pre_live_more = 0x7f0905c8;

  public static final int pre_live_tag = 0x7f0905c9;

  public static final int pre_live_time = 0x7f0905ca;

  /**
   * The pre_live_time_line_ names take nine positions, 0x5cb to 0x5d3. The time_line_ names sit at
   * 0x7be to 0x7c7 (ten names, including time_line_date_container). Matching suffixes in the two
   * groups have unrelated values: pre_live_time_line_date is 0x5cc and time_line_date is 0x7bf,
   * 0x1f3 (499) apart.
   */
  public static final int pre_live_time_line_append_btn = 0x7f0905cb;

  public static final int pre_live_time_line_date = 0x7f0905cc;

  public static final int pre_live_time_line_log_cover = 0x7f0905cd;

  public static final int pre_live_time_line_log_cover_container = 0x7f0905ce;

  public static final int pre_live_time_line_log_num = 0x7f0905cf;

  public static final int pre_live_time_line_log_region = 0x7f0905d0;

  public static final int pre_live_time_line_log_time_long = 0x7f0905d1;

  public static final int pre_live_time_line_log_title = 0x7f0905d2;

  public static final int pre_live_time_line_logs = 0x7f0905d3;

  public static final int pre_live_title = 0x7f0905d4;

  public static final int pre_point = 0x7f0905d5;

  public static final int pre_tag = 0x7f0905d6;

  public static final int pre_view = 0x7f0905d7;

  public static final int preferences_detail = 0x7f0905d8;

  public static final int preferences_header = 0x7f0905d9;

  public static final int preferences_sliding_pane_layout = 0x7f0905da;

  public static final int prelives = 0x7f0905db;

  public static final int pres = 0x7f0905dc;

  public static final int pressed = 0x7f0905dd;

  public static final int preview = 0x7f0905de;

  public static final int preview_btn = 0x7f0905df;

  public static final int preview_container = 0x7f0905e0;

  public static final int preview_describe = 0x7f0905e1;

  public static final int preview_image = 0x7f0905e2;

  public static final int preview_list = 0x7f0905e3;

  public static final int preview_status = 0x7f0905e4;

  public static final int preview_time = 0x7f0905e5;

  public static final int preview_title = 0x7f0905e6;

  public static final int preview_view = 0x7f0905e7;

  public static final int price = 0x7f0905e8;

  public static final int price_cross = 0x7f0905e9;

  public static final int price_pre = 0x7f0905ea;

  public static final int price_symbol = 0x7f0905eb;

  public static final int privacy_policy = 0x7f0905ec;

  public static final int private_asignment = 0x7f0905ed;

  public static final int profile3_agreement = 0x7f0905ee;

  public static final int profile3_integralshop = 0x7f0905ef;

  public static final int profile3_invite = 0x7f0905f0;

  public static final int profile3_privacy = 0x7f0905f1;

  public static final int profile3_setting = 0x7f0905f2;

  public static final int profile3_suggest = 0x7f0905f3;

  public static final int profile3_version = 0x7f0905f4;

  /**
   * The program_ names fill 31 positions, 0x5f5 to 0x613. Inside the run, program_month (0x605)
   * comes before program_month_art_cover (0x606) by the prefix rule, and program_month_left and
   * program_month_right (0x60b, 0x60c) come after program_month_confirm because 'c' ranks below
   * 'l' and 'r'.
   */
  public static final int program_art_cover = 0x7f0905f5;

  public static final int program_art_share = 0x7f0905f6;

  public static final int program_art_time = 0x7f0905f7;

  public static final int program_art_title = 0x7f0905f8;

  public static final int program_container = 0x7f0905f9;

  public static final int program_display_cover = 0x7f0905fa;

  public static final int program_display_icon = 0x7f0905fb;

  public static final int program_display_intro = 0x7f0905fc;

  public static final int program_display_name = 0x7f0905fd;

  public static final int program_display_title = 0x7f0905fe;

  public static final int program_double_list = 0x7f0905ff;

  public static final int program_double_list_logo = 0x7f090600;

  public static final int program_double_list_name = 0x7f090601;

  public static final int program_double_list_playing = 0x7f090602;

  public static final int program_double_title = 0x7f090603;

  public static final int program_icon = 0x7f090604;

  public static final int program_month = 0x7f090605;

  public static final int program_month_art_cover = 0x7f090606;

  public static final int program_month_art_date = 0x7f090607;

  public static final int program_month_art_time = 0x7f090608;

  public static final int program_month_art_title = 0x7f090609;

  public static final int program_month_confirm = 0x7f09060a;

  public static final int program_month_left = 0x7f09060b;

  public static final int program_month_right = 0x7f09060c;

  public static final int program_name = 0x7f09060d;

  public static final int program_scroll = 0x7f09060e;

  public static final int program_scroll_list = 0x7f09060f;

  public static final int program_scroll_play_icon = 0x7f090610;

  public static final int program_scroll_title = 0x7f090611;

  public static final int program_single_list = 0x7f090612;

  public static final int program_single_title = 0x7f090613;

  /**
   * progress holds 0x7f090614, which is 2131296256 + 1556 = 2131297812. progress_circular,
   * progress_container and progress_horizontal follow at 0x615 to 0x617, in the alphabetical order
   * of their suffixes.
   */
  public static final int progress = 0x7f090614;

  public static final int progress_circular = 0x7f090615;

  public static final int progress_container = 0x7f090616;

  public static final int progress_horizontal = 0x7f090617;

  public static final int provinceAndCity = 0x7f090618;

  public static final int pub_btn = 0x7f090619;

  public static final int pub_count = 0x7f09061a;

  public static final int publisher = 0x7f09061b;

  public static final int pushing_view = 0x7f09061c;

  public static final int pwd = 0x7f09061d;

  public static final int pwd2 = 0x7f09061e;

  public static final int pwd_edit = 0x7f09061f;

  public static final int pwd_login = 0x7f090620;

  public static final int qr_code = 0x7f090621;

  public static final int radio = 0x7f090622;

  public static final int rate = 0x7f090623;

  public static final int ratio = 0x7f090624;

  public static final int ratio_pre = 0x7f090625;

  public static final int re_play = 0x7f090626;

  public static final int re_search = 0x7f090627;

  public static final int re_voice = 0x7f090628;

  public static final int read_list = 0x7f090629;

  public static final int read_list_pager = 0x7f09062a;

  public static final int read_num = 0x7f09062b;

  public static final int read_tab = 0x7f09062c;

  public static final int read_text = 0x7f09062d;

  public static final int read_top_line = 0x7f09062e;

  public static final int read_top_view = 0x7f09062f;

  public static final int read_tt = 0x7f090630;

  public static final int readnum = 0x7f090631;

  public static final int recommend = 0x7f090632;

  public static final int recommend_list = 0x7f090633;

  public static final int record_time = 0x7f090634;

  public static final int records = 0x7f090635;

  public static final int rect = 0x7f090636;

  public static final int rectangle = 0x7f090637;

  public static final int rectangles = 0x7f090638;

  public static final int recycle_play = 0x7f090639;

  /**
   * recycler_view (0x63a) and recyclerview (0x63b) are two fields one apart: '_' (0x5F) ranks
   * below 'v' (0x76) at the ninth character. A reference to one never yields the other's number,
   * so code must use the exact field that matches the number it compares against.
   */
  public static final int recycler_view = 0x7f09063a;

  public static final int recyclerview = 0x7f09063b;

  public static final int refresh = 0x7f09063c;

  public static final int refreshProgress = 0x7f09063d;

  public static final int refresh_layout = 0x7f09063e;

  public static final int refresh_list = 0x7f09063f;

  public static final int refuse = 0x7f090640;

  public static final int refuse_message = 0x7f090641;

  /**
   * The region_ names take 25 positions, 0x642 to 0x65a. Sub-stems group by their next word:
   * region_hori_ covers 0x64a to 0x64d, region_item_ 0x64e to 0x651, and region_vert_ 0x655 to
   * 0x65a. region_follow_ (0x644 to 0x649) comes first of these because 'f' ranks below 'h', 'i'
   * and 'v'.
   */
  public static final int region = 0x7f090642;

  public static final int region_approve_count = 0x7f090643;

  public static final int region_follow = 0x7f090644;

  public static final int region_follow_count = 0x7f090645;

  public static final int region_follow_horizontal = 0x7f090646;

  public static final int region_follow_list = 0x7f090647;

  public static final int region_follow_vertical = 0x7f090648;

  public static final int region_follow_view = 0x7f090649;

  public static final int region_hori_desc = 0x7f09064a;

  public static final int region_hori_follow = 0x7f09064b;

  public static final int region_hori_name = 0x7f09064c;

  public static final int region_hori_photo = 0x7f09064d;

  public static final int region_item_desc = 0x7f09064e;

  public static final int region_item_follow = 0x7f09064f;

  public static final int region_item_logo = 0x7f090650;

  public static final int region_item_name = 0x7f090651;

  public static final int region_list = 0x7f090652;

  public static final int region_name = 0x7f090653;

  public static final int region_photo = 0x7f090654;

  public static final int region_vert_desc = 0x7f090655;

  public static final int region_vert_follow = 0x7f090656;

  public static final int region_vert_follow_list = 0x7f090657;

  public static final int region_vert_name = 0x7f090658;

  public static final int region_vert_photo = 0x7f090659;

  public static final int region_vert_remove = 0x7f09065a;

  public static final int regist_btn = 0x7f09065b;

  public static final int register = 0x7f09065c;

  public static final int remark_icon = 0x7f09065d;

  public static final int remark_text = 0x7f09065e;

  public static final int remove = 0x7f09065f;

  public static final int replay = 0x7f090660;

  public static final int reply = 0x7f090661;

  public static final int reply_count = 0x7f090662;

  public static final int reply_icon = 0x7f090663;

  public static final int reply_list = 0x7f090664;

  public static final int reply_name = 0x7f090665;

  public static final int reply_view_text = 0x7f090666;

  public static final int report = 0x7f090667;

  public static final int report_btn = 0x7f090668;

  public static final int report_close = 0x7f090669;

  public static final int report_confirm = 0x7f09066a;

  public static final int report_drawn = 0x7f09066b;

  public static final int report_layout = 0x7f09066c;

  public static final int report_types = 0x7f09066d;

  public static final int reset = 0x7f09066e;

  public static final int restart = 0x7f09066f;

  public static final int retreat = 0x7f090670;

  public static final int retry = 0x7f090671;

  public static final int reveal = 0x7f090672;

  public static final int reveal_material_num = 0x7f090673;

  public static final int reveal_media_container = 0x7f090674;

  public static final int reveal_media_icon = 0x7f090675;

  public static final int reveal_media_name = 0x7f090676;

  public static final int reveal_media_title = 0x7f090677;

  public static final int reveal_medias = 0x7f090678;

  public static final int reverse = 0x7f090679;

  public static final int reverseSawtooth = 0x7f09067a;

  public static final int reverse_bottom = 0x7f09067b;

  public static final int reverse_btn = 0x7f09067c;

  public static final int right = 0x7f09067d;

  public static final int rightToLeft = 0x7f09067e;

  public static final int right_icon = 0x7f09067f;

  public static final int right_side = 0x7f090680;

  public static final int right_view = 0x7f090681;

  public static final int rl_comment = 0x7f090682;

  public static final int rl_group = 0x7f090683;

  public static final int rl_inputdlg_view = 0x7f090684;

  public static final int rl_outside_view = 0x7f090685;

  /**
   * rootLayout (0x686) and root_layout (0x687) are separate fields one apart; 'L' (0x4C) ranks
   * below '_'. rotate_btn follows at 0x688 because "roo" ranks below "rot". A switch may carry
   * both rootLayout and root_layout as labels without a clash.
   */
  public static final int rootLayout = 0x7f090686;

  public static final int root_layout = 0x7f090687;

  public static final int rotate_btn = 0x7f090688;

  public static final int rotate_left = 0x7f090689;

  public static final int rotate_right = 0x7f09068a;

  public static final int rounded = 0x7f09068b;

  public static final int row_index_key = 0x7f09068c;

  public static final int rtc_icon = 0x7f09068d;

  public static final int rtl = 0x7f09068e;

  public static final int s_edit = 0x7f09068f;

  public static final int s_edit_title = 0x7f090690;

  public static final int s_line = 0x7f090691;

  public static final int sale = 0x7f090692;

  public static final int sale_count = 0x7f090693;

  public static final int sale_down = 0x7f090694;

  public static final int save = 0x7f090695;

  public static final int save_non_transition_alpha = 0x7f090696;

  public static final int save_overlay_view = 0x7f090697;

  public static final int sawtooth = 0x7f090698;

  public static final int scale = 0x7f090699;

  public static final int scan = 0x7f09069a;

  public static final int scan_btn = 0x7f09069b;

  public static final int score_container = 0x7f09069c;

  public static final int score_ex = 0x7f09069d;

  public static final int score_record = 0x7f09069e;

  public static final int screen = 0x7f09069f;

  public static final int screen_full = 0x7f0906a0;

  public static final int screen_projection = 0x7f0906a1;

  public static final int scribe = 0x7f0906a2;

  public static final int scroll = 0x7f0906a3;

  public static final int scrollIndicatorDown = 0x7f0906a4;

  public static final int scrollIndicatorUp = 0x7f0906a5;

  /**
   * scrollView (0x6a6) and scroll_view (0x6b1) are 11 positions apart. Every scrollIndicator name,
   * and scrollView itself, ranks below '_'-suffixed names, so the scroll_ names fill 0x6a7 to
   * 0x6b2 between them. scrollable (0x6b3) comes last because '_' ranks below 'a'.
   */
  public static final int scrollView = 0x7f0906a6;

  public static final int scroll_1 = 0x7f0906a7;

  public static final int scroll_2 = 0x7f0906a8;

  public static final int scroll_3 = 0x7f0906a9;

  public static final int scroll_choose_list = 0x7f0906aa;

  public static final int scroll_choose_text = 0x7f0906ab;

  public static final int scroll_circle_load_line = 0x7f0906ac;

  public static final int scroll_circle_load_text = 0x7f0906ad;

  public static final int scroll_circle_video_list = 0x7f0906ae;

  public static final int scroll_circle_video_load = 0x7f0906af;

  public static final int scroll_pic = 0x7f0906b0;

  public static final int scroll_view = 0x7f0906b1;

  public static final int scroll_views = 0x7f0906b2;

  public static final int scrollable = 0x7f0906b3;

  /**
   * The search names run through 26 positions, 0x6b4 to 0x6cd, and searching_icon (0x6ce) and
   * searching_view (0x6cf) follow, because '_' ranks below 'i'. search_badge through
   * search_voice_btn keep the plain alphabetical order of their suffixes.
   */
  public static final int search = 0x7f0906b4;

  public static final int search_badge = 0x7f0906b5;

  public static final int search_bar = 0x7f0906b6;

  public static final int search_box = 0x7f0906b7;

  public static final int search_btn = 0x7f0906b8;

  public static final int search_btn_text = 0x7f0906b9;

  public static final int search_button = 0x7f0906ba;

  public static final int search_clear = 0x7f0906bb;

  public static final int search_close_btn = 0x7f0906bc;

  public static final int search_container = 0x7f0906bd;

  public static final int search_edit_frame = 0x7f0906be;

  public static final int search_end = 0x7f0906bf;

  public static final int search_go_btn = 0x7f0906c0;

  public static final int search_icon = 0x7f0906c1;

  public static final int search_keyword = 0x7f0906c2;

  public static final int search_keyword_pic = 0x7f0906c3;

  public static final int search_list = 0x7f0906c4;

  public static final int search_list_lv = 0x7f0906c5;

  public static final int search_mag_icon = 0x7f0906c6;

  public static final int search_plate = 0x7f0906c7;

  public static final int search_refresh = 0x7f0906c8;

  public static final int search_src_text = 0x7f0906c9;

  public static final int search_text = 0x7f0906ca;

  public static final int search_text_current = 0x7f0906cb;

  public static final int search_text_lay = 0x7f0906cc;

  public static final int search_voice_btn = 0x7f0906cd;

  public static final int searching_icon = 0x7f0906ce;

  public static final int searching_view = 0x7f0906cf;

  public static final int seekbar = 0x7f0906d0;

  public static final int seekbar_value = 0x7f0906d1;

  public static final int select_after_line = 0x7f0906d2;

  public static final int select_area = 0x7f0906d3;

  public static final int select_back = 0x7f0906d4;

  public static final int select_cancel = 0x7f0906d5;

  public static final int select_complete = 0x7f0906d6;

  public static final int select_dialog_listview = 0x7f0906d7;

  public static final int select_division = 0x7f0906d8;

  public static final int select_goods = 0x7f0906d9;

  public static final int select_line = 0x7f0906da;

  public static final int select_list = 0x7f0906db;

  public static final int select_list_image = 0x7f0906dc;

  public static final int select_list_title = 0x7f0906dd;

  public static final int select_location = 0x7f0906de;

  public static final int select_pre_line = 0x7f0906df;

  public static final int select_video_list = 0x7f0906e0;

  public static final int select_video_refresh = 0x7f0906e1;

  public static final int select_view = 0x7f0906e2;

  public static final int selected = 0x7f0906e3;

  public static final int selection_type = 0x7f0906e4;

  public static final int send_btn = 0x7f0906e5;

  public static final int send_emoji = 0x7f0906e6;

  public static final int send_grid = 0x7f0906e7;

  public static final int send_grid_view = 0x7f0906e8;

  public static final int send_text = 0x7f0906e9;

  public static final int setting = 0x7f0906ea;

  public static final int setting_icon = 0x7f0906eb;

  public static final int setting_top = 0x7f0906ec;

  public static final int settings = 0x7f0906ed;

  public static final int sex = 0x7f0906ee;

  public static final int sex_edit = 0x7f0906ef;

  public static final int sex_title = 0x7f0906f0;

  public static final int share = 0x7f0906f1;

  public static final int shareImage = 0x7f0906f2;

  public static final int shareText = 0x7f0906f3;

  public static final int share_btn = 0x7f0906f4;

  public static final int share_btn_top = 0x7f0906f5;

  public static final int sharedValueSet = 0x7f0906f6;

  /**
   * sharedValueSet (0x6f6) and sharedValueUnset (0x6f7) are adjacent because 'S' (0x53) ranks
   * below 'U' (0x55). They are distinct ints, so code comparing against one never matches the
   * other.
   */
  public static final int sharedValueUnset = 0x7f0906f7;

  public static final int shoot = 0x7f0906f8;

  public static final int shoot_btn = 0x7f0906f9;

  public static final int shoot_btn_text = 0x7f0906fa;

  public static final int shop_contact = 0x7f0906fb;

  public static final int shop_icon = 0x7f0906fc;

  public static final int shop_intro = 0x7f0906fd;

  public static final int shop_name = 0x7f0906fe;

  public static final int shop_type = 0x7f0906ff;

  public static final int short_channel_approve_count = 0x7f090700;

  public static final int short_channel_container = 0x7f090701;

  public static final int short_channel_cover = 0x7f090702;

  public static final int short_channel_title = 0x7f090703;

  public static final int short_channel_video_count = 0x7f090704;

  public static final int short_video_play_title = 0x7f090705;

  public static final int short_video_type_pager = 0x7f090706;

  public static final int short_video_type_tab = 0x7f090707;

  public static final int shortcut = 0x7f090708;

  public static final int showCustom = 0x7f090709;

  public static final int showHome = 0x7f09070a;

  public static final int showTitle = 0x7f09070b;

  public static final int show_btn = 0x7f09070c;

  public static final int sig_container = 0x7f09070d;

  public static final int sign_back = 0x7f09070e;

  public static final int sign_btn = 0x7f09070f;

  public static final int sign_day_num = 0x7f090710;

  public static final int sign_icon = 0x7f090711;

  public static final int sign_title = 0x7f090712;

  public static final int sign_title_end = 0x7f090713;

  public static final int sign_title_start = 0x7f090714;

  public static final int sign_view = 0x7f090715;

  public static final int signature = 0x7f090716;

  public static final int signature_edit = 0x7f090717;

  public static final int sin = 0x7f090718;

  public static final int single_domain_describe = 0x7f090719;

  public static final int single_domain_logo = 0x7f09071a;

  public static final int single_domain_name = 0x7f09071b;

  public static final int single_domain_play_btn = 0x7f09071c;

  public static final int single_play = 0x7f09071d;

  public static final int size_seek_bar = 0x7f09071e;

  public static final int size_set_container = 0x7f09071f;

  public static final int skipCollapsed = 0x7f090720;

  public static final int skip_container = 0x7f090721;

  public static final int skip_time = 0x7f090722;

  public static final int skipped = 0x7f090723;

  public static final int slide = 0x7f090724;

  public static final int small_container = 0x7f090725;

  public static final int small_position_list = 0x7f090726;

  public static final int small_window_container = 0x7f090727;

  public static final int smart = 0x7f090728;

  public static final int snackbar_action = 0x7f090729;

  public static final int snackbar_text = 0x7f09072a;

  public static final int snap = 0x7f09072b;

  public static final int snapMargins = 0x7f09072c;

  public static final int social_icon = 0x7f09072d;

  public static final int social_top = 0x7f09072e;

  public static final int social_top_text = 0x7f09072f;

  public static final int software = 0x7f090730;

  public static final int sound = 0x7f090731;

  public static final int sound_seek_bar = 0x7f090732;

  public static final int source = 0x7f090733;

  public static final int south = 0x7f090734;

  public static final int spacer = 0x7f090735;

  public static final int special_effects_controller_view_tag = 0x7f090736;

  public static final int speed = 0x7f090737;

  /**
   * The speed names take 12 positions, 0x737 to 0x742. speed0_5, speed0_75, speed1, speed1_25,
   * speed1_5 and speed2 (0x738 to 0x73d) happen to come in numeric order because the string
   * comparison agrees here, but none of the values encodes a rate. speed_dialog and the later
   * names follow because digits rank below '_'.
   */
  public static final int speed0_5 = 0x7f090738;

  public static final int speed0_75 = 0x7f090739;

  public static final int speed1 = 0x7f09073a;

  public static final int speed1_25 = 0x7f09073b;

  public static final int speed1_5 = 0x7f09073c;

  public static final int speed2 = 0x7f09073d;

  public static final int speed_dialog = 0x7f09073e;

  public static final int speed_dialog_hide = 0x7f09073f;

  public static final int speed_list = 0x7f090740;

  public static final int speed_text = 0x7f090741;

  public static final int speed_view = 0x7f090742;

  public static final int spinner = 0x7f090743;

  public static final int splashscreen_icon_view = 0x7f090744;

  public static final int spline = 0x7f090745;

  public static final int split_action_bar = 0x7f090746;

  public static final int spread = 0x7f090747;

  public static final int spread_inside = 0x7f090748;

  public static final int spring = 0x7f090749;

  public static final int square = 0x7f09074a;

  public static final int src_atop = 0x7f09074b;

  public static final int src_in = 0x7f09074c;

  public static final int src_over = 0x7f09074d;

  public static final int srl_classics_arrow = 0x7f09074e;

  public static final int srl_classics_center = 0x7f09074f;

  public static final int srl_classics_progress = 0x7f090750;

  public static final int srl_classics_title = 0x7f090751;

  public static final int srl_classics_update = 0x7f090752;

  public static final int srl_tag = 0x7f090753;

  public static final int sroll_banner = 0x7f090754;

  public static final int sroll_search = 0x7f090755;

  public static final int standard = 0x7f090756;

  public static final int star = 0x7f090757;

  public static final int star_img = 0x7f090758;

  public static final int star_txt = 0x7f090759;

  public static final int start = 0x7f09075a;

  public static final int startHorizontal = 0x7f09075b;

  public static final int startToEnd = 0x7f09075c;

  public static final int startVertical = 0x7f09075d;

  public static final int start_btn = 0x7f09075e;

  public static final int start_center = 0x7f09075f;

  public static final int start_layout = 0x7f090760;

  public static final int start_no_wifi = 0x7f090761;

  public static final int staticLayout = 0x7f090762;

  public static final int staticPostLayout = 0x7f090763;

  public static final int status_bar_latest_event_content = 0x7f090764;

  public static final int status_text = 0x7f090765;

  public static final int stop = 0x7f090766;

  public static final int storage = 0x7f090767;

  public static final int stretch = 0x7f090768;

  public static final int style_container = 0x7f090769;

  public static final int sub_btn = 0x7f09076a;

  public static final int subject_live_cover = 0x7f09076b;

  public static final int subject_live_tag = 0x7f09076c;

  public static final int subject_live_time = 0x7f09076d;

  public static final int subject_live_title = 0x7f09076e;

  public static final int submenuarrow = 0x7f09076f;

  public static final int submit = 0x7f090770;

  public static final int submit_area = 0x7f090771;

  public static final int subscribe = 0x7f090772;

  public static final int subscribe_btn = 0x7f090773;

  public static final int subtitle = 0x7f090774;

  public static final int supportScrollUp = 0x7f090775;

  public static final int svga = 0x7f090776;

  public static final int swipe_refresh_layout = 0x7f090777;

  public static final int switchWidget = 0x7f090778;

  public static final int switch_qr = 0x7f090779;

  public static final int synth_home = 0x7f09077a;

  public static final int synth_pager = 0x7f09077b;

  public static final int synth_person_top = 0x7f09077c;

  public static final int synth_tab = 0x7f09077d;

  public static final int synth_top_back = 0x7f09077e;

  public static final int tab = 0x7f09077f;

  public static final int tabMode = 0x7f090780;

  public static final int tab_anim = 0x7f090781;

  public static final int tab_image = 0x7f090782;

  public static final int tab_image_big = 0x7f090783;

  public static final int tab_text = 0x7f090784;

  public static final int tab_viewpager = 0x7f090785;

  public static final int tablayout = 0x7f090786;

  public static final int tag = 0x7f090787;

  /**
   * The tag_ names take 13 positions, 0x788 to 0x794, with the four tag_accessibility_ names first
   * (0x788 to 0x78b). tag itself is one position before at 0x787, by the prefix rule. take_photo
   * follows at 0x795 because "tag" ranks below "tak".
   */
  public static final int tag_accessibility_actions = 0x7f090788;

  public static final int tag_accessibility_clickable_spans = 0x7f090789;

  public static final int tag_accessibility_heading = 0x7f09078a;

  public static final int tag_accessibility_pane_title = 0x7f09078b;

  public static final int tag_on_apply_window_listener = 0x7f09078c;

  public static final int tag_on_receive_content_listener = 0x7f09078d;

  public static final int tag_on_receive_content_mime_types = 0x7f09078e;

  public static final int tag_screen_reader_focusable = 0x7f09078f;

  public static final int tag_state_description = 0x7f090790;

  public static final int tag_transition_group = 0x7f090791;

  public static final int tag_unhandled_key_event_manager = 0x7f090792;

  public static final int tag_unhandled_key_listeners = 0x7f090793;

  public static final int tag_window_insets_animation_callback = 0x7f090794;

  public static final int take_photo = 0x7f090795;

  public static final int temp = 0x7f090796;

  public static final int ten = 0x7f090797;

  /**
   * text (0x798) is followed by text1 to text3 (0x799 to 0x79b), then textEnd through textTop
   * (0x79c to 0x7a0), then text_ names from 0x7a1. The order is digits, then uppercase letters,
   * then '_'. textinput_ names (0x7b3 to 0x7b8) come after all text_ names because '_' ranks below
   * 'i'.
   */
  public static final int text = 0x7f090798;

  public static final int text1 = 0x7f090799;

  public static final int text2 = 0x7f09079a;

  public static final int text3 = 0x7f09079b;

  public static final int textEnd = 0x7f09079c;

  public static final int textSpacerNoButtons = 0x7f09079d;

  public static final int textSpacerNoTitle = 0x7f09079e;

  public static final int textStart = 0x7f09079f;

  public static final int textTop = 0x7f0907a0;

  public static final int text_component_name = 0x7f0907a1;

  public static final int text_count = 0x7f0907a2;

  public static final int text_font_kaiti = 0x7f0907a3;

  public static final int text_font_radio = 0x7f0907a4;

  public static final int text_font_sans = 0x7f0907a5;

  public static final int text_hex_wrapper = 0x7f0907a6;

  public static final int text_input_end_icon = 0x7f0907a7;

  public static final int text_input_error_icon = 0x7f0907a8;

  public static final int text_input_start_icon = 0x7f0907a9;

  public static final int text_list = 0x7f0907aa;

  public static final int text_set_pager = 0x7f0907ab;

  public static final int text_set_tab = 0x7f0907ac;

  public static final int text_style_horizontal = 0x7f0907ad;

  public static final int text_style_none = 0x7f0907ae;

  public static final int text_style_radio = 0x7f0907af;

  public static final int text_style_vertical = 0x7f0907b0;

  public static final int text_title = 0x7f0907b1;

  public static final int text_top_container = 0x7f0907b2;

  public static final int textinput_counter = 0x7f0907b3;

  public static final int textinput_error = 0x7f0907b4;

  public static final int textinput_helper_text = 0x7f0907b5;

  public static final int textinput_placeholder = 0x7f0907b6;

  public static final int textinput_prefix_text = 0x7f0907b7;

  public static final int textinput_suffix_text = 0x7f0907b8;

  public static final int themePictureLayout = 0x7f0907b9;

  public static final int theme_list = 0x7f0907ba;

  public static final int theme_refresh = 0x7f0907bb;

  public static final int thirty = 0x7f0907bc;

  public static final int time = 0x7f0907bd;

  public static final int time_line_append_btn = 0x7f0907be;

  public static final int time_line_date = 0x7f0907bf;

  public static final int time_line_date_container = 0x7f0907c0;

  public static final int time_line_log_cover = 0x7f0907c1;

  public static final int time_line_log_cover_container = 0x7f0907c2;

  public static final int time_line_log_num = 0x7f0907c3;

  public static final int time_line_log_region = 0x7f0907c4;

  public static final int time_line_log_time_long = 0x7f0907c5;

  public static final int time_line_log_title = 0x7f0907c6;

  public static final int time_line_logs = 0x7f0907c7;

  public static final int time_long = 0x7f0907c8;

  public static final int tip_confirm = 0x7f0907c9;

  public static final int tip_text = 0x7f0907ca;

  /**
   * title holds 0x7f0907cb, which is 2131296256 + 1995 = 2131298251. Because the field is public
   * and static, Class.getField("title").getInt(null) returns 2131298251 through reflection. Asking
   * getField for a name not declared here throws NoSuchFieldException.
   */
  public static final int title = 0x7f0907cb;

  public static final int title1 = 0x7f0907cc;

  public static final int title2 = 0x7f0907cd;

  public static final int title3 = 0x7f0907ce;

  public static final int title4 = 0x7f0907cf;

  public static final int title5 = 0x7f0907d0;

  public static final int titleDividerNoCustom = 0x7f0907d1;

  public static final int title_arrow = 0x7f0907d2;

  public static final int title_back = 0x7f0907d3;

  public static final int title_bar = 0x7f0907d4;

  public static final int title_cbody = 0x7f0907d5;

  public static final int title_container = 0x7f0907d6;

  public static final int title_content = 0x7f0907d7;

  public static final int title_down = 0x7f0907d8;

  public static final int title_full = 0x7f0907d9;

  public static final int title_img = 0x7f0907da;

  public static final int title_rtxt = 0x7f0907db;

  public static final int title_template = 0x7f0907dc;

  public static final int title_tv = 0x7f0907dd;

  public static final int title_view = 0x7f0907de;

  public static final int to_shop = 0x7f0907df;

  public static final int to_top = 0x7f0907e0;

  public static final int today_score = 0x7f0907e1;

  public static final int toggle = 0x7f0907e2;

  public static final int top = 0x7f0907e3;

  public static final int topPanel = 0x7f0907e4;

  public static final int topToBottom = 0x7f0907e5;

  public static final int top_arrow = 0x7f0907e6;

  public static final int top_background = 0x7f0907e7;

  public static final int top_bg = 0x7f0907e8;

  public static final int top_border = 0x7f0907e9;

  public static final int top_center = 0x7f0907ea;

  public static final int top_container = 0x7f0907eb;

  public static final int top_image = 0x7f0907ec;

  public static final int top_line = 0x7f0907ed;

  public static final int top_person = 0x7f0907ee;

  public static final int top_pic = 0x7f0907ef;

  public static final int top_relative = 0x7f0907f0;

  public static final int top_select = 0x7f0907f1;

  public static final int top_text = 0x7f0907f2;

  public static final int top_voice = 0x7f0907f3;

  public static final int total = 0x7f0907f4;

  public static final int total_time = 0x7f0907f5;

  public static final int touch_outside = 0x7f0907f6;

  public static final int trans = 0x7f0907f7;

  public static final int transitionToEnd = 0x7f0907f8;

  public static final int transitionToStart = 0x7f0907f9;

  public static final int transition_clip = 0x7f0907fa;

  public static final int transition_current_scene = 0x7f0907fb;

  public static final int transition_image_transform = 0x7f0907fc;

  public static final int transition_layout_save = 0x7f0907fd;

  public static final int transition_pause_alpha = 0x7f0907fe;

  /**
   * transition_position is 0x7f0907ff (2047, decimal 2131298303) and the next entry is 0x7f090800
   * (2048, decimal 2131298304). This is the last carry in the table; the values keep rising by one
   * up to 0x8b6.
   */
  public static final int transition_position = 0x7f0907ff;

  public static final int transition_scene_layoutid_cache = 0x7f090800;

  public static final int transition_transform = 0x7f090801;

  public static final int transmit_name = 0x7f090802;

  public static final int triangle = 0x7f090803;

  public static final int tv = 0x7f090804;

  /**
   * tvAddress through tvTitle take twelve positions, 0x805 to 0x810, ahead of the first tv_ name
   * at 0x811, because uppercase letters rank below '_'. tvCollectNum and tvCommentNum order on 'l'
   * (0x6C) below 'm' (0x6D) at the fourth character.
   */
  public static final int tvAddress = 0x7f090805;

  public static final int tvAlert = 0x7f090806;

  public static final int tvCollectNum = 0x7f090807;

  public static final int tvCommentNum = 0x7f090808;

  public static final int tvConfirm = 0x7f090809;

  public static final int tvContent = 0x7f09080a;

  public static final int tvDate = 0x7f09080b;

  public static final int tvName = 0x7f09080c;

  public static final int tvPraiseNum = 0x7f09080d;

  public static final int tvProgressTime = 0x7f09080e;

  public static final int tvRefreshTitle = 0x7f09080f;

  public static final int tvTitle = 0x7f090810;

  public static final int tv_banner_content = 0x7f090811;

  public static final int tv_comment_people = 0x7f090812;

  public static final int tv_content = 0x7f090813;

  public static final int tv_copy = 0x7f090814;

  public static final int tv_list_logo = 0x7f090815;

  public static final int tv_list_playing = 0x7f090816;

  public static final int tv_more = 0x7f090817;

  public static final int tv_player = 0x7f090818;

  public static final int tv_program = 0x7f090819;

  public static final int tv_replay_time = 0x7f09081a;

  public static final int tv_reply = 0x7f09081b;

  public static final int tv_select_all = 0x7f09081c;

  public static final int tv_send_time = 0x7f09081d;

  public static final int tv_tab_font = 0x7f09081e;

  public static final int tv_test = 0x7f09081f;

  public static final int tv_time = 0x7f090820;

  public static final int tv_user_address = 0x7f090821;

  public static final int tv_user_name = 0x7f090822;

  public static final int twenty = 0x7f090823;

  public static final int type = 0x7f090824;

  public static final int type_confirm_button = 0x7f090825;

  public static final int type_list = 0x7f090826;

  public static final int type_name = 0x7f090827;

  public static final int type_text = 0x7f090828;

  public static final int um_interstitial_bottom = 0x7f090829;

  public static final int um_interstitial_btn_detail = 0x7f09082a;

  public static final int um_interstitial_content = 0x7f09082b;

  public static final int um_interstitial_frame = 0x7f09082c;

  public static final int um_interstitial_iv_close = 0x7f09082d;

  public static final int um_interstitial_iv_logo = 0x7f09082e;

  public static final int um_interstitial_mark = 0x7f09082f;

  public static final int um_interstitial_tv_content = 0x7f090830;

  public static final int um_interstitial_tv_title = 0x7f090831;

  public static final int umeng_fi_close = 0x7f090832;

  public static final int umeng_fi_img = 0x7f090833;

  public static final int umeng_fi_mark = 0x7f090834;

  public static final int unchecked = 0x7f090835;

  public static final int uniform = 0x7f090836;

  public static final int unlabeled = 0x7f090837;

  public static final int unlogin_view = 0x7f090838;

  public static final int up = 0x7f090839;

  public static final int upload_progress = 0x7f09083a;

  public static final int upush_notification_app_name = 0x7f09083b;

  public static final int upush_notification_banner = 0x7f09083c;

  public static final int upush_notification_content = 0x7f09083d;

  public static final int upush_notification_content_layout = 0x7f09083e;

  public static final int upush_notification_date = 0x7f09083f;

  public static final int upush_notification_large_iv = 0x7f090840;

  public static final int upush_notification_shade_iv = 0x7f090841;

  public static final int upush_notification_small_icon = 0x7f090842;

  public static final int upush_notification_title = 0x7f090843;

  public static final int upush_notification_top_layout = 0x7f090844;

  /**
   * usable (0x845) precedes useLogo (0x846) because 'a' ranks below 'e' at the third character.
   * useLogo precedes use_message (0x847) because 'L' ranks below '_'. user_agree and the user_
   * names follow from 0x849, after use_pre_container, because '_' ranks below 'r'.
   */
  public static final int usable = 0x7f090845;

  public static final int useLogo = 0x7f090846;

  public static final int use_message = 0x7f090847;

  public static final int use_pre_container = 0x7f090848;

  public static final int user_agree = 0x7f090849;

  public static final int user_agreement = 0x7f09084a;

  public static final int user_commend_vertical = 0x7f09084b;

  public static final int user_commend_view = 0x7f09084c;

  public static final int user_container = 0x7f09084d;

  public static final int user_content = 0x7f09084e;

  public static final int user_depart = 0x7f09084f;

  public static final int user_follow_list = 0x7f090850;

  public static final int user_head = 0x7f090851;

  public static final int user_list = 0x7f090852;

  public static final int user_more = 0x7f090853;

  public static final int user_name = 0x7f090854;

  public static final int user_part = 0x7f090855;

  public static final int user_sex = 0x7f090856;

  public static final int user_time = 0x7f090857;

  public static final int user_vert_follow_list = 0x7f090858;

  public static final int username = 0x7f090859;

  public static final int username_down = 0x7f09085a;

  /**
   * v4_program_item_container opens the v names at 0x85b because the digit '4' ranks below any
   * letter, so it precedes vdieocount (0x85f) and everything else starting with v. The four
   * v4_program_item_ names fill 0x85b to 0x85e.
   */
  public static final int v4_program_item_container = 0x7f09085b;

  public static final int v4_program_item_cover = 0x7f09085c;

  public static final int v4_program_item_name = 0x7f09085d;

  public static final int v4_program_item_select = 0x7f09085e;

  public static final int vdieocount = 0x7f09085f;

  public static final int version = 0x7f090860;

  public static final int version_name = 0x7f090861;

  public static final int vert_line = 0x7f090862;

  public static final int vert_time_line = 0x7f090863;

  public static final int vertical = 0x7f090864;

  public static final int vertical_only = 0x7f090865;

  public static final int video = 0x7f090866;

  public static final int video_btn = 0x7f090867;

  public static final int video_container = 0x7f090868;

  public static final int video_count = 0x7f090869;

  public static final int video_cover = 0x7f09086a;

  public static final int video_frame = 0x7f09086b;

  public static final int video_icon = 0x7f09086c;

  public static final int video_list = 0x7f09086d;

  public static final int video_player = 0x7f09086e;

  public static final int video_refresh = 0x7f09086f;

  public static final int video_resource_list = 0x7f090870;

  public static final int video_resource_refresh = 0x7f090871;

  public static final int video_select_cover = 0x7f090872;

  public static final int video_select_icon = 0x7f090873;

  public static final int video_sign = 0x7f090874;

  public static final int video_view = 0x7f090875;

  public static final int video_view_back = 0x7f090876;

  public static final int video_view_confirm = 0x7f090877;

  public static final int video_watch_close = 0x7f090878;

  public static final int video_watch_view = 0x7f090879;

  /**
   * videolist (0x87a) and video_list (0x86d) are 13 positions apart: video_ names, including
   * video_view_confirm and video_watch_view, fill the gap because '_' ranks below 'l'. Code that
   * reads one field never gets the other's number.
   */
  public static final int videolist = 0x7f09087a;

  public static final int view_count = 0x7f09087b;

  public static final int view_dialog = 0x7f09087c;

  public static final int view_num = 0x7f09087d;

  public static final int view_offset_helper = 0x7f09087e;

  public static final int view_pager = 0x7f09087f;

  public static final int view_reply = 0x7f090880;

  public static final int view_transition = 0x7f090881;

  /**
   * The four view_tree_ names take 0x882 to 0x885, in the order lifecycle, on_back_pressed,
   * saved_state, view_model, set by 'l' < 'o' < 's' < 'v'. view_transition (0x881) sits just
   * before them because 'r' ranks below 't' at the seventh character.
   */
  public static final int view_tree_lifecycle_owner = 0x7f090882;

  public static final int view_tree_on_back_pressed_dispatcher_owner = 0x7f090883;

  public static final int view_tree_saved_state_registry_owner = 0x7f090884;

  public static final int view_tree_view_model_store_owner = 0x7f090885;

  public static final int views = 0x7f090886;

  public static final int visible = 0x7f090887;

  public static final int visible_removing_fragment_view_tag = 0x7f090888;

  public static final int voice_btn = 0x7f090889;

  public static final int voice_btn_bg = 0x7f09088a;

  public static final int voice_cancel_btn = 0x7f09088b;

  public static final int voice_seekbar = 0x7f09088c;

  public static final int voice_switch = 0x7f09088d;

  public static final int voice_text = 0x7f09088e;

  public static final int voice_top = 0x7f09088f;

  public static final int vp_banner = 0x7f090890;

  public static final int wauth_login = 0x7f090891;

  public static final int weather = 0x7f090892;

  public static final int weather_icon = 0x7f090893;

  public static final int web = 0x7f090894;

  public static final int wechart_login = 0x7f090895;

  public static final int wechart_login_text = 0x7f090896;

  public static final int week = 0x7f090897;

  public static final int west = 0x7f090898;

  public static final int withText = 0x7f090899;

  public static final int with_icon = 0x7f09089a;

  public static final int withinBounds = 0x7f09089b;

  public static final int word = 0x7f09089c;

  public static final int word_setting = 0x7f09089d;

  public static final int words = 0x7f09089e;

  public static final int words_list = 0x7f09089f;

  /**
   * wrap (0x8a0), wrap_content (0x8a1) and wrap_content_constrained (0x8a2) form a prefix chain,
   * so each name directly follows the one it extends. They are still three unrelated ints, and a
   * comparison against one of them matches only that field.
   */
  public static final int wrap = 0x7f0908a0;

  public static final int wrap_content = 0x7f0908a1;

  public static final int wrap_content_constrained = 0x7f0908a2;

  public static final int wx_login = 0x7f0908a3;

  public static final int x_left = 0x7f0908a4;

  public static final int x_right = 0x7f0908a5;

  /**
   * yearMonthDay (0x8a6) comes before yearMonthDayHourMinute (0x8a7) by the prefix rule, and both
   * come before year_text (0x8a8) because 'M' ranks below '_'. yes (0x8a9) follows, because "yea"
   * ranks below "yes".
   */
  public static final int yearMonthDay = 0x7f0908a6;

  public static final int yearMonthDayHourMinute = 0x7f0908a7;

  public static final int year_text = 0x7f0908a8;

  public static final int yes = 0x7f0908a9;

  public static final int zxing_back_button = 0x7f0908aa;

  public static final int zxing_barcode_scanner = 0x7f0908ab;

  public static final int zxing_barcode_surface = 0x7f0908ac;

  public static final int zxing_camera_closed = 0x7f0908ad;

  public static final int zxing_camera_error = 0x7f0908ae;

  public static final int zxing_decode = 0x7f0908af;

  public static final int zxing_decode_failed = 0x7f0908b0;

  public static final int zxing_decode_succeeded = 0x7f0908b1;

  public static final int zxing_possible_result_points = 0x7f0908b2;

  public static final int zxing_preview_failed = 0x7f0908b3;

  public static final int zxing_prewiew_size_ready = 0x7f0908b4;

  public static final int zxing_status_view = 0x7f0908b5;

  /**
   * Highest value in the table: 0x7f0908b6, position 2230 (0x8b6), or 2131298486 in decimal. The
   * next unused value in this sequence is 0x7f0908b7. The gap up to Integer.MAX_VALUE is
   * 2147483647 - 2131298486 = 16185161, so adding a small offset to any entry here cannot overflow
   * an int.
   */
  public static final int zxing_viewfinder_view = 0x7f0908b6;

  /**
   * Private and empty, so no code outside this class can create an instance, and nothing here
   * calls it. All fields are static, so an instance would add nothing. Reflection can still read
   * the fields without any instance, passing null as the target to getInt.
   */
  private R$id() {}
}
