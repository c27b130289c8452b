/*
 * Holds layout resource identifiers; DialogFullPlayerActivity uses player_dialog as its content
 * view and SpeedDialog inflates dialog_speed into itself.
 */
package com.selveno.bdplayer;

public final class R$layout {
  public static final int bdplayer_layout_video_control_panel = 2131493040;

  public static final int bdplayer_view_audio_player = 2131493041;

  public static final int dialog_full_player_activity = 2131493140;

  public static final int dialog_speed = 2131493144;

  public static final int player_dialog = 2131493483;

  public static final int player_synthesis = 2131493485;

  private R$layout() {
  }
}
