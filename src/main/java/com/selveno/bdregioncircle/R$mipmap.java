package com.selveno.bdregioncircle;

/**
 * Holds mipmap resource IDs, all with type byte 0x0e. Several are nor/sel pairs with adjacent
 * entries, for example appreciate_btn_nor at 0x7f0e0012 and appreciate_btn_sel at 0x7f0e0013. Even
 * so, each should be referenced by name rather than by adding one to its partner. Names spelled
 * viedio_ are used exactly as declared.
 */
public final class R$mipmap {

    // aapt resource value: 0x7f0e0000

    public static final int active_message_back = 0x7f0e0000;
    // aapt resource value: 0x7f0e0001

    public static final int active_message_icon = 0x7f0e0001;
    // aapt resource value: 0x7f0e0012

    public static final int appreciate_btn_nor = 0x7f0e0012;
    // aapt resource value: 0x7f0e0013

    public static final int appreciate_btn_sel = 0x7f0e0013;
    // aapt resource value: 0x7f0e0067

    public static final int circle_check_icon = 0x7f0e0067;
    // aapt resource value: 0x7f0e006a

    public static final int circle_play_loc = 0x7f0e006a;
    // aapt resource value: 0x7f0e006b

    public static final int circle_play_num_icon = 0x7f0e006b;
    // aapt resource value: 0x7f0e006c

    public static final int circle_save_arrow = 0x7f0e006c;
    // aapt resource value: 0x7f0e006d

    public static final int circle_save_del = 0x7f0e006d;
    // aapt resource value: 0x7f0e006e

    public static final int circle_save_division = 0x7f0e006e;
    // aapt resource value: 0x7f0e006f

    public static final int circle_save_division_in = 0x7f0e006f;
    // aapt resource value: 0x7f0e0070

    public static final int circle_save_loc = 0x7f0e0070;
    // aapt resource value: 0x7f0e0071

    public static final int circle_save_loc_in = 0x7f0e0071;
    // aapt resource value: 0x7f0e0080

    public static final int comment_more = 0x7f0e0080;
    // aapt resource value: 0x7f0e00c2

    public static final int follow_unlogin = 0x7f0e00c2;
    // aapt resource value: 0x7f0e00e3

    public static final int icon_delete = 0x7f0e00e3;
    // aapt resource value: 0x7f0e0133

    public static final int nav_btn_edit_close = 0x7f0e0133;
    // aapt resource value: 0x7f0e0188

    public static final int reply_right = 0x7f0e0188;
    // aapt resource value: 0x7f0e019c

    public static final int search_black = 0x7f0e019c;
    // aapt resource value: 0x7f0e01a4

    public static final int search_white = 0x7f0e01a4;
    // aapt resource value: 0x7f0e01c0

    public static final int short_video_play_btn = 0x7f0e01c0;
    // aapt resource value: 0x7f0e01c2

    public static final int short_video_share = 0x7f0e01c2;
    // aapt resource value: 0x7f0e0288

    public static final int viedio_appreciate_icon_nor = 0x7f0e0288;
    // aapt resource value: 0x7f0e0289

    public static final int viedio_appreciate_icon_sel = 0x7f0e0289;
    // aapt resource value: 0x7f0e028a

    public static final int viedio_collect_icon_nor = 0x7f0e028a;
    // aapt resource value: 0x7f0e028b

    public static final int viedio_collect_icon_sel = 0x7f0e028b;
    // aapt resource value: 0x7f0e028c

    public static final int viedio_comment_btn_bai = 0x7f0e028c;

    /**
     * The constructor is private so that this constants holder is never instantiated.
     */
    private R$mipmap() {
    }
}
