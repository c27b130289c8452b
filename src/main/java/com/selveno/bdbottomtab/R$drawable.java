/*
 * Holds resource identifiers for the bottom tab background drawables and the up_back drawable; the
 * class cannot be instantiated.
 */
package com.selveno.bdbottomtab;

public final class R$drawable {
  public static final int bottom_tab_bg = 2131230913;

  public static final int bottom_tab_bg_low = 2131230914;

  public static final int bottom_tab_center_up_bg = 2131230915;

  public static final int bottom_tab_circle_bg = 2131230916;

  public static final int up_back = 2131231582;

  private R$drawable() {
  }
}
