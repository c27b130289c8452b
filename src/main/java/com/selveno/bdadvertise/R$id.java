/*
 * View ID constants that other code uses by name to find views. Many of them share the hot_float_
 * prefix, and the class cannot be instantiated.
 */
package com.selveno.bdadvertise;

public final class R$id {
    public static final int adv_image = 0x7f090081;
    public static final int close = 0x7f0901e5;
    public static final int container = 0x7f090221;
    public static final int drag_view = 0x7f0902b0;
    public static final int float_image = 0x7f090314;
    public static final int float_view = 0x7f090315;
    /**
     * R$mipmap also has a hot_float_bg, with a different value (0x7f0e00da versus 0x7f090384), so
     * the qualifying class decides which constant a reference gets.
     */
    public static final int hot_float_bg = 0x7f090384;
    public static final int hot_float_close = 0x7f090385;
    public static final int hot_float_container = 0x7f090386;
    public static final int hot_float_content = 0x7f090387;
    public static final int hot_float_count_down = 0x7f090388;
    public static final int hot_float_image = 0x7f090389;
    public static final int hot_float_title = 0x7f09038a;
    public static final int no = 0x7f09051a;
    public static final int op_container = 0x7f090541;
    public static final int skip_container = 0x7f090721;
    public static final int skip_time = 0x7f090722;
    public static final int svga = 0x7f090776;

    private R$id() {}
}
