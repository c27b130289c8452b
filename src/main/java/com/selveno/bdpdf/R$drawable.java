/*
 * Holds int identifiers for the drawable entries as compile-time constants, which javac copies
 * into the code that uses them.
 */
package com.selveno.bdpdf;

public final class R$drawable {
  public static final int blue_r5 = 0x7f0800b8;

  public static final int checkbox_unselected = 0x7f0800fb;

  public static final int ge1_dash_line = 0x7f080142;

  public static final int ic_fas_fa_check = 0x7f08017e;

  public static final int quanpi_eraser_selector = 0x7f0802d7;

  public static final int quanpi_icon_selector = 0x7f0802d8;

  public static final int red_r4 = 0x7f0802db;

  public static final int sign_area_bg = 0x7f08030c;

  public static final int sign_check = 0x7f08030d;

  public static final int sign_checked = 0x7f08030e;

  public static final int trans_60_r6 = 0x7f080344;

  public static final int transfull_bg = 0x7f080352;

  public static final int white_r8_border = 0x7f080388;

  /**
   * The private constructor blocks instantiation, since the class only carries static constants.
   */
  private R$drawable() {}
}
