package com.selveno.bdregioncircle;

/**
 * Holds dimension resource IDs, all with type byte 0x07 (for example 0x7f07009b).
 */
public final class R$dimen {

    // aapt resource value: 0x7f07009b

    public static final int doubleRefreshPadding = 0x7f07009b;

    /**
     * The constructor is private so that this constants holder is never instantiated.
     */
    private R$dimen() {
    }
}
