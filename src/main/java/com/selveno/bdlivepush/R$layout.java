/*
 * Maps layout resource names to integer IDs that LayoutInflater.inflate or Activity.setContentView
 * turn into view hierarchies. inflate(id, parent, false) lets the root view take layout params
 * from the parent's type without adding it to the parent. Passing a null parent drops the root
 * element's layout_ attributes. Passing true adds the view to the parent at once, which a
 * RecyclerView adapter must not do in onCreateViewHolder.
 */
package com.selveno.bdlivepush;

public final class R$layout {
    public static final int beauty_list_item = 2131493042;
    public static final int beauty_list_right_item = 2131493043;
    public static final int caster_component_item = 2131493062;
    /**
     * caster_layout_1 through caster_layout_6 have consecutive values, 2131493063 to 2131493068,
     * but only the names tie each ID to its number. An array such as {caster_layout_1, …,
     * caster_layout_6} keeps that tie when choosing a layout by index.
     */
    public static final int caster_layout_1 = 2131493063;
    public static final int caster_layout_2 = 2131493064;
    public static final int caster_layout_3 = 2131493065;
    public static final int caster_layout_4 = 2131493066;
    public static final int caster_layout_5 = 2131493067;
    public static final int caster_layout_6 = 2131493068;
    public static final int caster_layout_add = 2131493069;
    public static final int caster_layout_item = 2131493070;
    public static final int caster_local_start_tip = 2131493071;
    public static final int caster_source_item = 2131493072;
    public static final int caster_source_select_item = 2131493073;
    public static final int control_caster_player = 2131493109;
    public static final int dialog_color_picker = 2131493137;
    public static final int layout_beauty_bottom_control = 2131493361;
    public static final int layout_beauty_container = 2131493362;
    public static final int layout_beauty_item = 2131493363;
    public static final int layout_beauty_item_divider = 2131493364;
    public static final int layout_beauty_item_list_recyclerview = 2131493365;
    public static final int layout_beauty_tab_container = 2131493366;
    public static final int layout_beauty_tab_title = 2131493367;
    public static final int layout_beauty_top_adjust = 2131493368;
    public static final int music_item_info = 2131493444;
    public static final int push_music = 2131493515;
    public static final int select_add = 2131493531;
    public static final int select_item = 2131493535;
    public static final int small_position_item = 2131493554;
    public static final int toast_common_layout = 2131493568;
    public static final int video_select_item = 2131493587;
    public static final int view_add_url = 2131493589;
    public static final int view_beauty_bottom_pop = 2131493596;
    public static final int view_beauty_list = 2131493597;
    public static final int view_beauty_right_pop = 2131493598;
    public static final int view_caster_add = 2131493604;
    public static final int view_caster_layout = 2131493605;
    public static final int view_caster_source = 2131493606;
    public static final int view_component = 2131493618;
    public static final int view_component_pic_add = 2131493619;
    public static final int view_component_text_add = 2131493620;
    public static final int view_component_text_color = 2131493621;
    public static final int view_component_text_edit = 2131493622;
    public static final int view_control_button = 2131493625;
    public static final int view_edit_sound = 2131493629;
    public static final int view_image_watch = 2131493643;
    public static final int view_preview = 2131493670;
    /**
     * view_puhs_control_button (2131493676) and view_control_button (2131493625) are two separate
     * layouts, so inflating one never yields the other's views.
     */
    public static final int view_puhs_control_button = 2131493676;
    public static final int view_push_count_down = 2131493677;
    public static final int view_pushing = 2131493678;
    public static final int view_select = 2131493694;
    public static final int view_select_from_album = 2131493695;
    public static final int view_video_select_info = 2131493711;
    public static final int view_video_watch = 2131493712;

    /**
     * The private constructor blocks instantiation, since the class offers only static constants.
     */
    private R$layout() {
    }
}
