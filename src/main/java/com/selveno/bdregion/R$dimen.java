/*
 * Provides integer identifiers for named dimension values, declared in alphabetical order with
 * ascending values.
 */
package com.selveno.bdregion;

public final class R$dimen {
    /**
     * Each value is a compile-time constant, so callers embed the number itself.
     */
    public static final int commenButtonPadding = 2131165275;
    public static final int commenButtonSize = 2131165276;
    public static final int commenTitleEnd = 2131165277;
    public static final int commenTitleStart = 2131165278;
    public static final int fansCountHeight = 2131165449;
    public static final int horizontalLarge = 2131165485;

    private R$dimen() {
    }
}
