/*
 * Holds the attribute array for CircleImageViewB, plus a constant for each attribute's index
 * within that array, 0 to 3 in array order.
 */
package com.selveno.bdbottomtab;

public final class R$styleable {
  public static final int[] CircleImageViewB = {
    0x7f040104, 0x7f040105, 0x7f040106, 0x7f040107
  };

  public static final int CircleImageViewB_civ_background_color = 0;

  public static final int CircleImageViewB_civ_border_color = 1;

  public static final int CircleImageViewB_civ_border_overlay = 2;

  public static final int CircleImageViewB_civ_border_width = 3;

  private R$styleable() {
  }
}
