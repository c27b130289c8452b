/*
 * Holds int constants for dimension resources, read by name from other code; nothing here computes
 * or changes them.
 */
package com.selveno.bdadvertise;

public final class R$dimen {
    public static final int dp13 = 0x7f0700a9;
    public static final int dp250 = 0x7f0700c4;
    public static final int dp260 = 0x7f0700c5;
    public static final int dp28 = 0x7f0700c8;
    public static final int dp290 = 0x7f0700ca;
    public static final int dp335 = 0x7f0700d2;
    public static final int dp478 = 0x7f0700df;
    public static final int dp555 = 0x7f0700e8;

    /**
     * The private constructor prevents instances, so the class only serves as a holder for
     * constants.
     */
    private R$dimen() {}
}
