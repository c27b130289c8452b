/*
 * Holds four colour ID constants; as compile-time constants, their values are copied into any
 * class that reads them.
 */
package com.selveno.bdregionlive;

public final class R$color {
    public static final int change_selector = 2131099708;
    public static final int live_ground2 = 2131099840;
    public static final int live_status_text = 2131099842;
    public static final int title_selector = 2131100744;

    private R$color() {
    }
}
