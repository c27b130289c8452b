/*
 * Holds the dialog_in and dialog_out animation resource ids as constants.
 */
package com.selveno.tools;

public final class R$anim {
  private R$anim() {}

  public static final int dialog_in = 2130772005;

  public static final int dialog_out = 2130772006;
}
