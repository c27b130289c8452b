/*
 * Holds identifiers of integer resources that size the audio player's parts; never instantiated.
 */
package com.selveno.bdplayer;

public final class R$integer {
  public static final int audio_width_body = 2131361797;

  public static final int audio_width_btn = 2131361798;

  public static final int audio_width_margin = 2131361799;

  public static final int audio_width_pic = 2131361800;

  private R$integer() {
  }
}
