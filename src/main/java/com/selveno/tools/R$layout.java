/*
 * Holds six layout resource ids; each is the int that LayoutInflater.inflate or setContentView
 * takes to build the matching view tree.
 */
package com.selveno.tools;

public final class R$layout {
  private R$layout() {}

  public static final int activity_custom_capture = 2131492922;

  public static final int crop_image_activity = 2131493113;

  public static final int crop_image_view = 2131493114;

  public static final int dialog_sys_alert = 2131493145;

  public static final int permission_dialog = 2131493472;

  public static final int setting_dialog = 2131493536;
}
