// Stand-in for the backend's caster service (live/api/caster/...: the cloud director an anchor
// mixes several video sources with, under a layout and overlay components), which the real server
// is not here to give. Collections:
//   casterVideo      the sources (VideoResource): what VideoSaveParam sends, with id, casterId,
//                    channel (1..6; the first free one when none is sent), channelId ("RV0n", the
//                    channel's name in the director), myVideoId/myVideoDivcol and videoPlay (the
//                    uploaded file's url) for a library video (type 1)
//   casterLayout     the layouts (CasterItem): type 1-6, casterLiveVideoIds saved as the channelIds
//                    of the sources the app names by id, casterLiveAudios as sent
//   casterComponent  the overlays (ComponentItem): text (type 0) or image (type 1, imgUrl the
//                    uploaded file's url)
//   caster           a director's state by its id (the anchor's casterId): playStatus 1 while its
//                    multi-push runs, pgmPullDomain {"LHD":{"rtm": pull url}}, pgmlayoutId,
//                    pgmcomponentIdList (the running scene), lastStartTime, lastEndTime
// Lists are a page of the body's pageNum/pageSize, of one director when the body names casterId;
// sources by channel, layouts by orders, components by location. A record without casterId gets
// the signed-in user's (their anchor record's casterId). The pull url rtmp://{host}/caster/{id} is
// this stand-in's own; nothing streams there. caster(store, id) gives a director's state.
// The start registers it: CasterEndpoints.register(server).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.InetAddress;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.function.BiFunction;
import java.util.function.Function;

public final class CasterEndpoints {

    private CasterEndpoints() {
    }

    public static void register(StandInServer server) {
        Store store = server.getStore();
        collection(server, "live/api/caster/live/video", "casterVideo",
                v -> (double) LiveEndpoints.num(v, "channel"), CasterEndpoints::video);
        collection(server, "live/api/caster/layout", "casterLayout", l -> orderOf(l, "orders"), CasterEndpoints::layout);
        collection(server, "live/api/caster/component", "casterComponent", c -> orderOf(c, "location"), CasterEndpoints::component);

        // Body MultiPushStartParam {id, type 1 start / 0 stop, layoutId, componentIdList, ...}.
        server.route("POST", "live/api/caster/start", (p, body) -> {
            JsonObject q = StandInServer.parseObject(body);
            String id = q == null ? null : LiveEndpoints.str(q, "id");
            if (id == null || id.isEmpty()) {
                return StandInServer.result(400, "参数错误", null);
            }
            JsonObject caster = store.get("caster", id);
            if (caster == null) {
                caster = new JsonObject();
                caster.addProperty("id", id);
            }
            boolean start = LiveEndpoints.num(q, "type") == 1;
            caster.addProperty("playStatus", start ? 1 : 0);
            caster.addProperty(start ? "lastStartTime" : "lastEndTime", System.currentTimeMillis());
            if (start) {
                JsonObject rtm = new JsonObject();
                rtm.addProperty("rtm", "rtmp://" + host() + "/caster/" + id);
                JsonObject domain = new JsonObject();
                domain.add("LHD", rtm);
                caster.addProperty("pgmPullDomain", domain.toString());
                scene(caster, q);
            }
            return StandInServer.ok(store.save("caster", caster));
        });

        // Body ChangeCasterSceneConfigParam {layoutId, componentIdList, type}: the running scene of
        // the signed-in user's director (else the layout's).
        server.route("POST", "live/api/caster/changeCasterSceneConfig", (p, body) -> {
            JsonObject q = StandInServer.parseObject(body);
            if (q == null) {
                return StandInServer.result(400, "参数错误", null);
            }
            String id = casterIdOfUser(store);
            JsonObject layout = LiveEndpoints.str(q, "layoutId") == null ? null : store.get("casterLayout", LiveEndpoints.str(q, "layoutId"));
            JsonObject caster = store.get("caster", id != null ? id : String.valueOf(LiveEndpoints.str(layout, "casterId")));
            if (caster == null || LiveEndpoints.num(caster, "playStatus") != 1) {
                return StandInServer.result(400, "导播台未开启", null);
            }
            scene(caster, q);
            return StandInServer.ok(store.save("caster", caster));
        });
    }

    /** The director's state in the shape of bdregion's Caster, or null when it never started. */
    public static JsonObject caster(Store store, String casterId) {
        return casterId == null ? null : store.get("caster", casterId);
    }

