/*
 * Holds the resource identifier for the 12sp font size dimension.
 */
package com.selveno.bdbottomtab;

public final class R$dimen {
  public static final int font_size_12sp = 2131165455;

  private R$dimen() {
  }
}
