/*
 * Null-safe emptiness checks; only null and zero-length strings count as empty.
 */
package app.media;

public abstract class StringUtils {

    public static boolean isEmpty(String str) {
        return str == null || str.length() <= 0;
    }

    public static boolean isNotEmpty(String str) {
        return str != null && str.length() > 0;
    }

}
