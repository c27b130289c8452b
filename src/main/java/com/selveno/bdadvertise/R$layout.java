/*
 * Int constants for layout resources, read by name from other code, in a class that cannot be
 * instantiated.
 */
package com.selveno.bdadvertise;

public final class R$layout {
    public static final int adv_pop_view = 0x7f0c0093;
    public static final int view_adv_float = 0x7f0c02d6;
    public static final int view_float = 0x7f0c02ff;
    public static final int view_hot_float = 0x7f0c0307;
    public static final int view_openscreen = 0x7f0c0321;

    private R$layout() {}
}
