/*
 * Defines int constants, one per named colour entry, in a class that cannot be instantiated. Each
 * is a compile-time constant, so javac copies its value into any code that reads it, and changing
 * a value means recompiling those callers.
 */
package com.selveno.bdpdf;

public final class R$color {
  public static final int chartTextColor = 0x7f06003f;

  public static final int conversationBack = 0x7f060053;

  public static final int conversationBg = 0x7f060054;

  public static final int describeColor = 0x7f060056;

  public static final int dividerColor = 0x7f060084;

  public static final int gray_fa = 0x7f0600b7;

  public static final int hintColor = 0x7f0600ba;

  public static final int lineColor = 0x7f0600bd;

  public static final int meeting_back_dark = 0x7f0603c7;

  public static final int quanpi_text_selector = 0x7f060420;

  public static final int themeColorC = 0x7f060441;

  public static final int themeColorC_disable = 0x7f060442;

  public static final int titleColor = 0x7f060446;

  public static final int transFull = 0x7f06044d;

  public static final int transHalf = 0x7f06044e;

  public static final int white = 0x7f060466;

  /**
   * Private so no instance can be made; only the static fields are for use.
   */
  private R$color() {}
}
