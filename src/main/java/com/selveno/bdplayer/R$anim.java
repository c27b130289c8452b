/*
 * Holds an animation resource identifier constant; the class cannot be instantiated.
 */
package com.selveno.bdplayer;

public final class R$anim {
  public static final int image_rotate = 2130772010;

  private R$anim() {
  }
}
