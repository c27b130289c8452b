/*
 * Holds two mipmap resource ids, close_white and nav_btn_back_hei, as constants.
 */
package com.selveno.tools;

public final class R$mipmap {
  private R$mipmap() {}

  public static final int close_white = 2131624057;

  public static final int nav_btn_back_hei = 2131624237;
}
