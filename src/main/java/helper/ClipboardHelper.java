package helper;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import java.util.Locale;

/**
 * Copies text to the clipboard, and writes counts, distances and short texts for list rows.
 */
public abstract class ClipboardHelper {

    /**
     * Puts the text on the clipboard; false when the device offers no clipboard.
     */
    public static boolean copy(String text, Context context) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (manager == null) {
            return false;
        }
        // "text" is only the clip's label, not its content.
        manager.setPrimaryClip(ClipData.newPlainText("text", text));
        return true;
    }

    /**
     * Counts as shown under videos and lives: below 10000 as they are, then in 万 (ten thousands)
     * and from 100000000 on in 亿, cut (not rounded) to one decimal that is left out when it is 0,
     * e.g. 9999, 1万, 1.2万, 9999.9万, 1亿. Negative counts show as 0.
     */
    public static String formatCount(long count) {
        if (count < 0) {
            return "0";
        }
        if (count < 10000) {
            return String.valueOf(count);
        }
        if (count < 100000000) {
            // count / 1000 gives tenths of 万, cut rather than rounded. 12345 gives 12, shown as
            // "1.2万". 99999999 gives 99999, shown as "9999.9万".
            return tenths(count / 1000) + "万";
        }
        // count / 10000000 gives tenths of 亿. 150000000 gives 15, shown as "1.5亿".
        return tenths(count / 10000000) + "亿";
    }

    /**
     * The same as {@link #formatCount(long)}; the name is in use.
     */
    public static String format(long count) {
        return formatCount(count);
    }

    /**
     * Indents the first line of content by offset full-width spaces, so the text can sit beside a
     * name label that takes that many characters.
     */
    public static CharSequence format(String content, int offset) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < offset; i++) {
            // U+3000 is the ideographic space, one full CJK character wide. An offset of 0 or less
            // adds none.
            text.append('\u3000');
        }
        // Null content gives only the indent.
        return text.append(content == null ? "" : content);
    }

    /**
     * A distance in metres: below 1000 as whole metres ("850m"), from there in kilometres with one
     * decimal ("1.5km").
     */
    public static String formatDistance(double metres) {
        if (metres < 1000) {
            // The cast truncates, so 999.9 gives "999m".
            return (long) metres + "m";
        }
        // Locale.US keeps the decimal point a dot. %.1f rounds, so 1549 gives "1.5km" and 1960
        // gives "2.0km".
        return String.format(Locale.US, "%.1fkm", metres / 1000);
    }

    /**
     * A region name for a list row's label: null gives "" and surrounding blanks are dropped (the
     * first commit shows no other rule).
     */
    public static String formatText(String text) {
        return text == null ? "" : text.trim();
    }

    /**
     * tenths / 10 with the decimal left out when it is 0, e.g. 12 gives "1.2" and 10 gives "1".
     */
    private static String tenths(long tenths) {
        return tenths % 10 == 0 ? String.valueOf(tenths / 10) : tenths / 10 + "." + tenths % 10;
    }
}
