// Stand-in for the backend's live service (live/api/...) and its chat socket
// (mywebsocket/api/websocketmsg/anchorMsg), which the real server is not here to give.
// Data (Store collections):
//   liveRoom  a live room: title, synopsis, cover, userId/userName/userPhoto (its anchor), regionId,
//             regionName, regionPhoto, anchorType (0 a user's own room, 1 an official one),
//             playStatus (1 live now), pullDomain (the text {"rtm": url}), speech (1 chat open, 0 room muted),
//             likeNum, lookNum
//   preLive   a replay (type 0: backUrl, anchorId, regionId, likeNum, lookNum, recommend 1/0) or a
//             preview (type 1: startTime in the future); the region module saves previews here too
//   liveMsg   a chat message {activityId (room or replay id), userId, userName, content, msgType, deleted}
//   liveMute  {anchorId, userId, status}: status 0 the user may not speak in that room
//   liveSubject / liveSubjectItem  a topic and its entries {subjectId, type 0 live, 1 replay, anchorId}
//   anchor    (MyPageEndpoints serves it) a user's anchor record; the push paths
//             (live/api/back/anchor/...) put the room its id names on live and set its goods
// The live page's elements are served by MyPageEndpoints (facade/app/elements/page, pageId -1).
// The chat socket is a Java-WebSocket server on another loopback port; the HTTP path redirects
// (307) to it, which OkHttp follows. Each socket knows its user by the jspCode (the access token);
// a message for a room goes to the sockets of the users who opened that room, and to sockets
// without a user. Messages: {"code": 20100 new message, 20133 message deleted, 20113 live likes,
// 20112 replay likes, 20111 room mute, 2222556 user mute, 20101 viewers, 311234 goods explained,
// "data": ...}.
// Paths the project gives are the LiveService's; "live/api/app/anchor/list" reads anchorType and
// regionIds from its body.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class LiveEndpoints {

    /** The live page's id, as OfficialLiveElementsFragment asks for it (ElementLoader.loadElements(-1)). */
    public static final String LIVE_PAGE_ID = "-1";

    /** The chat socket of each started stand-in. */
    private static final Map<StandInServer, ChatSocket> sockets = new ConcurrentHashMap<>();

    private LiveEndpoints() {
    }

    /** The chat socket: relays each room's messages to the users in that room. */
    public static final class ChatSocket extends WebSocketServer {
        final Store store;
        final CountDownLatch started = new CountDownLatch(1);
        /** Rooms each user (by id) has opened. */
        final Map<String, Set<String>> rooms = new ConcurrentHashMap<>();

        ChatSocket(Store store) {
            super(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
            this.store = store;
            setReuseAddr(true);
        }

        @Override
        public void onOpen(WebSocket conn, ClientHandshake handshake) {
            String path = handshake.getResourceDescriptor();
            int at = path.indexOf("jspCode=");
            String code = at < 0 ? "" : URLDecoder.decode(path.substring(at + 8), StandardCharsets.UTF_8);
            conn.setAttachment(userOfToken(store, code));
        }

        @Override
        public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        }

        @Override
        public void onMessage(WebSocket conn, String message) {
            // The app's heartbeat is an empty text; nothing else comes this way.
        }

        @Override
        public void onError(WebSocket conn, Exception ex) {
        }

        @Override
        public void onStart() {
            started.countDown();
        }

        void join(String userId, String room) {
            if (userId != null && room != null) {
                rooms.computeIfAbsent(userId, u -> ConcurrentHashMap.newKeySet()).add(room);
            }
        }

        /** Sends {code, data} to the sockets of the room's users and to those without a user. */
        void relay(String room, int code, JsonElement data) {
            JsonObject message = new JsonObject();
            message.addProperty("code", code);
            message.addProperty("data", new Gson().toJson(data));
            String text = message.toString();
            for (WebSocket conn : getConnections()) {
                String user = conn.getAttachment();
                if (user == null || rooms.getOrDefault(user, Set.of()).contains(room)) {
                    conn.send(text);
                }
            }
        }
    }

    private static String userOfToken(Store store, String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        for (JsonObject user : store.all("user")) {
            if (token.equals(str(user, "accessToken"))) {
                return str(user, "id");
            }
        }
        return null;
    }

    /** The chat socket's port for this stand-in (started by register). */
    public static int socketPort(StandInServer server) {
        return sockets.get(server).getPort();
    }

    public static void register(StandInServer server) {
        Store store = server.getStore();
        ChatSocket socket = new ChatSocket(store);
        socket.start();
        try {
            socket.started.await(5, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        sockets.put(server, socket);
        server.onStop(() -> stop(server));
        server.redirect("/mywebsocket/api/websocketmsg/anchorMsg",
                query -> "http://127.0.0.1:" + socket.getPort() + "/mywebsocket/api/websocketmsg/anchorMsg"
                        + (query == null ? "" : "?" + query));

        // Body AnchorListParam {pageNum, pageSize, anchorType, regionIds, name}: live rooms, the live
        // ones first.
        server.route("POST", "live/api/app/anchor/list", (p, body) -> {
            JsonObject q = StandInServer.parseObject(body);
            if (q == null) {
                return StandInServer.result(400, "参数错误", null);
            }
            String me = StandInServer.currentUserId(store);
            List<String> regionIds = new ArrayList<>();
            if (q.has("regionIds") && q.get("regionIds").isJsonArray()) {
                for (JsonElement e : q.getAsJsonArray("regionIds")) {
                    regionIds.add(e.getAsString());
                }
            }
            String name = str(q, "name");
            List<JsonObject> rooms = store.where("liveRoom", r ->
                    (!q.has("anchorType") || q.get("anchorType").isJsonNull() || num(q, "anchorType") == num(r, "anchorType"))
                            && (regionIds.isEmpty() || regionIds.contains(str(r, "regionId")))
                            && (name == null || name.isEmpty() || String.valueOf(str(r, "title")).contains(name)));
            rooms.sort(Comparator.comparingLong((JsonObject r) -> -num(r, "playStatus")));
            List<JsonObject> views = new ArrayList<>();
            for (JsonObject room : rooms) {
                views.add(room(store, room, me));
            }
            return StandInServer.ok(StandInServer.page(views, (int) num(q, "pageNum"), (int) num(q, "pageSize")));
        });

        server.route("GET", "live/api/app/anchor/one/{id}", (p, body) -> {
            JsonObject room = store.get("liveRoom", p.get(0));
            if (room == null) {
                return StandInServer.result(404, "直播间不存在", null);
            }
            String me = StandInServer.currentUserId(store);
            socket.join(me, p.get(0));
            room.addProperty("lookNum", num(room, "lookNum") + 1);
            store.save("liveRoom", room);
            JsonObject view = room(store, room, me);
            socket.relay(p.get(0), 20101, view);
            return StandInServer.ok(view);
        });

        // Body PositionParam {regionId, latitude, longitude}: the room on live now in that region,
        // else any room on live, else the newest room.
        server.route("POST", "live/api/app/anchor/getOne", (p, body) -> {
            JsonObject q = StandInServer.parseObject(body);
            String regionId = q == null ? null : str(q, "regionId");
            List<JsonObject> rooms = store.all("liveRoom");
            if (rooms.isEmpty()) {
                return StandInServer.result(404, "暂无直播", null);
            }
            JsonObject pick = null;
            for (JsonObject r : rooms) {
                if (num(r, "playStatus") == 1 && (regionId == null || regionId.equals(str(r, "regionId")))) {
                    pick = r;
                    break;
                }
            }
            for (JsonObject r : rooms) {
                if (pick == null && num(r, "playStatus") == 1) {
                    pick = r;
                }
            }
            return StandInServer.ok(room(store, pick == null ? rooms.get(0) : pick, StandInServer.currentUserId(store)));
        });

        server.route("GET", "live/api/app/anchor/getOneBack/{id}", (p, body) -> {
            JsonObject log = store.get("preLive", p.get(0));
            if (log == null) {
                return StandInServer.result(404, "回看不存在", null);
            }
            socket.join(StandInServer.currentUserId(store), p.get(0));
            log.addProperty("lookNum", num(log, "lookNum") + 1);
            store.save("preLive", log);
            return StandInServer.ok(log(store, log, StandInServer.currentUserId(store)));
        });

        // Query pageNum, pageSize, regionId, type (0 replays, 1 previews), starTime, endTime
        // ("yyyy-MM-dd HH:mm:ss" or ms), recommendType (1 recommended only), orderType (0 newest
        // made, 1 newest start, 2 soonest start).
        server.route("GET", "live/api/app/anchor/newLogList", (p, body) -> StandInServer.ok(
                StandInServer.page(logs(store), queryInt("pageNum", 1), queryInt("pageSize", 10))));
        server.route("GET", "live/api/app/anchor/logListNoPage", (p, body) -> {
            JsonArray list = new JsonArray();
            logs(store).forEach(list::add);
            return StandInServer.ok(list);
        });

        // Replays grouped by day, newest day first; each group holds its first logNum replays.
        server.route("GET", "live/api/app/anchor/getLogByTimeGroup", (p, body) -> {
            int logNum = queryInt("logNum", 3);
            List<JsonObject> groups = new ArrayList<>();
            for (String day : days(store)) {
                List<JsonObject> ofDay = ofDay(store, day);
                JsonObject group = new JsonObject();
                group.addProperty("startTime", day);
                group.addProperty("count", ofDay.size());
                group.addProperty("weekNum", java.time.LocalDate.parse(day).getDayOfWeek().getValue() % 7);
                JsonArray logs = new JsonArray();
                ofDay.stream().limit(logNum).forEach(l -> logs.add(log(store, l, null)));
                group.add("logs", logs);
                groups.add(group);
            }
            return StandInServer.ok(StandInServer.page(groups, queryInt("pageNum", 1), queryInt("pageSize", 10)));
        });
        // One day's replays ("mytime" yyyy-MM-dd), a page at a time.
        server.route("GET", "live/api/app/anchor/getLogByTimeGroupPage", (p, body) -> {
            String day = StandInServer.query("mytime");
            if (day == null) {
                return StandInServer.result(400, "参数错误", null);
            }
            List<JsonObject> views = new ArrayList<>();
            for (JsonObject log : ofDay(store, day.length() > 10 ? day.substring(0, 10) : day)) {
                views.add(log(store, log, StandInServer.currentUserId(store)));
            }
            return StandInServer.ok(StandInServer.page(views, queryInt("pageNum", 1), queryInt("pageSize", 10)));
        });

        // Body {ids}: deletes the signed-in user's own replays among them.
        server.route("POST", "live/api/app/anchor/deleteLog", (p, body) -> {
            JsonObject q = StandInServer.parseObject(body);
            String me = StandInServer.currentUserId(store);
            if (me == null) {
                return StandInServer.result(401, "请先登录", null);
            }
            if (q == null || !q.has("ids") || q.getAsJsonArray("ids").isEmpty()) {
                return StandInServer.result(400, "请选择要删除的回看", null);
            }
            for (JsonElement id : q.getAsJsonArray("ids")) {
                JsonObject log = store.get("preLive", id.getAsString());
                if (log == null || !me.equals(str(log, "userId"))) {
                    return StandInServer.result(403, "只能删除自己的回看", null);
                }
            }
            for (JsonElement id : q.getAsJsonArray("ids")) {
                store.delete("preLive", id.getAsString());
            }
            return StandInServer.ok(null);
        });

        // type 0/2 likes the live room, 1 the replay; the new count goes to the room's sockets.
        server.route("POST", "live/api/app/anchor/likeLive/{id}", (p, body) -> {
            boolean replay = "1".equals(StandInServer.query("type"));
            JsonObject target = store.get(replay ? "preLive" : "liveRoom", p.get(0));
            if (target == null) {
                return StandInServer.result(404, replay ? "回看不存在" : "直播间不存在", null);
            }
            target.addProperty("likeNum", num(target, "likeNum") + 1);
            store.save(replay ? "preLive" : "liveRoom", target);
            if (replay) {
                socket.relay(p.get(0), 20112, target);
            } else {
                JsonObject live = new JsonObject();
                live.addProperty("anchorId", p.get(0));
                live.addProperty("likeNum", num(target, "likeNum"));
                live.addProperty("lookNum", num(target, "lookNum"));
                socket.relay(p.get(0), 20113, live);
            }
            return StandInServer.ok(null);
        });

        // The room's anchor turns the whole room's chat off or on.
        server.route("POST", "live/api/app/anchor/speech/{id}", (p, body) -> {
            JsonObject room = store.get("liveRoom", p.get(0));
            String me = StandInServer.currentUserId(store);
            if (room == null) {
                return StandInServer.result(404, "直播间不存在", null);
            }
            if (me == null || !me.equals(str(room, "userId"))) {
                return StandInServer.result(403, "只有主播可以设置禁言", null);
            }
            room.addProperty("speech", num(room, "speech") == 1 ? 0 : 1);
            store.save("liveRoom", room);
            socket.relay(p.get(0), 20111, room(store, room, me));
            return StandInServer.ok(null);
        });

        // The room's anchor lets a user speak (status 1) or mutes the user (status 0).
        server.route("POST", "live/api/app/anchor/speechUser/{anchorId}/{userId}", (p, body) -> {
            JsonObject room = store.get("liveRoom", p.get(0));
            String me = StandInServer.currentUserId(store);
            if (room == null) {
                return StandInServer.result(404, "直播间不存在", null);
            }
            if (me == null || !me.equals(str(room, "userId"))) {
                return StandInServer.result(403, "只有主播可以设置禁言", null);
            }
            JsonObject user = store.get("user", p.get(1));
            if (user == null) {
                return StandInServer.result(404, "用户不存在", null);
            }
            int status = "1".equals(StandInServer.query("status")) ? 1 : 0;
            store.where("liveMute", m -> p.get(0).equals(str(m, "anchorId")) && p.get(1).equals(str(m, "userId")))
                    .forEach(m -> store.delete("liveMute", str(m, "id")));
            JsonObject mute = new JsonObject();
            mute.addProperty("anchorId", p.get(0));
            mute.addProperty("userId", p.get(1));
            mute.addProperty("userName", str(user, "name"));
            mute.addProperty("status", status);
            store.save("liveMute", mute);
            socket.relay(p.get(0), 2222556, mute);
            return StandInServer.ok(null);
        });

        // The anchor's broadcast. Body LiveApplyParam {title, synopsis, cover, shopJson, type}: the
        // signed-in user's anchor record (its id names the room) goes on live and the anchor joins its
        // chat; the answer is the room's push and pull addresses, on this server's host.
        server.route("POST", "live/api/back/anchor/live", (p, body) -> {
            JsonObject record = store.get("anchor", StandInServer.currentUserId(store));
            if (record == null) {
                return StandInServer.result(403, "您还不是主播", null);
            }
            JsonObject q = StandInServer.parseObject(body);
            JsonObject room = store.get("liveRoom", str(record, "id"));
            if (room == null) {
                room = new JsonObject();
                room.addProperty("id", str(record, "id"));
                room.addProperty("userId", StandInServer.currentUserId(store));
                room.addProperty("userName", str(store.get("user", StandInServer.currentUserId(store)), "name"));
                room.addProperty("regionId", str(record, "regionId"));
                room.addProperty("anchorType", num(record, "type") == 1 ? 1 : 0);
            }
            for (String key : new String[]{"title", "synopsis", "cover", "shopJson"}) {
                if (q != null && str(q, key) != null) {
                    room.addProperty(key, str(q, key));
                }
            }
            String host = String.valueOf(StandInServer.header("Host")).split(":")[0];
            String url = "rtmp://" + host + "/live/" + str(room, "id");
            JsonObject pull = new JsonObject();
            pull.addProperty("rtm", url);
            room.addProperty("pullDomain", pull.toString());
            room.addProperty("playStatus", 1);
            room.addProperty("likeNum", 0);
            room.addProperty("lookNum", 0);
            store.save("liveRoom", room);
            socket.join(StandInServer.currentUserId(store), str(room, "id"));
            JsonObject domain = new JsonObject();
            domain.addProperty("id", str(room, "id"));
            domain.addProperty("pushDomain", url);
            domain.add("pullDomain", pull);
            return StandInServer.ok(domain);
        });

        // Body ChangeLiveGoodsParam {id (the room), speakShop (the goods as JSON)}: the goods the
        // room's anchor explains now.
        server.route("POST", "live/api/back/anchor/speakShop", (p, body) -> {
            JsonObject q = StandInServer.parseObject(body);
            JsonObject room = q == null ? null : store.get("liveRoom", str(q, "id"));
            if (room == null) {
                return StandInServer.result(404, "直播间不存在", null);
            }
            if (!String.valueOf(str(room, "userId")).equals(StandInServer.currentUserId(store))) {
                return StandInServer.result(403, "只有主播可以讲解商品", null);
            }
            room.addProperty("speakShop", str(q, "speakShop"));
            store.save("liveRoom", room);
            JsonElement goods = com.google.gson.JsonParser.parseString(String.valueOf(str(q, "speakShop")));
            if (goods.isJsonObject()) {
                goods.getAsJsonObject().addProperty("anchorId", str(room, "id"));
                socket.relay(str(room, "id"), 311234, goods);
            }
            return StandInServer.ok(null);
        });

        // Body LiveGoodsParam {shopJson}: the goods of the signed-in anchor's room.
        server.route("POST", "live/api/back/anchor/saveLiveShop", (p, body) -> {
            JsonObject record = store.get("anchor", StandInServer.currentUserId(store));
            JsonObject room = record == null ? null : store.get("liveRoom", str(record, "id"));
            if (room == null) {
                return StandInServer.result(404, "直播间不存在", null);
            }
            JsonObject q = StandInServer.parseObject(body);
            room.addProperty("shopJson", q == null ? null : str(q, "shopJson"));
            store.save("liveRoom", room);
            return StandInServer.ok(null);
        });

        // Body SendMessageParam {activityId, content, msgType}: saved, then relayed to the room.
        server.route("POST", "live/api/anchor/msg/send", (p, body) -> {
            JsonObject q = StandInServer.parseObject(body);
            String me = StandInServer.currentUserId(store);
            if (me == null) {
                return StandInServer.result(401, "请先登录", null);
            }
            String room = q == null ? null : str(q, "activityId");
            if (room == null || str(q, "content") == null || str(q, "content").trim().isEmpty()) {
                return StandInServer.result(400, "请输入内容", null);
            }
            JsonObject live = store.get("liveRoom", room);
            if (live == null && store.get("preLive", room) == null) {
                return StandInServer.result(404, "直播间不存在", null);
            }
            if (live != null && !me.equals(str(live, "userId"))) {
                if (num(live, "speech") != 1) {
                    return StandInServer.result(403, "当前聊天室禁言中", null);
                }
                if (muted(store, room, me)) {
                    return StandInServer.result(403, "您已被禁言", null);
                }
            }
            JsonObject user = store.get("user", me);
            JsonObject message = new JsonObject();
            message.addProperty("activityId", room);
            message.addProperty("divcol", "1");
            message.addProperty("userId", me);
            message.addProperty("userName", user == null ? "" : str(user, "name"));
            message.addProperty("content", str(q, "content"));
            message.addProperty("msgType", num(q, "msgType"));
            message.addProperty("type", 3);
            message = store.save("liveMsg", message);
            socket.join(me, room);
            socket.relay(room, 20100, message);
            return StandInServer.ok(message);
        });

        // Body MessagePageParam {activityId, pageNum, pageSize, endTimeString}: the room's messages
        // up to endTimeString (the cursor for older history), newest first, without the deleted ones.
        server.route("POST", "live/api/anchor/msg/list", (p, body) -> {
            JsonObject q = StandInServer.parseObject(body);
            if (q == null || str(q, "activityId") == null) {
                return StandInServer.result(400, "参数错误", null);
            }
            socket.join(StandInServer.currentUserId(store), str(q, "activityId"));
            Long end = time(str(q, "endTimeString"));
            List<JsonObject> messages = store.where("liveMsg", m -> str(q, "activityId").equals(str(m, "activityId"))
                    && (end == null || num(m, "createTime") <= end + 999)
                    && !(m.has("deleted") && m.get("deleted").getAsBoolean()));
            messages.sort(Comparator.comparingLong((JsonObject m) -> num(m, "createTime")).reversed()
                    .thenComparing(m -> -Long.parseLong(str(m, "id"))));
            return StandInServer.ok(StandInServer.page(messages, (int) num(q, "pageNum"), (int) num(q, "pageSize")));
        });

        // Query id, divcol: the author or the room's anchor deletes the message.
        server.route("POST", "live/api/anchor/msg/delete", (p, body) -> {
            String me = StandInServer.currentUserId(store);
            JsonObject message = StandInServer.query("id") == null ? null : store.get("liveMsg", StandInServer.query("id"));
            if (message == null) {
                return StandInServer.result(404, "消息不存在", null);
            }
            JsonObject room = store.get("liveRoom", str(message, "activityId"));
            if (me == null || !(me.equals(str(message, "userId")) || (room != null && me.equals(str(room, "userId"))))) {
                return StandInServer.result(403, "无权删除", null);
            }
            message.addProperty("deleted", true);
            store.save("liveMsg", message);
            socket.relay(str(message, "activityId"), 20133, message);
            return StandInServer.ok(null);
        });

        server.route("GET", "live/api/anchor/subject/one/{id}", (p, body) -> {
            JsonObject subject = store.get("liveSubject", p.get(0));
            return subject == null ? StandInServer.result(404, "专题不存在", null) : StandInServer.ok(subject);
        });
        // Body SubjectParam {id, pageNum, pageSize}: the topic's entries with their room or replay.
        server.route("POST", "live/api/anchor/subject/info", (p, body) -> {
            JsonObject q = StandInServer.parseObject(body);
            if (q == null || str(q, "id") == null) {
                return StandInServer.result(400, "参数错误", null);
            }
            String me = StandInServer.currentUserId(store);
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject item : store.where("liveSubjectItem", i -> str(q, "id").equals(str(i, "subjectId")))) {
                JsonObject room = store.get("liveRoom", str(item, "anchorId"));
                if (room != null) {
                    item.add("anchor", room(store, room, me));
                }
                JsonObject log = str(item, "logId") == null ? null : store.get("preLive", str(item, "logId"));
                if (log != null) {
                    item.add("anchorLog", log);
                }
                items.add(item);
            }
            return StandInServer.ok(StandInServer.page(items, (int) num(q, "pageNum"), (int) num(q, "pageSize")));
        });
    }

    static boolean muted(Store store, String room, String userId) {
        return !store.where("liveMute", m -> room.equals(str(m, "anchorId")) && userId.equals(str(m, "userId"))
                && num(m, "status") == 0).isEmpty();
    }

    /** A room as the user sees it: follow state (fans), mute state, own-room flag, live counts. */
    private static JsonObject room(Store store, JsonObject room, String me) {
        JsonObject view = room.deepCopy();
        boolean personal = num(room, "anchorType") == 0;
        boolean follows = me != null && (personal
                ? !store.where("follow", f -> me.equals(str(f, "userId")) && str(room, "userId").equals(str(f, "followId"))).isEmpty()
                : !store.where("regionFollow", f -> me.equals(str(f, "userId")) && str(room, "regionId").equals(str(f, "regionId"))).isEmpty());
        view.addProperty("fans", follows ? 1 : 0);
        view.addProperty("anchorUserType", me != null && me.equals(str(room, "userId")) ? 1 : 0);
        view.addProperty("anchorUserStatus", me != null && muted(store, str(room, "id"), me) ? 0 : 1);
        if (!view.has("speech")) {
            view.addProperty("speech", 1);
        }
        view.addProperty("liveId", str(room, "id"));
        if (!view.has("lastPlayTime")) {
            view.addProperty("lastPlayTime", num(room, "createTime"));
        }
        view.addProperty("casterType", 0);
        // The anchor's caster console, when it has one (the push screen offers to resume it).
        view.add("caster", CasterEndpoints.caster(store, str(store.get("anchor", str(room, "userId")), "casterId")));
        // type 1 an official room (shown with its region), 0 a user's own; casterPlayStatus is
        // the play status of the anchor's caster console (0 without one).
        view.addProperty("type", num(room, "anchorType"));
        view.addProperty("casterPlayStatus", view.get("caster").isJsonObject() ? num(view.getAsJsonObject("caster"), "playStatus") : 0);
        if (num(room, "playStatus") == 1) {
            JsonObject live = new JsonObject();
            live.addProperty("anchorId", str(room, "id"));
            live.addProperty("likeNum", num(room, "likeNum"));
            live.addProperty("lookNum", num(room, "lookNum"));
            live.addProperty("playTime", num(room, "createTime"));
            view.add("anchorLive", live);
        }
        List<JsonObject> replays = store.where("preLive", l -> str(room, "id").equals(str(l, "anchorId")) && num(l, "type") == 0);
        if (!replays.isEmpty()) {
            view.add("lookBack", replays.get(replays.size() - 1));
            view.addProperty("lookBackType", 1);
        } else {
            view.addProperty("lookBackType", 0);
        }
        view.addProperty("playNum", num(room, "lookNum"));
        return view;
    }

    private static JsonObject log(Store store, JsonObject log, String me) {
        JsonObject view = log.deepCopy();
        for (String count : new String[]{"likeNum", "lookNum"}) {
            if (!view.has(count)) {
                view.addProperty(count, 0);
            }
        }
        JsonObject room = str(log, "anchorId") == null ? null : store.get("liveRoom", str(log, "anchorId"));
        if (room != null) {
            view.add("anchor", room(store, room, me));
            view.addProperty("fans", num(view.getAsJsonObject("anchor"), "fans"));
            view.addProperty("userName", str(room, "userName"));
        }
        return view;
    }

    /** The replays or previews the query asks for (see newLogList), in its order. */
    private static List<JsonObject> logs(Store store) {
        String regionId = StandInServer.query("regionId");
        int type = queryInt("type", 0);
        Long start = time(StandInServer.query("starTime"));
        Long end = time(StandInServer.query("endTime"));
        int recommend = queryInt("recommendType", -1);
        int order = queryInt("orderType", 1);
        String me = StandInServer.currentUserId(store);
        List<JsonObject> logs = store.where("preLive", l -> (regionId == null || regionId.isEmpty() || regionId.equals(str(l, "regionId")))
                && num(l, "type") == type
                && (start == null || num(l, "startTime") >= start)
                && (end == null || num(l, "startTime") <= end)
                && (recommend != 1 || num(l, "recommend") == 1));
        Comparator<JsonObject> byStart = Comparator.comparingLong(l -> num(l, "startTime"));
        logs.sort(order == 2 ? byStart : order == 0 ? Comparator.comparingLong((JsonObject l) -> num(l, "createTime")).reversed() : byStart.reversed());
        List<JsonObject> views = new ArrayList<>();
        for (JsonObject log : logs) {
            views.add(log(store, log, me));
        }
        return views;
    }

    private static List<String> days(Store store) {
        List<String> days = new ArrayList<>();
        for (JsonObject log : store.where("preLive", l -> num(l, "type") == 0)) {
            String day = day(num(log, "startTime"));
            if (!days.contains(day)) {
                days.add(day);
            }
        }
        days.sort(Comparator.reverseOrder());
        return days;
    }

    private static List<JsonObject> ofDay(Store store, String day) {
        List<JsonObject> logs = store.where("preLive", l -> num(l, "type") == 0 && day.equals(day(num(l, "startTime"))));
        logs.sort(Comparator.comparingLong((JsonObject l) -> num(l, "startTime")).reversed());
        return logs;
    }

    private static String day(long ms) {
        return java.time.Instant.ofEpochMilli(ms).atZone(java.time.ZoneId.systemDefault()).toLocalDate().toString();
    }

    /** "yyyy-MM-dd HH:mm:ss", or ms since 1970; null when absent or unreadable. */
    private static Long time(String text) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        try {
            return Long.parseLong(text);
        } catch (NumberFormatException e) {
            try {
                return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(text).getTime();
            } catch (java.text.ParseException ex) {
                return null;
            }
        }
    }

    private static int queryInt(String name, int fallback) {
        String v = StandInServer.query(name);
        try {
            return v == null || v.isEmpty() ? fallback : Integer.parseInt(v);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static long num(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull()) {
            return 0;
        }
        try {
            return e.getAsLong();
        } catch (RuntimeException ex) {
            return 0;
        }
    }

    /**
     * The live module's set-up: an official room on live in 东村 and a user's own room, each with a
     * replay, an upcoming preview, a topic, and the live page's four element blocks (page -1,
     * element ids 31-34 as the app's AppElementFactory numbers them).
     */
    public static void seed(StandInServer server) {
        Store store = server.getStore();
        JsonObject anchor = new JsonObject();
        anchor.addProperty("name", "东村主播");
        anchor.addProperty("accessToken", "token-anchor");
        anchor = store.save("user", anchor);
        List<JsonObject> regions = store.where("region", r -> "东村".equals(str(r, "regionName")));
        String regionId = regions.isEmpty() ? null : str(regions.get(0), "id");
        JsonObject official = room(store, "东村早市直播", anchor, regionId, 1, 1);
        JsonObject personal = room(store, "我的田园生活", anchor, regionId, 0, 1);
        // The user's own room has the id of their anchor record (seeded below), as the push
        // screen looks it up.
        store.delete("liveRoom", str(personal, "id"));
        personal.addProperty("id", str(anchor, "id"));
        personal = store.save("liveRoom", personal);
        // The official room sells two goods and is explaining the first (shopJson, speakShop).
        String goods = "[{\"id\":\"g1\",\"name\":\"东村土鸡蛋\",\"price\":29.9,\"pic\":\"\",\"anchorId\":\"" + str(official, "id")
                + "\"},{\"id\":\"g2\",\"name\":\"高山茶叶\",\"price\":88.0,\"pic\":\"\",\"anchorId\":\"" + str(official, "id") + "\"}]";
        official.addProperty("shopJson", goods);
        official.addProperty("speakShop", com.google.gson.JsonParser.parseString(goods).getAsJsonArray().get(0).toString());
        official = store.save("liveRoom", official);
        long now = System.currentTimeMillis();
        replay(store, official, "东村早市回看", now - 86400000L, 1);
        replay(store, personal, "田园回看", now - 2 * 86400000L, 0);
        JsonObject preview = new JsonObject();
        preview.addProperty("type", 1);
        preview.addProperty("title", "明晚直播预告");
        preview.addProperty("anchorId", str(official, "id"));
        preview.addProperty("regionId", regionId);
        preview.addProperty("startTime", now + 86400000L);
        store.save("preLive", preview);
        JsonObject subject = new JsonObject();
        subject.addProperty("name", "春耕专题");
        subject.addProperty("synopsis", "春耕时节的直播与回看");
        subject.addProperty("status", 1);
        subject = store.save("liveSubject", subject);
        JsonObject entry = new JsonObject();
        entry.addProperty("subjectId", str(subject, "id"));
        entry.addProperty("anchorId", str(official, "id"));
        entry.addProperty("type", 0);
        store.save("liveSubjectItem", entry);
        element(store, 31, "热门直播", "{\"number\":4}");
        element(store, 32, "推荐回看", "{\"number\":6}");
        element(store, 33, "直播预告", "{}");
        element(store, 34, "正在直播", "{\"show_more\":1,\"show_title\":1}");
        // The My page's menu rows for the screens only a link reaches.
        JsonObject menu = new JsonObject();
        menu.addProperty("elementid", 0);
        menu.addProperty("title", "直播");
        menu.addProperty("config", "{\"menu_ids\":[{\"icon\":\"\",\"title\":\"直播专题\",\"link\":\"bdy://route/liveSubject?subjectId="
                + str(subject, "id") + "\"},{\"icon\":\"\",\"title\":\"本村回看\",\"link\":\"bdy://route/preLive?id=" + regionId
                + "\"},{\"icon\":\"\",\"title\":\"开始直播\",\"link\":\"bdy://route/push\"}]}");
        store.save("element", menu);
        // The anchor's record (MyPageEndpoints serves it by user id): a personal room in 东村, with
        // a caster console. Its id names the room the anchor broadcasts in.
        JsonObject record = new JsonObject();
        record.addProperty("id", str(anchor, "id"));
        record.addProperty("regionId", regionId);
        record.addProperty("type", 0);
        record.addProperty("isAnchor", true);
        record.addProperty("caster", true);
        record.addProperty("casterId", "caster-" + str(anchor, "id"));
        store.save("anchor", record);
    }

    private static JsonObject room(Store store, String title, JsonObject anchor, String regionId, int anchorType, int playStatus) {
        JsonObject room = new JsonObject();
        room.addProperty("title", title);
        room.addProperty("synopsis", title + "，欢迎来看");
        room.addProperty("cover", "");
        room.addProperty("userId", str(anchor, "id"));
        room.addProperty("userName", str(anchor, "name"));
        room.addProperty("regionId", regionId);
        room.addProperty("regionName", "东村");
        room.addProperty("anchorType", anchorType);
        room.addProperty("type", anchorType);
        room.addProperty("playStatus", playStatus);
        room.addProperty("speech", 1);
        room.addProperty("pullDomain", "{\"rtm\":\"http://127.0.0.1/live/" + title.hashCode() + ".flv\"}");
        return store.save("liveRoom", room);
    }

    private static void replay(Store store, JsonObject room, String title, long start, int recommend) {
        JsonObject log = new JsonObject();
        log.addProperty("type", 0);
        log.addProperty("title", title);
        log.addProperty("cover", "");
        log.addProperty("anchorId", str(room, "id"));
        log.addProperty("userId", str(room, "userId"));
        log.addProperty("regionId", str(room, "regionId"));
        log.addProperty("backUrl", "http://127.0.0.1/replay/" + title.hashCode() + ".mp4");
        log.addProperty("startTime", start);
        log.addProperty("endTime", start + 3600000L);
        log.addProperty("liveTime", 3600.0);
        log.addProperty("recommend", recommend);
        store.save("preLive", log);
    }

    private static void element(Store store, int elementid, String title, String config) {
        JsonObject element = new JsonObject();
        element.addProperty("pageId", LIVE_PAGE_ID);
        element.addProperty("elementid", elementid);
        element.addProperty("title", title);
        element.addProperty("config", config);
        store.save("element", element);
    }

    /**
     * The room's live ends, as the backend sees when its stream stops (the push screen calls no path
     * for it): the room is no longer on live and its sockets hear code 23111.
     */
    public static void endLive(StandInServer server, String roomId) {
        Store store = server.getStore();
        JsonObject room = store.get("liveRoom", roomId);
        room.addProperty("playStatus", 0);
        store.save("liveRoom", room);
        sockets.get(server).relay(roomId, 23111, room);
    }

    /** Stops the chat socket of this stand-in. */
    public static void stop(StandInServer server) {
        ChatSocket socket = sockets.remove(server);
        if (socket != null) {
            try {
                socket.stop(500);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
