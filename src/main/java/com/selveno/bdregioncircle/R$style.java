package com.selveno.bdregioncircle;

/**
 * Holds style resource IDs, all with type byte 0x12, to be applied to dialogs or tab layouts.
 */
public final class R$style {

    // aapt resource value: 0x7f120138

    public static final int BottomSheetDialogStyle = 0x7f120138;
    // aapt resource value: 0x7f120208

    public static final int TabLayoutFontSize14 = 0x7f120208;

    /**
     * The constructor is private so that this constants holder is never instantiated.
     */
    private R$style() {
    }
}
