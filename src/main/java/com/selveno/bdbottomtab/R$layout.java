/*
 * Holds layout resource identifiers for the anim, big image, big image change and normal tab
 * styles, each in a plain form and an up form.
 */
package com.selveno.bdbottomtab;

public final class R$layout {
  public static final int bottom_tab_anim = 2131493049;

  public static final int bottom_tab_anim_up = 2131493050;

  public static final int bottom_tab_big_image = 2131493051;

  public static final int bottom_tab_big_image_change = 2131493052;

  public static final int bottom_tab_big_image_change_up = 2131493053;

  public static final int bottom_tab_big_image_up = 2131493054;

  public static final int bottom_tab_normal = 2131493055;

  public static final int bottom_tab_normal_up = 2131493056;

  private R$layout() {
  }
}
