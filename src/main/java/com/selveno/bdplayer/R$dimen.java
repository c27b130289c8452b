/*
 * Holds one dimension resource identifier; the private constructor blocks instantiation.
 */
package com.selveno.bdplayer;

public final class R$dimen {
  public static final int audio_player_bg_corner = 2131165270;

  private R$dimen() {
  }
}
