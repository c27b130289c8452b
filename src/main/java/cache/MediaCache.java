package cache;

import com.google.gson.reflect.TypeToken;
import com.selveno.bdarticles.entity.Media;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import json.GsonHolder;

/**
 * The media accounts of each group already fetched, kept while the app runs. Each page gets its
 * own copies: a page toggles its rows' subscription when told of a change, and two pages showing
 * the same group must not toggle one row twice.
 */
public class MediaCache {
    private static final MediaCache INSTANCE = new MediaCache();

    /**
     * Kept as JSON, so each get parses new objects: these are the per-page copies.
     */
    private final Map<String, String> groups = new HashMap<>();

    public static MediaCache getInstance() {
        return INSTANCE;
    }

    /**
     * Null for a group never stored; the list returned belongs to the caller alone.
     */
    public synchronized List get(String groupId) {
        String medias = groups.get(groupId);
        return medias == null ? null : GsonHolder.getInstance().getGson().fromJson(medias, new TypeToken<List<Media>>() {
        }.getType());
    }

    /**
     * A later put for the same group replaces the earlier list.
     */
    public synchronized void put(String groupId, List medias) {
        groups.put(groupId, GsonHolder.getInstance().getGson().toJson(medias));
    }
}
