/*
 * Maps style and theme resource names to integer IDs, passed wherever Android takes a style
 * resource, such as a Dialog constructor's themeResId or Window.setWindowAnimations.
 */
package com.selveno.bdlivepush;

public final class R$style {
    public static final int BeautyProgressBar = 2131886390;
    public static final int CustomCheckboxTheme = 2131886399;
    public static final int CustomCheckboxThemeRed = 2131886400;
    public static final int DialogStyle = 2131886407;
    public static final int LogText = 2131886411;
    public static final int MyDialogStyle = 2131886438;
    public static final int SeekBarColor = 2131886506;
    public static final int dialog_animation = 2131887407;

    private R$style() {
    }
}
