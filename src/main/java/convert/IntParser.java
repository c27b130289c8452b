package convert;

/**
 * Reads an int from text typed by a user or cut from an id, falling back instead of throwing.
 */
public abstract class IntParser {

    /**
     * Returns fallback when the text is null or not a whole number in int range, e.g.
     * parse("12", 0) is 12 and parse("12a", 0) is 0.
     */
    public static int parse(String text, int fallback) {
        if (text == null) {
            return fallback;
        }
        try {
            // trim lets " 12 " parse as 12; a number past int range also throws and falls back.
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
