/*
 * Holds int identifiers for view entries as compile-time constants. PdfActivity passes several of
 * them (title_view, pdf_view, pdf_drawing_view, draw_start, draw_eraser, draw_reset, submit,
 * pdf_loading) to findViewById. It also compares draw_start, draw_eraser, draw_reset and submit
 * with the clicked view's id, so those values must differ from each other.
 */
package com.selveno.bdpdf;

public final class R$id {
  public static final int agree = 0x7f090083;

  public static final int at_btn = 0x7f0900c3;

  public static final int av_loading = 0x7f0900d8;

  public static final int back = 0x7f0900db;

  public static final int canvas = 0x7f09015e;

  public static final int clear = 0x7f0901d9;

  public static final int deal_text = 0x7f090269;

  public static final int draw_eraser = 0x7f0902b1;

  public static final int draw_reset = 0x7f0902b2;

  public static final int draw_start = 0x7f0902b3;

  public static final int editor = 0x7f0902c4;

  public static final int full = 0x7f090331;

  public static final int full_screen = 0x7f090333;

  public static final int image = 0x7f0903ae;

  public static final int link_btn = 0x7f090425;

  public static final int more = 0x7f0904aa;

  public static final int pdf_drawing_view = 0x7f09057c;

  public static final int pdf_loading = 0x7f09057d;

  public static final int pdf_view = 0x7f09057e;

  public static final int pic_btn = 0x7f090595;

  public static final int sign_view = 0x7f090715;

  public static final int submit = 0x7f090770;

  public static final int title = 0x7f0907cb;

  public static final int title_view = 0x7f0907de;

  public static final int transmit_name = 0x7f090802;

  public static final int use_pre_container = 0x7f090848;

  /**
   * Private constructor, so the class is never instantiated.
   */
  private R$id() {}
}
