// Stand-in for the backend's global search, regions and follows (the real server is not here).
// globalsearch/api/new/gloable/search/list is the path the app's search calls; the project gives
// no other path, so the rest are this stand-in's own (see v4.RegionApi and interaction.InteractionApi).
// Everything is computed from the data the Store holds:
//   circle        posts shaped like bdregion's CircleItem {title, videoCover, regionId, ...}
//   user          the users (SignInEndpoints saves them)
//   preLive       scheduled lives (previews) {liveId, userId, title, startTime (ms)}
//   region        regions shaped like RegionItem {regionName, photo, synopsis, parentId}
//   regionFollow  {userId, regionId}: the user follows the region   -> fansNum, hasFollow
//   follow        {userId, followId}: the user follows another user  -> fansNum, follow
//   elementByKey  page elements under a key {key, title, config}
// The signed-in user is the one whose token the request carries (StandInServer.currentUserId).
// The start registers it: RegionEndpoints.register(server).
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

public final class RegionEndpoints {

    /** How many regions the recommended list holds. */
    public static final int COMMEND_SIZE = 20;

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private RegionEndpoints() {
    }

    public static void register(StandInServer server) {
        Store store = server.getStore();

        // Body {objTitle, typeStr "0" or "0,3", pageNum from 0, pageSize}: the hits of those types
        // whose title (a user's name) holds the keyword, newest first, in SearchResult's shape
        // {content: [CircleSearchItem]}; objInfo is the record as JSON text.
        server.route("POST", "globalsearch/api/new/gloable/search/list", (p, body) -> {
            JsonObject q = StandInServer.parseObject(body);
            if (q == null) {
                return StandInServer.result(400, "参数错误", null);
            }
            String keyword = str(q, "objTitle") == null ? "" : str(q, "objTitle").trim().toLowerCase();
            String me = StandInServer.currentUserId(store);
            List<JsonObject> hits = new ArrayList<>();
            for (String type : (str(q, "typeStr") == null ? "0" : str(q, "typeStr")).split(",")) {
                hits.addAll(search(store, type.trim(), keyword, me));
            }
            hits.sort(Comparator.comparingLong((JsonObject h) -> num(h, "createTime")).reversed());
            int size = (int) (num(q, "pageSize") < 1 ? 10 : num(q, "pageSize"));
            int from = (int) Math.max(0, num(q, "pageNum")) * size;
            JsonArray content = new JsonArray();
            for (int i = from; i < Math.min(hits.size(), from + size); i++) {
                hits.get(i).remove("createTime");
                content.add(hits.get(i));
            }
            JsonObject result = new JsonObject();
            result.add("content", content);
            return StandInServer.ok(result);
        });

        server.route("GET", "circle/api/region/commend/list", (p, body) -> {
            String me = StandInServer.currentUserId(store);
            List<JsonObject> regions = new ArrayList<>();
            for (JsonObject region : all(store, "region")) {
                regions.add(region(store, region, me));
            }
            regions.sort(Comparator.comparingLong((JsonObject r) -> num(r, "fansNum")).reversed());
            JsonArray list = new JsonArray();
            regions.stream().limit(COMMEND_SIZE).forEach(list::add);
            return StandInServer.ok(list);
        });
        server.route("GET", "circle/api/region/one/{id}", (p, body) -> {
            JsonObject region = store.get("region", p.get(0));
            return region == null ? StandInServer.result(404, "地区不存在", null)
                    : StandInServer.ok(region(store, region, StandInServer.currentUserId(store)));
        });
        // Body {regionId, followType}: 1 follows, 0 stops following, 2 toggles; the reply is the region.
        server.route("POST", "circle/api/region/follow", (p, body) -> {
            JsonObject q = StandInServer.parseObject(body);
            String me = StandInServer.currentUserId(store);
            if (me == null) {
                return StandInServer.result(401, "请先登录", null);
            }
            JsonObject region = q == null || str(q, "regionId") == null ? null : store.get("region", str(q, "regionId"));
            if (region == null) {
                return StandInServer.result(404, "地区不存在", null);
            }
            String regionId = str(region, "id");
            setLink(store, "regionFollow", "regionId", me, regionId, (int) num(q, "followType"));
            return StandInServer.ok(region(store, region, me));
        });
        // Body FollowParam {userId, followType}: 1 follows the user, any other value stops following
        // (interaction.InteractionApi; the circle screens send it too).
        server.route("POST", "facade/app/user/follow", (p, body) -> {
            JsonObject q = StandInServer.parseObject(body);
            String me = StandInServer.currentUserId(store);
            if (me == null) {
                return StandInServer.result(401, "请先登录", null);
            }
            String userId = q == null ? null : str(q, "userId");
            if (userId == null || store.get("user", userId) == null) {
                return StandInServer.result(404, "用户不存在", null);
            }
            if (userId.equals(me)) {
                return StandInServer.result(400, "不能关注自己", null);
            }
            JsonObject state = new JsonObject();
            int followType = q.has("followType") ? (int) num(q, "followType") : 1;
            state.addProperty("follow", setLink(store, "follow", "followId", me, userId, followType == 1 ? 1 : 0) ? 1 : 0);
            return StandInServer.ok(state);
        });

        server.route("GET", "facade/app/elements/key/{key}", (p, body) -> {
            List<JsonObject> elements = where(store, "elementByKey", r -> p.get(0).equals(str(r, "key")));
            JsonObject element = elements.isEmpty() ? null : elements.get(0);
            return element == null ? StandInServer.result(404, "暂无内容", null) : StandInServer.ok(element);
        });

        // Body PreviewParamNew {id: the live, title, startTime "yyyy-MM-dd HH:mm:ss"}.
        server.route("POST", "live/api/notice/save", (p, body) -> {
            JsonObject q = StandInServer.parseObject(body);
            String me = StandInServer.currentUserId(store);
            if (me == null) {
                return StandInServer.result(401, "请先登录", null);
            }
            Long start = q == null ? null : time(str(q, "startTime"));
            if (start == null || str(q, "title") == null || str(q, "title").isEmpty()) {
                return StandInServer.result(400, "参数错误", null);
            }
            JsonObject notice = new JsonObject();
            notice.addProperty("liveId", str(q, "id"));
            notice.addProperty("userId", me);
            notice.addProperty("title", str(q, "title"));
            notice.addProperty("startTime", start);
            return StandInServer.ok(store.save("preLive", notice));
        });
        // Body AddPreviewParam {id, title, noticeStart "yyyy-MM-dd HH:mm:ss"}: only its author changes it.
        server.route("POST", "live/api/notice/update", (p, body) -> {
            JsonObject q = StandInServer.parseObject(body);
            String me = StandInServer.currentUserId(store);
            if (me == null) {
                return StandInServer.result(401, "请先登录", null);
            }
            JsonObject notice = q == null || str(q, "id") == null ? null : store.get("preLive", str(q, "id"));
            if (notice == null) {
                return StandInServer.result(404, "预告不存在", null);
            }
            if (!me.equals(str(notice, "userId"))) {
                return StandInServer.result(403, "无权修改", null);
            }
            Long start = time(str(q, "noticeStart"));
            if (start == null || str(q, "title") == null || str(q, "title").isEmpty()) {
                return StandInServer.result(400, "参数错误", null);
            }
            notice.addProperty("title", str(q, "title"));
            notice.addProperty("startTime", start);
            return StandInServer.ok(store.save("preLive", notice));
        });
    }

