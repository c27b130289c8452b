/*
 * Holds the resource identifier for the default bottom tab color.
 */
package com.selveno.bdbottomtab;

public final class R$color {
  public static final int default_bottom_tab = 2131099733;

  private R$color() {
  }
}
