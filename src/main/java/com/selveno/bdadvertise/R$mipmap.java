/*
 * Int constants for mipmap resources, in a class that cannot be instantiated.
 */
package com.selveno.bdadvertise;

public final class R$mipmap {
    public static final int adv_pop_close = 0x7f0e000b;
    public static final int hot_float_bg = 0x7f0e00da;
    public static final int hot_float_close = 0x7f0e00db;

    private R$mipmap() {}
}