    /**
     * The hits of one type (0 published posts, 1 live rooms, 3 users, 4 replays and previews;
     * others have none) that hold the keyword.
     */
    private static List<JsonObject> search(Store store, String type, String keyword, String me) {
        String collection = type.equals("0") ? "circle" : type.equals("1") ? "liveRoom" : type.equals("3") ? "user"
                : type.equals("4") ? "preLive" : null;
        List<JsonObject> hits = new ArrayList<>();
        if (collection == null) {
            return hits;
        }
        String titleKey = collection.equals("user") ? "name" : "title";
        for (JsonObject record : all(store, collection)) {
            String title = str(record, titleKey);
            if (title == null || !title.toLowerCase().contains(keyword)
                    || collection.equals("circle") && num(record, "status") != 1) {
                continue;
            }
            if (collection.equals("user")) {
                record.remove("accessToken");
                record.addProperty("fansNum", where(store, "follow", r -> str(record, "id").equals(str(r, "followId"))).size());
                record.addProperty("follow", me != null && !where(store, "follow",
                        r -> me.equals(str(r, "userId")) && str(record, "id").equals(str(r, "followId"))).isEmpty() ? 1 : 0);
            }
            if (collection.equals("liveRoom")) {
                // The play status of the anchor's caster console (0 without one).
                record.addProperty("casterPlayStatus", num(CasterEndpoints.caster(store, LiveEndpoints.str(store.get("anchor", str(record, "userId")), "casterId")), "playStatus"));
            }
            String photo = str(record, collection.equals("circle") ? "videoCover" : collection.equals("user") ? "photo" : "cover");
            JsonObject hit = new JsonObject();
            hit.addProperty("id", type + "-" + str(record, "id"));
            hit.addProperty("objId", str(record, "id"));
            hit.addProperty("objTitle", title);
            hit.addProperty("photo", photo == null ? str(record, "photo") : photo);
            hit.addProperty("type", Integer.parseInt(type));
            hit.addProperty("objType", type);
            hit.addProperty("regionId", str(record, "regionId"));
            hit.addProperty("divcol", str(record, "divcol"));
            hit.addProperty("time", String.valueOf(num(record, "createTime")));
            hit.addProperty("objInfo", new Gson().toJson(record));
            hit.addProperty("createTime", num(record, "createTime"));
            hits.add(hit);
        }
        return hits;
    }

