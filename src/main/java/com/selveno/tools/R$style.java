/*
 * Holds three style resource ids, for use as themes or dialog styles.
 */
package com.selveno.tools;

public final class R$style {
  private R$style() {}

  public static final int PermissionDialog = 2131886442;

  public static final int SimpleFullScreenTheme = 2131886598;

  public static final int sysDialogStyle = 2131887416;
}
