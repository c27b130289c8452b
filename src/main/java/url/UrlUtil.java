package url;

import java.util.ArrayList;
import java.util.List;

/**
 * Remembers, for this run of the app, the addresses of the files the user uploaded.
 */
public abstract class UrlUtil {
    public static final List<String> recorded = new ArrayList<>();

    public static synchronized void record(String url) {
        if (url != null) {
            // Null is skipped; the same url recorded twice is stored twice.
            recorded.add(url);
        }
    }
}
