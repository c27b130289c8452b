/*
 * Builds string ids from an optional prefix and dot, then the id and a shared atomic counter
 * value. For example, prefix "a" and id "x" on the first call give "a.x1".
 */
package app.util;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class IdGenerator {


    private static AtomicInteger counter = new AtomicInteger(0);

    public static String generateId(String prefix, String id) {
        StringBuilder sb = new StringBuilder(16);
        if (prefix != null) {
            sb.append(prefix).append('.');
        }
        // A null id skips the counter, returning just the prefix and dot, or an empty string.
        if (id != null) {
            sb.append(id);
            int suffix = counter.incrementAndGet();
            // masked so the suffix never turns negative on overflow
            sb.append(suffix & 0x7fffffff);
        }
        return sb.toString();
    }

}
