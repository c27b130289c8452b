/*
 * Int constants for drawable resources, used by name only and never instantiated.
 */
package com.selveno.bdadvertise;

public final class R$drawable {
    public static final int btn_bg_skip = 0x7f0800cf;
    public static final int ic_md_cancel = 0x7f080185;
    public static final int trans_30_r50 = 0x7f080342;

    private R$drawable() {}
}
