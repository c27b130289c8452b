/*
 * Holds the view identifiers for the container, animation, image, big image and text views inside
 * tab layouts.
 */
package com.selveno.bdbottomtab;

public final class R$id {
  public static final int normal_container = 2131297586;

  public static final int tab_anim = 2131298177;

  public static final int tab_image = 2131298178;

  public static final int tab_image_big = 2131298179;

  public static final int tab_text = 2131298180;

  private R$id() {
  }
}
