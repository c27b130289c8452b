/*
 * Holds identifiers for the mipmap images of the audio and video player controls as static
 * constants read by name. These include play, pause, volume, back and screen-size icons.
 */
package com.selveno.bdplayer;

public final class R$mipmap {
  public static final int audio_close_btn = 2131623969;

  public static final int audio_next_btn = 2131623970;

  public static final int audio_pause_btn = 2131623972;

  public static final int audio_play_btn = 2131623974;

  public static final int bdplayer_bg_loading = 2131623980;

  public static final int bdplayer_bottom_pause = 2131623981;

  public static final int bdplayer_bottom_play = 2131623982;

  public static final int bdplayer_brightness = 2131623983;

  public static final int bdplayer_center_pause = 2131623984;

  public static final int bdplayer_center_play = 2131623985;

  public static final int bdplayer_icon_back = 2131623986;

  public static final int bdplayer_icon_full_screen = 2131623987;

  public static final int bdplayer_icon_narrow = 2131623988;

  public static final int bdplayer_icon_pause = 2131623989;

  public static final int bdplayer_icon_small_screen = 2131623990;

  public static final int bdplayer_icon_start = 2131623991;

  public static final int bdplayer_icon_volume = 2131623992;

  public static final int bdplayer_icon_volume_hover = 2131623993;

  public static final int bdplayer_pause_btn = 2131623994;

  public static final int bdplayer_tv = 2131623995;

  public static final int bdplayer_volume = 2131623996;

  /**
   * The trailing underscore is part of the resource name; references must spell it exactly.
   */
  public static final int digital_close_icon_ = 2131624091;

  public static final int short_video_play_btn = 2131624384;

  /**
   * Private to stop instantiation; the class only carries constants.
   */
  private R$mipmap() {
  }
}