    /** list (a page, in the given order), save (add, or update by id, after fill), delete/{id}. */
    private static void collection(StandInServer server, String base, String name, Function<JsonObject, Double> order,
                                   BiFunction<Store, JsonObject, JsonObject> fill) {
        Store store = server.getStore();
        server.route("POST", base + "/list", (p, body) -> {
            JsonObject q = StandInServer.parseObject(body);
            if (q == null) {
                return StandInServer.result(400, "参数错误", null);
            }
            String casterId = LiveEndpoints.str(q, "casterId");
            List<JsonObject> records = store.where(name, r -> casterId == null || casterId.equals(LiveEndpoints.str(r, "casterId")));
            records.sort(Comparator.comparing(order).thenComparingLong(r -> LiveEndpoints.num(r, "createTime")));
            return StandInServer.ok(StandInServer.page(records, (int) LiveEndpoints.num(q, "pageNum"), (int) LiveEndpoints.num(q, "pageSize")));
        });
        server.route("POST", base + "/save", (p, body) -> {
            JsonObject record = StandInServer.parseObject(body);
            if (record == null) {
                return StandInServer.result(400, "参数错误", null);
            }
            if (LiveEndpoints.str(record, "casterId") == null) {
                record.addProperty("casterId", casterIdOfUser(store));
            }
            JsonObject stored = LiveEndpoints.str(record, "id") == null ? null : store.get(name, LiveEndpoints.str(record, "id"));
            if (stored != null && !record.has("createTime")) {
                record.add("createTime", stored.get("createTime"));
            }
            return StandInServer.ok(store.save(name, fill.apply(store, record)));
        });
        server.route("POST", base + "/delete/{id}", (p, body) -> store.delete(name, p.get(0))
                ? StandInServer.ok(null) : StandInServer.result(404, "记录不存在", null));
    }

    /** A source: its channel (the first free one of its director when none is sent) and the names it goes by. */
    private static JsonObject video(Store store, JsonObject v) {
        if (LiveEndpoints.str(v, "channel") == null) {
            v.addProperty("channel", firstFreeChannel(store, v));
        }
        v.addProperty("channelId", String.format("RV%02d", LiveEndpoints.num(v, "channel")));
        if (LiveEndpoints.num(v, "type") == 1 && LiveEndpoints.str(v, "videoId") != null) {
            v.addProperty("myVideoId", LiveEndpoints.str(v, "videoId"));
            v.addProperty("myVideoDivcol", LiveEndpoints.str(v, "divcol"));
            JsonObject file = store.get("file", LiveEndpoints.str(v, "videoId"));
            if (file != null) {
                v.addProperty("videoPlay", LiveEndpoints.str(file, "url"));
            }
        }
        return v;
    }

    /** The lowest channel (1..) that no other source of the same director holds. */
    private static int firstFreeChannel(Store store, JsonObject v) {
        List<JsonObject> others = store.where("casterVideo", o -> Objects.equals(LiveEndpoints.str(v, "casterId"), LiveEndpoints.str(o, "casterId"))
                && !o.get("id").getAsString().equals(LiveEndpoints.str(v, "id")));
        int channel = 1;
        while (true) {
            int c = channel;
            if (others.stream().noneMatch(o -> LiveEndpoints.num(o, "channel") == c)) {
                return channel;
            }
            channel++;
        }
    }

    /** A layout: the sources the app names by id are kept as their channelIds (an id the director does not know stays). */
    private static JsonObject layout(Store store, JsonObject l) {
        if (l.has("casterLiveVideoIds") && l.get("casterLiveVideoIds").isJsonArray()) {
            JsonArray ids = new JsonArray();
            for (JsonElement e : l.getAsJsonArray("casterLiveVideoIds")) {
                JsonObject source = store.get("casterVideo", e.getAsString());
                ids.add(source == null ? e.getAsString() : LiveEndpoints.str(source, "channelId"));
            }
            l.add("casterLiveVideoIds", ids);
        }
        return l;
    }

    /** A component: an image shows the uploaded file it names. */
    private static JsonObject component(Store store, JsonObject c) {
        JsonObject file = LiveEndpoints.str(c, "myUploadId") == null ? null : store.get("file", LiveEndpoints.str(c, "myUploadId"));
        if (file != null) {
            c.addProperty("imgUrl", LiveEndpoints.str(file, "url"));
        }
        return c;
    }

    /** Records the scene the body names: its layout (kept when none is sent) and its components. */
    private static void scene(JsonObject caster, JsonObject q) {
        if (LiveEndpoints.str(q, "layoutId") != null) {
            caster.addProperty("pgmlayoutId", LiveEndpoints.str(q, "layoutId"));
        }
        JsonArray components = q.has("componentIdList") && q.get("componentIdList").isJsonArray()
                ? q.getAsJsonArray("componentIdList") : new JsonArray();
        caster.add("pgmcomponentIdList", components);
        StringBuilder text = new StringBuilder();
        components.forEach(e -> text.append(text.length() == 0 ? "" : ",").append(e.getAsString()));
        caster.addProperty("pgmcomponentIdStr", text.toString());
    }

    private static double orderOf(JsonObject o, String key) {
        return LiveEndpoints.str(o, key) == null ? Double.MAX_VALUE : LiveEndpoints.num(o, key);
    }

    /** The casterId of the signed-in user's anchor record, or null. */
    private static String casterIdOfUser(Store store) {
        String me = StandInServer.currentUserId(store);
        return me == null ? null : LiveEndpoints.str(store.get("anchor", me), "casterId");
    }

    /** The host the request reached this stand-in by, without its port. */
    private static String host() {
        String host = StandInServer.header("Host");
        return host == null || host.isEmpty() ? InetAddress.getLoopbackAddress().getHostAddress() : host.replaceFirst(":\\d+$", "");
    }
}
