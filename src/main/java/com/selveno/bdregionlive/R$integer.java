/*
 * Holds two integer-entry ID constants, which are copied into callers when those callers are
 * compiled.
 */
package com.selveno.bdregionlive;

public final class R$integer {
    public static final int hotLiveDivider = 2131361814;
    public static final int preliveLiveDividerBottom = 2131361889;

    private R$integer() {
    }
}
