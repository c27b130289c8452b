/*
 * Holds a single integer identifier, anchorTabStyle, for one named style resource.
 */
package com.selveno.bdregion;

public final class R$style {
    public static final int anchorTabStyle = 2131887399;

    private R$style() {
    }
}
