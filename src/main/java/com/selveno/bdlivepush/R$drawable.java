/*
 * Maps drawable resource names to integer IDs. Code turns an ID into a Drawable with
 * ContextCompat.getDrawable or Resources.getDrawable, or hands it directly to
 * View.setBackgroundResource or ImageView.setImageResource. An ID that names no resource in the
 * running package makes those lookups throw Resources.NotFoundException. The fields share no state
 * beyond their fixed values, so the order in which they are read never matters.
 */
package com.selveno.bdlivepush;

/**
 * Declared final with only static members, so it cannot be subclassed and serves purely as a
 * namespace of constants.
 */
public final class R$drawable {
    /**
     * Within this class each value is larger than the one declared before it, and the names are
     * declared in character order, so the list can be scanned either by name or by value.
     */
    public static final int beauty_bottom_bg = 2131230885;
    public static final int beauty_item_select_bg = 2131230886;
    public static final int beauty_progressbar_drawable = 2131230887;
    public static final int beauty_right_bg = 2131230888;
    public static final int beauty_thumb = 2131230889;
    /**
     * Because the fields are static final int constants, they are valid case labels, so a switch
     * over a drawable ID compiles. Java also inlines each value into the classes that read it, so
     * classes compiled against older values keep the old numbers until they are rebuilt.
     */
    public static final int caster_border = 2131230947;
    public static final int caster_border_1 = 2131230948;
    public static final int caster_border_1_with_trans_back = 2131230949;
    public static final int caster_border_r = 2131230950;
    public static final int caster_green_r1 = 2131230951;
    public static final int caster_layout_add = 2131230952;
    public static final int caster_layout_type1 = 2131230953;
    public static final int caster_layout_type2 = 2131230954;
    public static final int caster_layout_type3 = 2131230955;
    public static final int caster_layout_type4 = 2131230956;
    public static final int caster_layout_type5 = 2131230957;
    /**
     * Between here and the end of the makeup icons, most icon_beauty entries come as a _disable
     * and _enable pair whose values differ by exactly one. For example,
     * icon_beauty_bp_skin_buffing_disable is 2131231121 and its _enable partner is 2131231122.
     * Nothing in this class guarantees that spacing, so refer to each constant by its name instead
     * of computing one from the other.
     */
    public static final int caster_layout_type6 = 2131230958;
    public static final int caster_r25 = 2131230959;
    public static final int caster_r4 = 2131230960;
    public static final int caster_radio = 2131230961;
    public static final int caster_switch_thumb = 2131230962;
    public static final int caster_switch_track = 2131230963;
    /**
     * icon_beauty_compare and icon_beauty_face_shape each stand alone, with no _disable/_enable
     * partner, so code that handles both states must not expect a second ID for them.
     */
    public static final int comment_selector = 2131230978;
    public static final int component_select_add = 2131230983;
    public static final int go_color_checkbox = 2131231045;
    public static final int go_color_checked = 2131231046;
    public static final int go_color_normal = 2131231047;
    public static final int go_r23_bg = 2131231049;
    public static final int gray2b_r4 = 2131231056;
    public static final int gray63_r4 = 2131231057;
    public static final int gray76_r4 = 2131231058;
    /**
     * Values here are not contiguous: grayf8_r4_top_bg is 2131231074 while gray76_r4 just before
     * it is 2131231058, so an ID cannot be derived by adding an offset to a neighbour.
     */
    public static final int grayf8_r4_top_bg = 2131231074;
    public static final int green_r23_bg = 2131231075;
    /**
     * ic_md_check_white is declared ahead of the icon_beauty group because '_' sorts before 'o'.
     */
    public static final int ic_md_check_white = 2131231110;
    public static final int icon_beauty_bp_skin_buffing_disable = 2131231121;
    public static final int icon_beauty_bp_skin_buffing_enable = 2131231122;
    public static final int icon_beauty_bp_skin_sharpen_disable = 2131231123;
    public static final int icon_beauty_bp_skin_sharpen_enable = 2131231124;
    public static final int icon_beauty_bp_skin_whitening_disable = 2131231125;
    public static final int icon_beauty_bp_skin_whitening_enable = 2131231126;
    public static final int icon_beauty_compare = 2131231127;
    public static final int icon_beauty_face_shape = 2131231128;
    public static final int icon_beauty_face_shape_big_eye_disable = 2131231129;
    public static final int icon_beauty_face_shape_big_eye_enable = 2131231130;
    public static final int icon_beauty_face_shape_canthus_disable = 2131231131;
    public static final int icon_beauty_face_shape_canthus_enable = 2131231132;
    public static final int icon_beauty_face_shape_cut_cheek_disable = 2131231133;
    public static final int icon_beauty_face_shape_cut_cheek_enable = 2131231134;
    public static final int icon_beauty_face_shape_cut_face_disable = 2131231135;
    public static final int icon_beauty_face_shape_cut_face_enable = 2131231136;
    public static final int icon_beauty_face_shape_eye_angle2_disable = 2131231137;
    public static final int icon_beauty_face_shape_eye_angle2_enable = 2131231138;
    public static final int icon_beauty_face_shape_long_face_disable = 2131231139;
    public static final int icon_beauty_face_shape_long_face_enable = 2131231140;
    public static final int icon_beauty_face_shape_lower_jaw_disable = 2131231141;
    public static final int icon_beauty_face_shape_lower_jaw_enable = 2131231142;
    public static final int icon_beauty_face_shape_mouth_high_disable = 2131231143;
    public static final int icon_beauty_face_shape_mouth_high_enable = 2131231144;
    public static final int icon_beauty_face_shape_mouth_width_disable = 2131231145;
    public static final int icon_beauty_face_shape_mouth_width_enable = 2131231146;
    public static final int icon_beauty_face_shape_nasal_height_disable = 2131231147;
    public static final int icon_beauty_face_shape_nasal_height_enable = 2131231148;
    public static final int icon_beauty_face_shape_nosewing_disable = 2131231149;
    public static final int icon_beauty_face_shape_nosewing_enable = 2131231150;
    public static final int icon_beauty_face_shape_philtrum_disable = 2131231151;
    public static final int icon_beauty_face_shape_philtrum_enable = 2131231152;
    public static final int icon_beauty_face_shape_thin_face_disable = 2131231153;
    public static final int icon_beauty_face_shape_thin_face_enable = 2131231154;
    public static final int icon_beauty_face_shape_thin_jaw_disable = 2131231155;
    public static final int icon_beauty_face_shape_thin_jaw_enable = 2131231156;
    public static final int icon_beauty_face_shape_thin_mandible_disable = 2131231157;
    public static final int icon_beauty_face_shape_thin_mandible_enable = 2131231158;
    public static final int icon_beauty_face_shape_thin_nose_disable = 2131231159;
    public static final int icon_beauty_face_shape_thin_nose_enable = 2131231160;
    public static final int icon_beauty_face_shape_whole_apricot_disable = 2131231161;
    public static final int icon_beauty_face_shape_whole_apricot_enable = 2131231162;
    public static final int icon_beauty_face_shape_whole_basic_disable = 2131231163;
    public static final int icon_beauty_face_shape_whole_basic_enable = 2131231164;
    public static final int icon_beauty_face_shape_whole_charm_disable = 2131231165;
    public static final int icon_beauty_face_shape_whole_charm_enable = 2131231166;
    public static final int icon_beauty_face_shape_whole_elegant_disable = 2131231167;
    public static final int icon_beauty_face_shape_whole_elegant_enable = 2131231168;
    public static final int icon_beauty_face_shape_whole_orange_disable = 2131231169;
    public static final int icon_beauty_face_shape_whole_orange_enable = 2131231170;
    public static final int icon_beauty_face_shape_whole_peach_disable = 2131231171;
    public static final int icon_beauty_face_shape_whole_peach_enable = 2131231172;
    public static final int icon_beauty_face_shape_whole_plum_disable = 2131231173;
    public static final int icon_beauty_face_shape_whole_plum_enable = 2131231174;
    public static final int icon_beauty_face_shape_whole_vigour_disable = 2131231175;
    public static final int icon_beauty_face_shape_whole_vigour_enable = 2131231176;
    public static final int icon_beauty_face_shape_whole_young_disable = 2131231177;
    public static final int icon_beauty_face_shape_whole_young_enable = 2131231178;
    public static final int icon_beauty_item_none_disable = 2131231179;
    public static final int icon_beauty_item_none_enable = 2131231180;
    public static final int icon_beauty_lookup_blue_disable = 2131231181;
    public static final int icon_beauty_lookup_blue_enable = 2131231182;
    public static final int icon_beauty_lookup_fresh_disable = 2131231183;
    public static final int icon_beauty_lookup_fresh_enable = 2131231184;
    /**
     * Names containing numbers are ordered by character, not numerically. Because '_' sorts after
     * digits, lookup1_disable (2131231193) comes after lookup18_enable (2131231192) and before
     * lookup20_disable (2131231195). A lookup by number must therefore go through the name, not a
     * position in this list.
     */
    public static final int icon_beauty_lookup_lookup11_disable = 2131231185;
    public static final int icon_beauty_lookup_lookup11_enable = 2131231186;
    public static final int icon_beauty_lookup_lookup12_disable = 2131231187;
    public static final int icon_beauty_lookup_lookup12_enable = 2131231188;
    public static final int icon_beauty_lookup_lookup16_disable = 2131231189;
    public static final int icon_beauty_lookup_lookup16_enable = 2131231190;
    public static final int icon_beauty_lookup_lookup18_disable = 2131231191;
    public static final int icon_beauty_lookup_lookup18_enable = 2131231192;
    public static final int icon_beauty_lookup_lookup1_disable = 2131231193;
    public static final int icon_beauty_lookup_lookup1_enable = 2131231194;
    public static final int icon_beauty_lookup_lookup20_disable = 2131231195;
    public static final int icon_beauty_lookup_lookup20_enable = 2131231196;
    public static final int icon_beauty_lookup_lookup21_disable = 2131231197;
    public static final int icon_beauty_lookup_lookup21_enable = 2131231198;
    public static final int icon_beauty_lookup_lookup23_disable = 2131231199;
    public static final int icon_beauty_lookup_lookup23_enable = 2131231200;
    public static final int icon_beauty_lookup_lookup24_disable = 2131231201;
    public static final int icon_beauty_lookup_lookup24_enable = 2131231202;
    public static final int icon_beauty_lookup_lookup25_disable = 2131231203;
    public static final int icon_beauty_lookup_lookup25_enable = 2131231204;
    public static final int icon_beauty_lookup_lookup27_disable = 2131231205;
    public static final int icon_beauty_lookup_lookup27_enable = 2131231206;
    public static final int icon_beauty_lookup_lookup2_disable = 2131231207;
    public static final int icon_beauty_lookup_lookup2_enable = 2131231208;
    public static final int icon_beauty_lookup_lookup3_disable = 2131231209;
    public static final int icon_beauty_lookup_lookup3_enable = 2131231210;
    public static final int icon_beauty_lookup_lookup4_disable = 2131231211;
    public static final int icon_beauty_lookup_lookup4_enable = 2131231212;
    public static final int icon_beauty_lookup_lookup5_disable = 2131231213;
    public static final int icon_beauty_lookup_lookup5_enable = 2131231214;
    public static final int icon_beauty_lookup_lookup6_disable = 2131231215;
    public static final int icon_beauty_lookup_lookup6_enable = 2131231216;
    public static final int icon_beauty_lookup_lookup7_disable = 2131231217;
    public static final int icon_beauty_lookup_lookup7_enable = 2131231218;
    public static final int icon_beauty_lookup_lookup8_disable = 2131231219;
    public static final int icon_beauty_lookup_lookup8_enable = 2131231220;
    public static final int icon_beauty_lookup_lookup9_disable = 2131231221;
    public static final int icon_beauty_lookup_lookup9_enable = 2131231222;
    public static final int icon_beauty_lookup_original_disable = 2131231223;
    public static final int icon_beauty_lookup_original_enable = 2131231224;
    public static final int icon_beauty_lookup_pure_disable = 2131231225;
    public static final int icon_beauty_lookup_pure_enable = 2131231226;
    public static final int icon_beauty_lookup_remember_disable = 2131231227;
    public static final int icon_beauty_lookup_remember_enable = 2131231228;
    public static final int icon_beauty_lookup_romantic_disable = 2131231229;
    public static final int icon_beauty_lookup_romantic_enable = 2131231230;
    public static final int icon_beauty_lookup_young_disable = 2131231231;
    public static final int icon_beauty_lookup_young_enable = 2131231232;
    /**
     * The makeup icons follow the same pairing. The blush colour variants such as cherry
     * (2131231233/2131231234) sort before the plain blush pair (2131231235/2131231236) because 'c'
     * comes before 'd'.
     */
    public static final int icon_beauty_makeup_blush_cherry_disable = 2131231233;
    public static final int icon_beauty_makeup_blush_cherry_enable = 2131231234;
    public static final int icon_beauty_makeup_blush_disable = 2131231235;
    public static final int icon_beauty_makeup_blush_enable = 2131231236;
    public static final int icon_beauty_makeup_blush_orange_disable = 2131231237;
    public static final int icon_beauty_makeup_blush_orange_enable = 2131231238;
    public static final int icon_beauty_makeup_blush_pink_disable = 2131231239;
    public static final int icon_beauty_makeup_blush_pink_enable = 2131231240;
    public static final int icon_beauty_makeup_blush_powder_pink_disable = 2131231241;
    public static final int icon_beauty_makeup_blush_powder_pink_enable = 2131231242;
    public static final int icon_beauty_makeup_blush_violet_disable = 2131231243;
    public static final int icon_beauty_makeup_blush_violet_enable = 2131231244;
    /**
     * eye_brow is declared ahead of eyeball because '_' sorts before 'b', which gives
     * 2131231245/2131231246 against 2131231247/2131231248.
     */
    public static final int icon_beauty_makeup_eye_brow_disable = 2131231245;
    public static final int icon_beauty_makeup_eye_brow_enable = 2131231246;
    public static final int icon_beauty_makeup_eyeball_disable = 2131231247;
    public static final int icon_beauty_makeup_eyeball_enable = 2131231248;
    public static final int icon_beauty_makeup_highlight_disable = 2131231249;
    public static final int icon_beauty_makeup_highlight_enable = 2131231250;
    public static final int icon_beauty_makeup_mouth_disable = 2131231251;
    public static final int icon_beauty_makeup_mouth_enable = 2131231252;
    public static final int icon_beauty_makeup_nasolabial_folds_disable = 2131231253;
    public static final int icon_beauty_makeup_nasolabial_folds_enable = 2131231254;
    public static final int icon_beauty_makeup_pouch_disable = 2131231255;
    public static final int icon_beauty_makeup_pouch_enable = 2131231256;
    public static final int icon_beauty_makeup_white_teeth_disable = 2131231257;
    public static final int icon_beauty_makeup_white_teeth_enable = 2131231258;
    public static final int icon_beauty_makeup_whole_disable = 2131231259;
    public static final int icon_beauty_makeup_whole_enable = 2131231260;
    /**
     * icon_beauty_put_away and icon_beauty_reset are single IDs with no paired state.
     */
    public static final int icon_beauty_put_away = 2131231261;
    public static final int icon_beauty_reset = 2131231262;
    /**
     * The sticker icons carry one ID each, with no _disable/_enable split, so a single constant
     * covers a sticker in every state. shuicaihuzi, shuicaihuzi1574 and shuicaihuzi2433 are three
     * separate IDs: 2131231274, 2131231275 and 2131231276.
     */
    public static final int icon_beauty_sticker_baiyang = 2131231263;
    public static final int icon_beauty_sticker_bazihu = 2131231264;
    public static final int icon_beauty_sticker_buou = 2131231265;
    public static final int icon_beauty_sticker_emoji = 2131231266;
    public static final int icon_beauty_sticker_houzi = 2131231267;
    public static final int icon_beauty_sticker_huxu = 2131231268;
    public static final int icon_beauty_sticker_maoerduo = 2131231269;
    public static final int icon_beauty_sticker_piaochong = 2131231270;
    public static final int icon_beauty_sticker_qumoshi = 2131231271;
    public static final int icon_beauty_sticker_sheshou = 2131231272;
    public static final int icon_beauty_sticker_shouhuihuzi = 2131231273;
    public static final int icon_beauty_sticker_shuicaihuzi = 2131231274;
    public static final int icon_beauty_sticker_shuicaihuzi1574 = 2131231275;
    public static final int icon_beauty_sticker_shuicaihuzi2433 = 2131231276;
    public static final int icon_beauty_sticker_toushi = 2131231277;
    public static final int icon_beauty_sticker_tuanzhang = 2131231278;
    public static final int icon_beauty_sticker_tuzi = 2131231279;
    public static final int icon_beauty_sticker_wotongyi = 2131231280;
    public static final int icon_beauty_sticker_xiamu = 2131231281;
    public static final int icon_beauty_sticker_xieyan = 2131231282;
    public static final int icon_beauty_sticker_yanjing = 2131231283;
    public static final int icon_beauty_sticker_yanzhuang = 2131231284;
    public static final int icon_beauty_sticker_younai = 2131231285;
    /**
     * An ID can name an XML-described drawable as well as a bitmap, and the caller gets whatever
     * Drawable subclass the resource inflates to. Casting the result to BitmapDrawable is
     * therefore valid only for bitmap resources.
     */
    public static final int layer_beauty_progressbar_bg = 2131231306;
    public static final int left_shape_selector = 2131231307;
    public static final int live_comment = 2131231309;
    public static final int live_mopi_seletor = 2131231314;
    public static final int live_white_seletor = 2131231319;
    public static final int middle_shape_selector = 2131231358;
    public static final int pic_select_caster_border = 2131231431;
    public static final int progressbar_beauty_progress = 2131231444;
    public static final int right_shape_selector = 2131231456;
    public static final int round_r40 = 2131231457;
    public static final int seekbar_image_opacity = 2131231476;
    public static final int seekbar_image_sound = 2131231477;
    public static final int selector_beauty_item = 2131231480;
    public static final int shape_beauty_seekbar_dot = 2131231486;
    public static final int shape_seekbar_btn = 2131231487;
    public static final int social_create_checkbox = 2131231504;
    public static final int social_create_checked = 2131231505;
    public static final int social_create_normal = 2131231506;
    public static final int sound_seekbar_btn = 2131231507;
    public static final int square_transhalf_r24 = 2131231512;
    /**
     * Drawables loaded from the same ID may share constant state. Call mutate() on one before
     * changing its tint, alpha or bounds-dependent state, so that other views using the same ID
     * are not changed along with it.
     */
    public static final int thumb = 2131231523;
    public static final int thumb_image_opacity = 2131231524;
    public static final int thumb_image_sound = 2131231525;
    public static final int thumb_off = 2131231526;
    public static final int thumb_on = 2131231527;
    public static final int track = 2131231543;
    public static final int track_off = 2131231544;
    public static final int track_on = 2131231545;
    public static final int trans_20_r25 = 2131231548;
    public static final int trans_25_r4 = 2131231552;
    public static final int trans_25_round = 2131231553;
    public static final int trans_bg_40_round = 2131231560;
    public static final int trans_white_39_r4 = 2131231569;
    public static final int video_select_icon_back = 2131231602;
    public static final int white_plus = 2131231617;

    /**
     * The private constructor blocks instantiation; the class is read only through its static
     * fields.
     */
    private R$drawable() {
    }
}
