/*
 * Holds unique integer identifiers for four named integer resources: the memberArrow and member
 * margin and size values.
 */
package com.selveno.bdregion;

public final class R$integer {
    public static final int memberArrowMargin = 2131361857;
    public static final int memberArrowSize = 2131361858;
    public static final int memberMargin = 2131361859;
    public static final int memberSize = 2131361860;

    private R$integer() {
    }
}
