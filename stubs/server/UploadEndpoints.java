// Stand-in for the backend's file service (upload/api/...). An upload keeps the file's bytes in
// memory and a "file" record {id, divcol, name, url, size, liveType, shows, status, userId (the
// uploader), fileType (1 a video, else 0 a picture or other file)}; the file is
// served back at its url, upload/files/{id}/{name} (this stand-in's own path). A new file is
// processed for PROCESSING_MS (the stand-in's own delay) with status 1, then reads status 2
// (ready), as a poll of upload/api/feign/one or upload/api/file/one/{id}/{divcol} sees.
// The start registers it: UploadEndpoints.register(server).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class UploadEndpoints {

    public static final long PROCESSING_MS = 300;

    private UploadEndpoints() {
    }

    public static void register(StandInServer server) {
        Store store = server.getStore();
        server.files("upload/files", path -> store.getContent(path.split("/")[0]));

        server.route("POST", "upload/api/file/upload", (p, body) -> {
            Part part = part(StandInServer.header("Content-Type"), StandInServer.rawBody(), "file");
            if (part == null) {
                return StandInServer.result(400, "没有文件", null);
            }
            JsonObject file = save(store, StandInServer.header("Host"), part.fileName, part.bytes,
                    intOr(StandInServer.query("liveType"), 0), intOr(StandInServer.query("shows"), 0));
            file.addProperty("userId", StandInServer.currentUserId(store));
            return StandInServer.ok(withStatus(store.save("file", file)));
        });
        server.route("GET", "upload/api/feign/one", (p, body) -> one(store, StandInServer.query("id")));
        server.route("GET", "upload/api/file/one/{id}/{divcol}", (p, body) -> one(store, p.get(0)));
        server.route("POST", "upload/api/file/list", (p, body) -> {
            JsonObject q = StandInServer.parseObject(body);
            if (q == null) {
                return StandInServer.result(400, "参数错误", null);
            }
            List<JsonObject> matching = new ArrayList<>();
            JsonArray records = store.page("file", 1, Integer.MAX_VALUE).getAsJsonArray("records");
            for (JsonElement e : records) {
                JsonObject file = withStatus(e.getAsJsonObject());
                if (same(q, file, "userId") && same(q, file, "shows") && same(q, file, "status")
                        && same(q, file, "liveType") && (!q.has("types") || same(q, file, "fileType"))) {
                    matching.add(file);
                }
            }
            return StandInServer.ok(StandInServer.page(matching, q.has("pageNum") ? q.get("pageNum").getAsInt() : 1,
                    q.has("pageSize") ? q.get("pageSize").getAsInt() : 10));
        });
    }

    /** Keeps the file and its record; its url is on host. */
    public static JsonObject save(Store store, String host, String name, byte[] bytes, int liveType, int shows) {
        JsonObject file = new JsonObject();
        file.addProperty("name", name);
        file.addProperty("size", bytes.length);
        file.addProperty("liveType", liveType);
        file.addProperty("shows", shows);
        file.addProperty("fileType", String.valueOf(java.net.URLConnection.guessContentTypeFromName(name)).startsWith("video/") ? 1 : 0);
        file.addProperty("divcol", "1");
        file = store.save("file", file);
        String id = file.get("id").getAsString();
        store.putContent(id, bytes);
        // The url is the CDN prefix and the file's path on it, as the app also joins them.
        file.addProperty("cdn", "http://" + host);
        file.addProperty("local", "/upload/files/" + id + "/" + name);
        file.addProperty("url", "http://" + host + "/upload/files/" + id + "/" + name);
        return store.save("file", file);
    }

    private static JsonObject one(Store store, String id) {
        JsonObject file = id == null ? null : store.get("file", id);
        return file == null ? StandInServer.result(404, "文件不存在", null) : StandInServer.ok(withStatus(file));
    }

    /** Status 1 while the file is processed, then 2. */
    private static JsonObject withStatus(JsonObject file) {
        boolean ready = System.currentTimeMillis() - file.get("createTime").getAsLong() >= PROCESSING_MS;
        if (!file.has("status") || file.get("status").getAsInt() != 2) {
            file.addProperty("status", ready ? 2 : 1);
        }
        return file;
    }

    /** A filter the query leaves out or sets to null matches every record. */
    private static boolean same(JsonObject query, JsonObject record, String key) {
        JsonElement wanted = query.get(key.equals("fileType") ? "types" : key);
        return wanted == null || wanted.isJsonNull() || wanted.equals(record.get(key));
    }

    private static int intOr(String value, int fallback) {
        try {
            return value == null ? fallback : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static final class Part {
        String fileName;
        byte[] bytes;
    }

    /** The part of a multipart/form-data body with this field name, or null. */
    private static Part part(String contentType, byte[] body, String field) {
        int at = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (at < 0) {
            return null;
        }
        byte[] boundary = ("--" + contentType.substring(at + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String marker = new String(boundary, StandardCharsets.ISO_8859_1);
        for (int start = text.indexOf(marker); start >= 0; start = text.indexOf(marker, start + marker.length())) {
            int headersEnd = text.indexOf("\r\n\r\n", start);
            int end = text.indexOf("\r\n" + marker, headersEnd);
            if (headersEnd < 0 || end < 0) {
                return null;
            }
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            if (headers.contains("name=\"" + field + "\"")) {
                Part part = new Part();
                int name = headers.indexOf("filename=\"");
                part.fileName = name < 0 ? field : headers.substring(name + 10, headers.indexOf('"', name + 10));
                part.bytes = Arrays.copyOfRange(body, headersEnd + 4, end);
                return part;
            }
        }
        return null;
    }
}
