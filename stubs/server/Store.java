// Stand-in for the app's backend storage (the real server and its database are not here): named
// collections of JSON records kept in memory, with the work the backend's endpoints do on them —
// save (insert or update by id), list a page, one by id, delete.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class Store {
    private final Map<String, LinkedHashMap<String, JsonObject>> collections = new LinkedHashMap<>();
    private final AtomicLong ids = new AtomicLong(1);
    private final Map<String, byte[]> contents = new ConcurrentHashMap<>();

    private synchronized LinkedHashMap<String, JsonObject> collection(String name) {
        return collections.computeIfAbsent(name, n -> new LinkedHashMap<>());
    }

    /**
     * Inserts the record, or replaces the one with the same id. A record without an id gets a new
     * one, and a createTime (ms) when it has none. Returns the stored record.
     */
    public JsonObject save(String name, JsonObject record) {
        LinkedHashMap<String, JsonObject> c = collection(name);
        synchronized (c) {
            JsonObject copy = record.deepCopy();
            String id = stringOrNull(copy.get("id"));
            if (id == null || id.isEmpty()) {
                id = String.valueOf(ids.getAndIncrement());
                copy.addProperty("id", id);
            }
            if (!copy.has("createTime") || copy.get("createTime").isJsonNull()) {
                copy.addProperty("createTime", System.currentTimeMillis());
            }
            c.put(id, copy);
            return copy.deepCopy();
        }
    }

    /** The record with this id, or null. */
    public JsonObject get(String name, String id) {
        LinkedHashMap<String, JsonObject> c = collection(name);
        synchronized (c) {
            JsonObject o = c.get(id);
            return o == null ? null : o.deepCopy();
        }
    }

    /** Removes the record; false when there was none with this id. */
    public boolean delete(String name, String id) {
        LinkedHashMap<String, JsonObject> c = collection(name);
        synchronized (c) {
            return c.remove(id) != null;
        }
    }

    /**
     * One page of the collection, newest first, in the shape of PageItem: records, current, size,
     * total, pages. pageNum counts from 1; a pageNum below 1 reads as 1 and a pageSize below 1 as
     * 10. A page past the end has no records.
     */
    public JsonObject page(String name, int pageNum, int pageSize) {
        int current = Math.max(pageNum, 1);
        int size = pageSize < 1 ? 10 : pageSize;
        List<JsonObject> all;
        LinkedHashMap<String, JsonObject> c = collection(name);
        synchronized (c) {
            all = new ArrayList<>(c.values());
        }
        int total = all.size();
        JsonArray records = new JsonArray();
        long from = (long) (current - 1) * size;
        for (long i = from; i < Math.min(total, from + size); i++) {
            records.add(all.get(total - 1 - (int) i).deepCopy());
        }
        JsonObject page = new JsonObject();
        page.add("records", records);
        page.addProperty("current", current);
        page.addProperty("size", size);
        page.addProperty("total", total);
        page.addProperty("pages", (total + size - 1) / size);
        return page;
    }

    /** Every record of the collection, oldest first. */
    public List<JsonObject> all(String name) {
        List<JsonObject> list = new ArrayList<>();
        LinkedHashMap<String, JsonObject> c = collection(name);
        synchronized (c) {
            c.values().forEach(o -> list.add(o.deepCopy()));
        }
        return list;
    }

    /** The records of the collection that pass the test, oldest first. */
    public List<JsonObject> where(String name, java.util.function.Predicate<JsonObject> test) {
        List<JsonObject> list = all(name);
        list.removeIf(test.negate());
        return list;
    }

    /** Keeps a file's bytes under a key (the uploads keep theirs under the file's id). */
    public void putContent(String key, byte[] bytes) {
        contents.put(key, bytes);
    }

    /** The bytes kept under the key, or null. */
    public byte[] getContent(String key) {
        return contents.get(key);
    }

    private static String stringOrNull(JsonElement e) {
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
