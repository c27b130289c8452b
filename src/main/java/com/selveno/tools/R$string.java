/*
 * Holds nine string resource ids as constants; each int must go through Context.getString or an
 * API taking a string id, because printing it directly shows the number, not the text.
 */
package com.selveno.tools;

public final class R$string {
  private R$string() {}

  public static final int crop_image_activity_no_permissions = 2131820607;

  public static final int crop_image_activity_title = 2131820608;

  public static final int crop_image_menu_crop = 2131820609;

  public static final int crop_image_menu_flip = 2131820610;

  public static final int crop_image_menu_flip_horizontally = 2131820611;

  public static final int crop_image_menu_flip_vertically = 2131820612;

  public static final int crop_image_menu_rotate_left = 2131820613;

  public static final int crop_image_menu_rotate_right = 2131820614;

  public static final int pick_image_intent_chooser_title = 2131820767;
}
