/*
 * Maps string resource names to integer IDs, which Context.getString or TextView.setText(int)
 * resolve to text for the device's current locale.
 */
package com.selveno.bdlivepush;

public final class R$string {
    public static final int accompaniment = 2131820571;
    public static final int beauty_beauty = 2131820580;
    public static final int beauty_lut = 2131820581;
    public static final int beauty_makeup = 2131820582;
    public static final int beauty_material = 2131820583;
    public static final int beauty_reset = 2131820584;
    public static final int close_audio_denoise = 2131820601;
    public static final int close_ears_back = 2131820602;
    public static final int close_loop = 2131820603;
    public static final int close_mute = 2131820604;
    public static final int dialog_color_picker = 2131820616;
    public static final int dialog_title = 2131820617;
    public static final int internet_music = 2131820635;
    public static final int music_list = 2131820751;
    public static final int no_music = 2131820754;
    /**
     * Because an int passed to setText is read as a resource ID, showing a number means passing
     * String.valueOf(n) instead. An int that matches no string resource throws
     * Resources.NotFoundException.
     */
    public static final int ok = 2131820756;
    public static final int open_audio_denoise = 2131820757;
    public static final int open_ears_back = 2131820758;
    public static final int open_loop = 2131820759;
    public static final int open_mute = 2131820760;
    /**
     * pause, resume, start and stop are four separate IDs, and getString returns the localized
     * text of whichever one is passed.
     */
    public static final int pause = 2131820766;
    public static final int press_color_to_apply = 2131820769;
    public static final int reconnect = 2131820772;
    public static final int resume = 2131820773;
    public static final int start = 2131820814;
    public static final int stop = 2131820816;
    public static final int voice = 2131820843;

    private R$string() {
    }
}
