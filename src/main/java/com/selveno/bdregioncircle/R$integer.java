package com.selveno.bdregioncircle;

/**
 * Holds integer resource IDs, all with type byte 0x0a. These are references to integer values, not
 * the values themselves; read them through the resources to get the number.
 */
public final class R$integer {

    // aapt resource value: 0x7f0a0002

    public static final int activeMessageSize = 0x7f0a0002;
    // aapt resource value: 0x7f0a000b

    public static final int circleTabListItemMargin = 0x7f0a000b;
    // aapt resource value: 0x7f0a0013

    public static final int doubleRefreshDivider = 0x7f0a0013;
    // aapt resource value: 0x7f0a005c

    public static final int nearByItemMargin = 0x7f0a005c;

    /**
     * The constructor is private so that this constants holder is never instantiated.
     */
    private R$integer() {
    }
}
