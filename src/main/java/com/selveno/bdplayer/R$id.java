/*
 * Lists integer identifiers for views in the player layouts, one constant per view name, as
 * compile-time constants that code passes to findViewById lookups. SpeedDialog looks up its labels
 * under the speed option names, and DialogFullPlayerActivity looks up the view named player.
 */
package com.selveno.bdplayer;

public final class R$id {
  public static final int audio_close_btn = 2131296453;

  public static final int audio_next_btn = 2131296455;

  public static final int audio_play_btn = 2131296456;

  public static final int audio_player = 2131296457;

  public static final int audio_player_container = 2131296458;

  public static final int audio_player_cover = 2131296459;

  public static final int audio_player_title = 2131296460;

  public static final int back = 2131296475;

  public static final int bdplayer_video_fullscreen_id = 2131296490;

  public static final int bdplayer_video_tiny_id = 2131296491;

  public static final int bottom_container = 2131296525;

  public static final int bottom_seek_progress = 2131296529;

  public static final int cbBottomPlay = 2131296661;

  public static final int center_play = 2131296668;

  public static final int controlPlane = 2131296817;

  public static final int cover = 2131296831;

  public static final int current = 2131296845;

  public static final int imgOperation = 2131297227;

  public static final int ivVolume = 2131297271;

  public static final int layout_bottom = 2131297289;

  public static final int layout_top = 2131297294;

  public static final int llAlert = 2131297359;

  public static final int llOperation = 2131297360;

  public static final int llProgressTime = 2131297361;

  public static final int loading = 2131297365;

  public static final int pbOperation = 2131297659;

  public static final int play_btn = 2131297702;

  /**
   * DialogFullPlayerActivity finds its VideoView under this name after setting the player_dialog
   * layout.
   */
  public static final int player = 2131297712;

  public static final int progress = 2131297812;

  public static final int screen_full = 2131297952;

  public static final int screen_projection = 2131297953;

  public static final int speed = 2131298103;

  /**
   * The six speed option names run from 0.5 to 2, and SpeedDialog finds one TextView per name and
   * registers it for clicks. Underscores take the place of decimal points in these names.
   */
  public static final int speed0_5 = 2131298104;

  public static final int speed0_75 = 2131298105;

  public static final int speed1 = 2131298106;

  public static final int speed1_25 = 2131298107;

  public static final int speed1_5 = 2131298108;

  public static final int speed2 = 2131298109;

  public static final int speed_dialog = 2131298110;

  public static final int start_layout = 2131298144;

  public static final int total = 2131298292;

  public static final int tvAlert = 2131298310;

  public static final int tvConfirm = 2131298313;

  public static final int tvProgressTime = 2131298318;

  public static final int tvTitle = 2131298320;

  public static final int video_cover = 2131298410;

  /**
   * Private so no instances exist; the class is only read through its static fields.
   */
  private R$id() {
  }
}
