/*
 * Holds one color resource id, trans_0, as a constant for color lookups.
 */
package com.selveno.tools;

public final class R$color {
  private R$color() {}

  public static final int trans_0 = 2131100751;
}
