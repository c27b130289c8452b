/*
 * Maps each mipmap name to a fixed int ID, with values rising strictly in listing order from
 * 2131623948 to 2131624434, so all are distinct. Each is a constant expression that callers copy
 * in when they are compiled.
 */
package com.selveno.bdregionlive;

public final class R$mipmap {
    public static final int anchor_delete_icon = 2131623948;
    public static final int circle_play_chart = 2131624040;
    public static final int circle_play_chart_in = 2131624041;
    public static final int circle_play_num_icon = 2131624043;
    /**
     * comment_close and comment_open (2131624063, 2131624065) are separate constants from
     * live_comment_close and live_comment_open (2131624178, 2131624179).
     */
    public static final int comment_close = 2131624063;
    public static final int comment_open = 2131624065;
    public static final int common_cover_default = 2131624066;
    public static final int full_screen_exist = 2131624132;
    /**
     * hot_commend_title shares its name with R$id.hot_commend_title, but the values differ
     * (2131624152 here, 2131297155 there), so an unqualified name can refer to the wrong one.
     */
    public static final int hot_commend_title = 2131624152;
    public static final int hot_live_tag_no_icon = 2131624156;
    public static final int hot_live_tag_pre = 2131624157;
    public static final int live_comment_close = 2131624178;
    public static final int live_comment_open = 2131624179;
    /**
     * The four live_element_ corners take consecutive values, 2131624180 to 2131624183.
     */
    public static final int live_element_bottom_left = 2131624180;
    public static final int live_element_bottom_right = 2131624181;
    public static final int live_element_top_left = 2131624182;
    public static final int live_element_top_right = 2131624183;
    public static final int live_finish_bg = 2131624184;
    public static final int live_full_screen = 2131624185;
    public static final int live_more = 2131624188;
    public static final int live_notice = 2131624189;
    public static final int live_point = 2131624194;
    public static final int live_preview_border = 2131624195;
    public static final int live_preview_icon2 = 2131624196;
    public static final int live_subject_back = 2131624204;
    public static final int live_subject_bg_default = 2131624205;
    public static final int nav_close_white = 2131624246;
    public static final int pause_btn = 2131624260;
    public static final int short_video_bucket = 2131624380;
    public static final int time_line_append_btn = 2131624420;
    public static final int time_line_bg = 2131624421;
    public static final int time_line_play_num_icon = 2131624422;
    public static final int top_view_set = 2131624434;

    private R$mipmap() {
    }
}
