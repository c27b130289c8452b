/*
 * Groups the crop attribute ids into the CropImageView array and names each position in it. When
 * the array is passed to obtainStyledAttributes, the returned TypedArray has one slot per element
 * in the same order, and the CropImageView_ constants pick slots out of it.
 */
package com.selveno.tools;

public final class R$styleable {
  private R$styleable() {}

  /**
   * Lists all 32 values of R$attr in ascending order, from 2130969001 to 2130969032; reordering,
   * adding or removing an element leaves every index constant after that point naming the wrong
   * attribute.
   */
  public static final int[] CropImageView = {
  2130969001, 2130969002, 2130969003, 2130969004,
  2130969005, 2130969006, 2130969007, 2130969008,
  2130969009, 2130969010, 2130969011, 2130969012,
  2130969013, 2130969014, 2130969015, 2130969016,
  2130969017, 2130969018, 2130969019, 2130969020,
  2130969021, 2130969022, 2130969023, 2130969024,
  2130969025, 2130969026, 2130969027, 2130969028,
  2130969029, 2130969030, 2130969031, 2130969032
  };

  /**
   * Index 0 holds 2130969001, the value of R$attr.cropAspectRatioX. Throughout, an index equals
   * its attribute's value minus 2130969001; for example, cropInitialCropWindowPaddingRatio is
   * 2130969017, which gives index 16.
   */
  public static final int CropImageView_cropAspectRatioX = 0;

  public static final int CropImageView_cropAspectRatioY = 1;

  public static final int CropImageView_cropAutoZoomEnabled = 2;

  public static final int CropImageView_cropBackgroundColor = 3;

  public static final int CropImageView_cropBorderCornerColor = 4;

  public static final int CropImageView_cropBorderCornerLength = 5;

  public static final int CropImageView_cropBorderCornerOffset = 6;

  public static final int CropImageView_cropBorderCornerThickness = 7;

  public static final int CropImageView_cropBorderLineColor = 8;

  public static final int CropImageView_cropBorderLineThickness = 9;

  public static final int CropImageView_cropFixAspectRatio = 10;

  public static final int CropImageView_cropFlipHorizontally = 11;

  public static final int CropImageView_cropFlipVertically = 12;

  public static final int CropImageView_cropGuidelines = 13;

  public static final int CropImageView_cropGuidelinesColor = 14;

  public static final int CropImageView_cropGuidelinesThickness = 15;

  public static final int CropImageView_cropInitialCropWindowPaddingRatio = 16;

  public static final int CropImageView_cropMaxCropResultHeightPX = 17;

  public static final int CropImageView_cropMaxCropResultWidthPX = 18;

  public static final int CropImageView_cropMaxZoom = 19;

  public static final int CropImageView_cropMinCropResultHeightPX = 20;

  public static final int CropImageView_cropMinCropResultWidthPX = 21;

  public static final int CropImageView_cropMinCropWindowHeight = 22;

  public static final int CropImageView_cropMinCropWindowWidth = 23;

  public static final int CropImageView_cropMultiTouchEnabled = 24;

  public static final int CropImageView_cropSaveBitmapToInstanceState = 25;

  public static final int CropImageView_cropScaleType = 26;

  public static final int CropImageView_cropShape = 27;

  public static final int CropImageView_cropShowCropOverlay = 28;

  public static final int CropImageView_cropShowProgressBar = 29;

  public static final int CropImageView_cropSnapRadius = 30;

  /**
   * 31 is the last valid index, one less than the array's 32 elements.
   */
  public static final int CropImageView_cropTouchRadius = 31;
}
