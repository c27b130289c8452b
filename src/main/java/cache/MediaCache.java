package cache;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The media accounts of each group already fetched, kept while the app runs. */
public class MediaCache {
    private static final MediaCache INSTANCE = new MediaCache();

    private final Map<String, List> groups = new HashMap<>();

    public static MediaCache getInstance() {
        return INSTANCE;
    }

    public synchronized List get(String groupId) {
        return groups.get(groupId);
    }

    public synchronized void put(String groupId, List medias) {
        groups.put(groupId, medias);
    }
}