    /** The region with its fans count and whether the user follows it (hasFollow and follow 1/0). */
    private static JsonObject region(Store store, JsonObject region, String me) {
        String id = str(region, "id");
        region.addProperty("fansNum", where(store, "regionFollow", r -> id.equals(str(r, "regionId"))).size());
        int followed = me != null && !where(store, "regionFollow",
                r -> me.equals(str(r, "userId")) && id.equals(str(r, "regionId"))).isEmpty() ? 1 : 0;
        region.addProperty("hasFollow", followed);
        region.addProperty("follow", followed);
        return region;
    }

    /**
     * Sets the link {userId: user, key: target} in the collection: followType 1 makes it, 0 removes
     * it, any other value turns it over. Returns whether it stands afterwards.
     */
    private static boolean setLink(Store store, String collection, String key, String user, String target, int followType) {
        synchronized (store) {
            List<JsonObject> links = where(store, collection, r -> user.equals(str(r, "userId")) && target.equals(str(r, key)));
            boolean want = followType == 1 || (followType != 0 && links.isEmpty());
            if (want && links.isEmpty()) {
                JsonObject link = new JsonObject();
                link.addProperty("userId", user);
                link.addProperty(key, target);
                store.save(collection, link);
            } else if (!want) {
                links.forEach(l -> store.delete(collection, str(l, "id")));
            }
            return want;
        }
    }

    /** "yyyy-MM-dd HH:mm:ss" in the machine's zone as ms, or null. */
    private static Long time(String text) {
        try {
            return text == null ? null : LocalDateTime.parse(text, TIME).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    /** All records of the collection, newest first. */
    private static List<JsonObject> all(Store store, String name) {
        List<JsonObject> records = new ArrayList<>();
        for (JsonElement e : store.page(name, 1, Integer.MAX_VALUE / 2).getAsJsonArray("records")) {
            records.add(e.getAsJsonObject());
        }
        return records;
    }

    private static List<JsonObject> where(Store store, String name, Predicate<JsonObject> test) {
        List<JsonObject> records = all(store, name);
        records.removeIf(test.negate());
        return records;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static long num(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsLong();
    }
}
