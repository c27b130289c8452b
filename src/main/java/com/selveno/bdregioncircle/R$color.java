package com.selveno.bdregioncircle;

/**
 * Holds the color resource IDs for this module as static final int constants. Each ID packs a
 * package byte, a type byte and an entry index, for example 0x7f060040 is package 0x7f, type 0x06,
 * entry 0x0040. Every color in this class shares type byte 0x06. Because these are compile-time
 * constants, Java copies them into every class that reads them, so any class that uses an ID must
 * be recompiled when the ID changes.
 */
public final class R$color {

    // aapt resource value: 0x7f060040

    public static final int circle_save_text_color = 0x7f060040;
    // aapt resource value: 0x7f060041

    public static final int circle_type_desc_color = 0x7f060041;
    // aapt resource value: 0x7f060042

    public static final int circle_type_name_color = 0x7f060042;
    // aapt resource value: 0x7f0600c0

    public static final int live_ground2 = 0x7f0600c0;
    // aapt resource value: 0x7f0600c3

    public static final int loc_commend_text = 0x7f0600c3;
    // aapt resource value: 0x7f0603c8

    public static final int message_action_color = 0x7f0603c8;
    // aapt resource value: 0x7f0603c9

    public static final int message_title_color = 0x7f0603c9;
    // aapt resource value: 0x7f060412

    public static final int priceColor = 0x7f060412;
    // aapt resource value: 0x7f060422

    public static final int reply_color = 0x7f060422;
    // aapt resource value: 0x7f060430

    public static final int shopBack = 0x7f060430;
    // aapt resource value: 0x7f060421

    public static final int regionTabSelect = 0x7f060421;
    // aapt resource value: 0x7f06045f

    public static final int type_select_color = 0x7f06045f;

    /**
     * The constructor is private so that this holder of constants is never instantiated.
     */
    private R$color() {
    }
}
