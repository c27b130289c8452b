/*
 * Holds int layout identifiers as compile-time constants; PdfActivity passes acitvity_pdf to
 * setContentView.
 */
package com.selveno.bdpdf;

public final class R$layout {
  public static final int acitvity_pdf = 0x7f0c001d;

  public static final int activity_sign = 0x7f0c0084;

  public static final int dealing_view = 0x7f0c00ff;

  public static final int pop_image_view = 0x7f0c026f;

  public static final int view_common_title = 0x7f0c02f1;

  public static final int view_sign = 0x7f0c0342;

  /**
   * Private so the class cannot be instantiated.
   */
  private R$layout() {}
}
