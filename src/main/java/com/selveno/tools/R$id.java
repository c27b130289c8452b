package com.selveno.tools;

/**
 * Ids of views declared in the layouts of this package. Each value must match the packaged
 * resource table. CameraView looks up camera_view through com.selveno.localcamera.R$id, not through
 * this class. A view id from one package's class is found only if the same value exists in the
 * inflated layout.
 */
public final class R$id {
  private R$id() {}

  public static final int CropOverlayView = 2131296261;

  public static final int CropProgressBar = 2131296262;

  public static final int ImageView_image = 2131296267;

  public static final int back = 2131296475;

  public static final int button_line = 2131296582;

  public static final int cancel = 2131296600;

  public static final int center = 2131296662;

  public static final int centerCrop = 2131296663;

  public static final int centerInside = 2131296664;

  public static final int center_line = 2131296667;

  public static final int confirm = 2131296798;

  public static final int cropImageView = 2131296839;

  public static final int dbv_custom = 2131296872;

  public static final int fitCenter = 2131297030;

  public static final int message = 2131297425;

  public static final int no = 2131297562;

  public static final int off = 2131297594;

  public static final int on = 2131297597;

  public static final int onTouch = 2131297599;

  public static final int oval = 2131297631;

  public static final int rectangle = 2131297847;

  public static final int rotate_left = 2131297929;

  public static final int rotate_right = 2131297930;

  public static final int save = 2131297941;

  public static final int title = 2131298251;

  public static final int use_message = 2131298375;

  public static final int vert_line = 2131298402;

  public static final int view_dialog = 2131298428;

  public static final int yes = 2131298473;
}
