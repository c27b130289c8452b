/*
 * Maps dimension resource names to integer IDs that Resources.getDimension, getDimensionPixelSize
 * or getDimensionPixelOffset turn into device pixels, scaling dp and sp units by the screen
 * density.
 */
package com.selveno.bdlivepush;

public final class R$dimen {
    public static final int alivc_record_focus_rect = 2131165265;
    /**
     * A pixel value from getDimension passed to TextView.setTextSize(float) is read as sp and
     * scaled a second time; pass TypedValue.COMPLEX_UNIT_PX with it to keep the size.
     */
    public static final int font_size_24px = 2131165467;
    public static final int font_size_28px = 2131165469;
    public static final int font_size_30px = 2131165470;
    public static final int font_size_32px = 2131165471;
    public static final int font_size_36px = 2131165473;
    public static final int font_size_40px = 2131165474;
    public static final int view_height_size_36 = 2131166385;
    public static final int view_line_width = 2131166386;
    public static final int view_margin_10 = 2131166387;
    public static final int view_margin_15 = 2131166388;
    public static final int view_margin_18 = 2131166389;
    public static final int view_margin_20 = 2131166390;
    public static final int view_margin_22 = 2131166391;
    public static final int view_margin_25 = 2131166392;
    public static final int view_margin_261 = 2131166393;
    public static final int view_margin_36 = 2131166394;
    public static final int view_margin_9 = 2131166395;
    public static final int view_size_text_14 = 2131166396;
    public static final int view_size_text_16 = 2131166397;
    public static final int view_size_text_17 = 2131166398;
    public static final int view_version_size_text_12 = 2131166399;
    public static final int view_width_size_64 = 2131166400;

    private R$dimen() {
    }
}
