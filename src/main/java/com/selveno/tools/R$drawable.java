/*
 * Holds seven drawable resource ids as constants; each int identifies a drawable to be resolved
 * through Resources, not the image itself.
 */
package com.selveno.tools;

public final class R$drawable {
  private R$drawable() {}

  public static final int crop_image_menu_flip = 2131230988;

  public static final int crop_image_menu_rotate_left = 2131230989;

  public static final int crop_image_menu_rotate_right = 2131230990;

  public static final int go_bg = 2131231044;

  public static final int permission_dialog_shape = 2131231429;

  public static final int sys_alert_bg = 2131231515;

  public static final int trans_full_bg = 2131231567;
}
