/*
 * Holds int identifiers for the mipmap image entries as compile-time constants, which javac copies
 * into whatever code reads them.
 */
package com.selveno.bdpdf;

public final class R$mipmap {
  public static final int back_dark = 0x7f0e002a;

  public static final int nav_btn_back_hei = 0x7f0e012d;

  public static final int quanpi_eraser = 0x7f0e017e;

  public static final int quanpi_eraser_selected = 0x7f0e017f;

  public static final int quanpi_icon = 0x7f0e0180;

  public static final int quanpi_icon_selected = 0x7f0e0181;

  public static final int quanpi_reset = 0x7f0e0182;

  public static final int sign_at_icon = 0x7f0e01c4;

  public static final int sign_clear_icon = 0x7f0e01c5;

  public static final int sign_full_screen_icon = 0x7f0e01c6;

  public static final int sign_link_icon = 0x7f0e01c7;

  public static final int sign_nornal_screen_icon = 0x7f0e01c8;

  public static final int sign_pic_icon = 0x7f0e01c9;

  /**
   * Private constructor, since the class serves only as a holder for these static values.
   */
  private R$mipmap() {}
}
