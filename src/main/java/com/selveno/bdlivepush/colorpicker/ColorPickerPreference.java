package com.selveno.bdlivepush.colorpicker;

import android.graphics.Color;

/** Colour text of the colour picker: "#RRGGBB" and back. */
public abstract class ColorPickerPreference {

    public static String convertToRGB(int color) {
        // Masking drops alpha, so 0x80FF0000 gives "#FF0000".
        return String.format("#%06X", color & 0xFFFFFF);
    }

    /**
     * "RRGGBB", "#RRGGBB" or "#AARRGGBB" to an opaque colour (alpha kept where given).
     *
     * @throws IllegalArgumentException when the text is not such a colour
     */
    public static int convertToColorInt(String argb) {
        // A "#" is added only when missing; for example, "00FF00" becomes "#00FF00".
        return Color.parseColor(argb.startsWith("#") ? argb : "#" + argb);
    }
}
