/*
 * Holds the integer resource identifiers for the four civ attributes; the private constructor
 * prevents instances.
 */
package com.selveno.bdbottomtab;

public final class R$attr {
  public static final int civ_background_color = 2130968836;

  public static final int civ_border_color = 2130968837;

  public static final int civ_border_overlay = 2130968838;

  public static final int civ_border_width = 2130968839;

  private R$attr() {
  }
}
