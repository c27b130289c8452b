// Stand-in for the backend's circle service (circle/api/...) and the likes and follows the circle
// screens send. Collections:
//   circle         the posts (shaped like bdregion's CircleItem): status 0 waiting for review,
//                  1 passed, 2 refused; themeTypes: the circle types it is bound to
//   circleType     the circle types {name, synopsis, orders}
//   like           {userId, themeId}: who likes which post
//   follow         {userId, followId}: userId follows followId (RegionEndpoints serves the follow)
//   comment        {themeId, parentId, userId, userName, userPhoto, content, replyUserName, ...}
//   commentLike    {userId, commentId}
//   circleMessage  the recent actions {userName, themeName, type 1 like / 2 comment / 3 post, ...},
//                  listed while their post is published
//   region         the regions (bdregion's RegionItem, with parentId), regionFollow {userId, regionId}
//   report, integralTask: what the app reported, one record each (the item's id as themeId)
// The like, comment and delete paths also serve the theme circle's posts (ThemeCircleEndpoints).
// Paths the app does not give are this stand-in's own: circle/api/theme/approve (like),
// facade/app/user/commend, facade/app/region/tree, facade/app/report,
// facade/app/integral/task, shop/api/... . The signed-in user is the one whose token the request
// carries (StandInServer.currentUserId).
// The start registers it: CircleEndpoints.register(server), then CircleEndpoints.seed(server).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

public final class CircleEndpoints {

    private static final Random random = new Random();

    private CircleEndpoints() {
    }

    public static void register(StandInServer server) {
        Store store = server.getStore();
        server.route("POST", "circle/api/news/circle/list", (p, body) -> {
            JsonObject q = StandInServer.parseObject(body);
            if (q == null) {
                return StandInServer.result(400, "参数错误", null);
            }
            String me = StandInServer.currentUserId(store);
            List<JsonObject> posts = newestFirst(store.where("circle", post -> matches(store, q, post, me)));
            return StandInServer.ok(StandInServer.page(views(store, posts, me), intOr(q, "pageNum", 1), intOr(q, "pageSize", 10)));
        });
        server.route("GET", "circle/api/news/circle/one/{id}/{divcol}", (p, body) -> {
            JsonObject post = store.get("circle", p.get(0));
            if (post == null) {
                return StandInServer.result(404, "内容不存在", null);
            }
            post.addProperty("click", Math.max(0, num(post, "click")) + 1);
            return StandInServer.ok(view(store, store.save("circle", post), StandInServer.currentUserId(store)));
        });
        server.route("GET", "circle/api/news/circle/getRandom", (p, body) -> {
            List<JsonObject> passed = store.where("circle", post -> num(post, "status") == 1);
            Collections.shuffle(passed, random);
            JsonArray batch = new JsonArray();
            views(store, passed.subList(0, Math.min(4, passed.size())), StandInServer.currentUserId(store)).forEach(batch::add);
            return StandInServer.ok(batch);
        });
        server.route("POST", "circle/api/news/circle/save", (p, body) -> {
            JsonObject save = StandInServer.parseObject(body);
            String me = StandInServer.currentUserId(store);
            if (me == null) {
                return StandInServer.result(401, "请先登录", null);
            }
            if (save == null || str(save, "title").isEmpty() || str(save, "regionId").isEmpty() || str(save, "video").isEmpty()) {
                return StandInServer.result(400, "请填写标题、选择区域并上传视频", null);
            }
            JsonObject file = store.get("file", str(save, "video").split(",")[0]);
            JsonObject user = store.get("user", me);
            JsonObject region = store.get("region", str(save, "regionId"));
            JsonObject post = save.deepCopy();
            post.addProperty("video", file == null ? "" : str(file, "url"));
            post.addProperty("divcol", "1");
            post.addProperty("userId", me);
            post.addProperty("userName", str(user, "name"));
            post.addProperty("photo", str(user, "photo"));
            post.addProperty("regionName", region == null ? "" : str(region, "regionName"));
            post.addProperty("status", 0);
            post.addProperty("createtime", System.currentTimeMillis());
            post = store.save("circle", post);
            message(store, user, post, 3);
            return StandInServer.result(200, "发布成功，等待审核", null);
        });
        server.route("POST", "circle/api/news/circle/examine", (p, body) -> {
            JsonObject check = StandInServer.parseObject(body);
            if (check == null || !check.has("ids")) {
                return StandInServer.result(400, "参数错误", null);
            }
            for (JsonElement id : check.getAsJsonArray("ids")) {
                JsonObject post = store.get("circle", id.getAsString());
                if (post != null) {
                    post.addProperty("status", intOr(check, "status", 0));
                    store.save("circle", post);
                }
            }
            return StandInServer.ok(null);
        });
        server.route("POST", "circle/api/theme/delete", (p, body) -> {
            JsonObject post = post(store, String.valueOf(StandInServer.query("themeId")));
            if (post == null) {
                return StandInServer.result(404, "内容不存在", null);
            }
            if (!str(post, "userId").equals(StandInServer.currentUserId(store))) {
                return StandInServer.result(403, "只能删除自己的作品", null);
            }
            store.delete("circle", str(post, "id"));
            store.delete("theme", str(post, "id"));
            return StandInServer.ok(null);
        });
        server.route("GET", "circle/api/theme/type/all", (p, body) -> {
            JsonArray types = new JsonArray();
            List<JsonObject> all = store.all("circleType");
            all.sort(Comparator.comparingLong(t -> num(t, "orders")));
            all.forEach(types::add);
            return StandInServer.ok(types);
        });
        server.route("POST", "circle/api/theme/type/bind", (p, body) -> {
            JsonObject bind = StandInServer.parseObject(body);
            if (bind == null || !bind.has("list")) {
                return StandInServer.result(400, "参数错误", null);
            }
            for (JsonElement e : bind.getAsJsonArray("list")) {
                JsonObject item = e.getAsJsonObject();
                JsonObject post = store.get("circle", str(item, "themeId"));
                JsonObject type = store.get("circleType", str(item, "typeId"));
                if (post == null || type == null) {
                    continue;
                }
                JsonArray types = post.has("themeTypes") ? post.getAsJsonArray("themeTypes") : new JsonArray();
                types.add(type);
                post.add("themeTypes", types);
                post.addProperty("status", intOr(item, "status", 1));
                store.save("circle", post);
            }
            return StandInServer.ok(null);
        });
        server.route("GET", "circle/api/theme/new/msg/list", (p, body) -> StandInServer.ok(StandInServer.page(
                newestFirst(store.where("circleMessage", m -> num(store.get("circle", str(m, "themeId")), "status") == 1)),
                queryInt("pageNum", 1), queryInt("pageSize", 10))));
        server.route("POST", "circle/api/theme/approve", (p, body) -> {
            JsonObject target = StandInServer.parseObject(body);
            String me = StandInServer.currentUserId(store);
            JsonObject post = target == null ? null : post(store, str(target, "id"));
            if (me == null) {
                return StandInServer.result(401, "请先登录", null);
            }
            if (post == null) {
                return StandInServer.result(404, "内容不存在", null);
            }
            List<JsonObject> mine = store.where("like", l -> me.equals(str(l, "userId")) && str(post, "id").equals(str(l, "themeId")));
            if (mine.isEmpty()) {
                JsonObject like = new JsonObject();
                like.addProperty("userId", me);
                like.addProperty("themeId", str(post, "id"));
                store.save("like", like);
                message(store, store.get("user", me), post, 1);
            } else {
                mine.forEach(l -> store.delete("like", str(l, "id")));
            }
            return StandInServer.ok(null);
        });
        server.route("POST", "facade/app/user/commend", (p, body) -> {
            JsonObject q = StandInServer.parseObject(body);
            String me = StandInServer.currentUserId(store);
            List<JsonObject> users = new ArrayList<>();
            for (JsonObject user : store.where("user", u -> !str(u, "id").equals(me))) {
                JsonObject commend = new JsonObject();
                commend.addProperty("id", str(user, "id"));
                commend.addProperty("name", str(user, "name"));
                commend.addProperty("photo", str(user, "photo"));
                commend.addProperty("msg", store.where("circle", c -> str(user, "id").equals(str(c, "userId"))).size() + "个作品");
                commend.addProperty("follow", follows(store, me, str(user, "id")) ? 1 : 0);
                users.add(commend);
            }
            return StandInServer.ok(StandInServer.page(users, q == null ? 1 : intOr(q, "pageNum", 1), q == null ? 10 : intOr(q, "pageSize", 10)));
        });
        registerComments(store, server);
        registerRegions(store, server);
        server.route("POST", "facade/app/report", (p, body) -> record(store, "report", body));
        server.route("POST", "facade/app/integral/task", (p, body) -> record(store, "integralTask", body));
        server.route("GET", "shop/api/shop/config", (p, body) -> {
            List<JsonObject> shops = store.where("shop", s -> str(s, "ownerId").equals(String.valueOf(StandInServer.query("id"))));
            if (shops.isEmpty()) {
                JsonObject none = new JsonObject();
                none.addProperty("shopStatus", -1);
                return StandInServer.ok(none);
            }
            return StandInServer.ok(shops.get(0));
        });
        server.route("GET", "shop/api/goods/one", (p, body) -> {
            JsonObject goods = store.get("goods", String.valueOf(StandInServer.query("id")));
            return goods == null ? StandInServer.result(404, "商品不存在", null) : StandInServer.ok(goods);
        });
        server.route("GET", "shop/api/goods/list", (p, body) -> StandInServer.ok(StandInServer.page(
                store.where("goods", g -> str(g, "shopId").equals(String.valueOf(StandInServer.query("shopId")))),
                queryInt("pageNum", 1), queryInt("pageSize", 10))));
    }

    /**
     * The circle's set-up: two circle types, a town with two villages, the circle home's element
     * blocks (page -2, element ids as the app's AppElementFactory numbers them) and a My-page menu
     * row that publishes a post (app link bdy://route/circleSave).
     */
    public static void seed(StandInServer server) {
        Store store = server.getStore();
        String[][] types = {{"美食", "舌尖上的家乡"}, {"风景", "随手拍美景"}};
        for (int i = 0; i < types.length; i++) {
            JsonObject type = new JsonObject();
            type.addProperty("name", types[i][0]);
            type.addProperty("synopsis", types[i][1]);
            type.addProperty("orders", i + 1);
            type.addProperty("status", 1);
            store.save("circleType", type);
        }
        JsonObject town = new JsonObject();
        town.addProperty("regionName", "青山镇");
        town = store.save("region", town);
        String[][] villages = {{"东村", "30.12", "120.21"}, {"西村", "30.10", "120.15"}};
        for (String[] village : villages) {
            JsonObject region = new JsonObject();
            region.addProperty("regionName", village[0]);
            region.addProperty("parentId", str(town, "id"));
            region.addProperty("latitude", village[1]);
            region.addProperty("longitude", village[2]);
            store.save("region", region);
        }
        element(store, "-2", 21, "最新动态", "{}");
        element(store, "-2", 22, "附近圈子", "{\"number\":5}");
        element(store, "-2", 23, "换一换", "{}");
        element(store, "-2", 24, "精彩视频",
                "{\"number\":6,\"startPic\":\"\",\"endPic\":\"\",\"link\":\"bdy://main?tab=6&sel=0\"}");
        element(store, null, 0, "圈子", "{\"menu_ids\":[{\"icon\":\"\",\"title\":\"发布圈子\","
                + "\"link\":\"bdy://route/circleSave?type=0\"}]}");
    }

    private static void element(Store store, String pageId, int elementid, String title, String config) {
        JsonObject element = new JsonObject();
        if (pageId != null) {
            element.addProperty("pageId", pageId);
        }
        element.addProperty("elementid", elementid);
        element.addProperty("title", title);
        element.addProperty("config", config);
        store.save("element", element);
    }

    private static void registerComments(Store store, StandInServer server) {
        server.route("POST", "circle/api/theme/comment", (p, body) -> {
            JsonObject item = StandInServer.parseObject(body);
            String me = StandInServer.currentUserId(store);
            if (me == null) {
                return StandInServer.result(401, "请先登录", null);
            }
            JsonObject post = item == null ? null : post(store, str(item, "id"));
            if (post == null || str(item, "content").trim().isEmpty()) {
                return StandInServer.result(400, "请输入评论内容", null);
            }
            JsonObject user = store.get("user", me);
            JsonObject comment = new JsonObject();
            comment.addProperty("themeId", str(post, "id"));
            comment.addProperty("divcol", "1");
            comment.addProperty("content", str(item, "content"));
            comment.addProperty("userId", me);
            comment.addProperty("userName", str(user, "name"));
            comment.addProperty("userPhoto", str(user, "photo"));
            comment.addProperty("createTime", System.currentTimeMillis());
            JsonObject parent = str(item, "parentId").isEmpty() ? null : store.get("comment", str(item, "parentId"));
            if (parent != null) {
                comment.addProperty("parentId", str(parent, "id"));
                JsonObject replied = str(item, "replyComment").isEmpty() ? parent : store.get("comment", str(item, "replyComment"));
                comment.addProperty("replyUserName", str(replied == null ? parent : replied, "userName"));
            }
            comment = store.save("comment", comment);
            message(store, user, post, 2);
            return StandInServer.ok(commentView(store, comment, me));
        });
        server.route("GET", "circle/api/theme/commentListApp", (p, body) -> {
            String me = StandInServer.currentUserId(store);
            String themeId = String.valueOf(StandInServer.query("id"));
            List<JsonObject> top = new ArrayList<>();
            for (JsonObject c : newestFirst(store.where("comment", c -> themeId.equals(str(c, "themeId")) && str(c, "parentId").isEmpty()))) {
                top.add(commentView(store, c, me));
            }
            return StandInServer.ok(StandInServer.page(top, queryInt("pageNum", 1), queryInt("pageSize", 10)));
        });
        server.route("GET", "circle/api/theme/getCommentChild", (p, body) -> {
            String me = StandInServer.currentUserId(store);
            String parentId = String.valueOf(StandInServer.query("id"));
            List<JsonObject> replies = new ArrayList<>();
            for (JsonObject c : store.where("comment", c -> parentId.equals(str(c, "parentId")))) {
                replies.add(commentView(store, c, me));
            }
            return StandInServer.ok(StandInServer.page(replies, queryInt("pageNum", 1), queryInt("pageSize", 10)));
        });
        // Here too divcol is ignored; only the comment id in the second path segment is used.
        server.route("POST", "circle/api/news/circle/commentLike/{divcol}/{id}", (p, body) -> {
            String me = StandInServer.currentUserId(store);
            if (me == null) {
                return StandInServer.result(401, "请先登录", null);
            }
            String commentId = p.get(1);
            if (store.get("comment", commentId) == null) {
                return StandInServer.result(404, "评论不存在", null);
            }
            List<JsonObject> mine = store.where("commentLike", l -> me.equals(str(l, "userId")) && commentId.equals(str(l, "commentId")));
            if (mine.isEmpty()) {
                JsonObject like = new JsonObject();
                like.addProperty("userId", me);
                like.addProperty("commentId", commentId);
                store.save("commentLike", like);
            } else {
                mine.forEach(l -> store.delete("commentLike", str(l, "id")));
            }
            return StandInServer.ok(null);
        });
    }

    private static void registerRegions(Store store, StandInServer server) {
        server.route("GET", "facade/app/region/tree", (p, body) -> {
            String keyword = StandInServer.query("keyword") == null ? "" : StandInServer.query("keyword");
            JsonArray tree = new JsonArray();
            for (JsonObject top : store.where("region", r -> str(r, "parentId").isEmpty())) {
                JsonArray children = new JsonArray();
                store.where("region", r -> str(top, "id").equals(str(r, "parentId")) && str(r, "regionName").contains(keyword))
                        .forEach(children::add);
                if (children.size() > 0 || str(top, "regionName").contains(keyword)) {
                    top.add("children", children);
                    tree.add(top);
                }
            }
            return StandInServer.ok(tree);
        });
        server.route("POST", "circle/api/news/circle/getRegionByRange", (p, body) -> {
            JsonObject q = StandInServer.parseObject(body);
            if (q == null) {
                return StandInServer.result(400, "参数错误", null);
            }
            String me = StandInServer.currentUserId(store);
            double lat = q.has("latitude") ? q.get("latitude").getAsDouble() : -1;
            double lng = q.has("longitude") ? q.get("longitude").getAsDouble() : -1;
            List<JsonObject> regions = store.where("region", r -> !str(r, "parentId").isEmpty());
            if (lat != -1 && lng != -1) {
                regions.sort(Comparator.comparingDouble(r -> Math.hypot(dbl(r, "latitude") - lat, dbl(r, "longitude") - lng)));
            }
            List<JsonObject> cards = new ArrayList<>();
            for (JsonObject region : regions) {
                List<JsonObject> posts = newestFirst(store.where("circle",
                        c -> num(c, "status") == 1 && str(region, "id").equals(str(c, "regionId"))));
                JsonObject card = new JsonObject();
                card.addProperty("id", str(region, "id"));
                card.addProperty("name", str(region, "regionName"));
                card.addProperty("photo", str(region, "photo"));
                card.addProperty("followNum", store.where("regionFollow", f -> str(region, "id").equals(str(f, "regionId"))).size());
                card.addProperty("follow", store.where("regionFollow", f -> str(region, "id").equals(str(f, "regionId"))
                        && str(f, "userId").equals(me)).isEmpty() ? 0 : 1);
                card.addProperty("click", 0);
                card.addProperty("collectionNum", 0);
                card.addProperty("anchorNum", 0);
                card.addProperty("followAnchorNum", 0);
                card.addProperty("likes", store.where("like", l -> posts.stream().anyMatch(c -> str(c, "id").equals(str(l, "themeId")))).size());
                JsonArray list = new JsonArray();
                views(store, posts.subList(0, Math.min(intOr(q, "pageSize", 3), posts.size())), me).forEach(list::add);
                card.add("list", list);
                cards.add(card);
            }
            return StandInServer.ok(StandInServer.page(cards, intOr(q, "page", 1), intOr(q, "size", 3)));
        });
    }

    /** A post as the signed-in user sees it: counts, and whether they like it and follow its author. */
    private static JsonObject view(Store store, JsonObject post, String me) {
        JsonObject v = post.deepCopy();
        String id = str(post, "id");
        v.addProperty("likes", store.where("like", l -> id.equals(str(l, "themeId"))).size());
        v.addProperty("comment", store.where("comment", c -> id.equals(str(c, "themeId"))).size());
        v.addProperty("myLike", me != null && !store.where("like", l -> id.equals(str(l, "themeId")) && me.equals(str(l, "userId"))).isEmpty() ? 1 : 0);
        v.addProperty("follow", follows(store, me, str(post, "userId")) ? 1 : 0);
        v.addProperty("my", str(post, "userId").equals(me) ? 1 : 0);
        v.addProperty("click", Math.max(0, num(post, "click")));
        v.addProperty("collection", 0);
        v.addProperty("collectionNum", 0);
        return v;
    }

    private static List<JsonObject> views(Store store, List<JsonObject> posts, String me) {
        List<JsonObject> list = new ArrayList<>();
        posts.forEach(post -> list.add(view(store, post, me)));
        return list;
    }

    private static JsonObject commentView(Store store, JsonObject comment, String me) {
        JsonObject v = comment.deepCopy();
        String id = str(comment, "id");
        v.addProperty("likeNul", store.where("commentLike", l -> id.equals(str(l, "commentId"))).size());
        v.addProperty("myLike", me != null && !store.where("commentLike", l -> id.equals(str(l, "commentId"))
                && me.equals(str(l, "userId"))).isEmpty() ? 1 : 0);
        v.addProperty("childNum", store.where("comment", c -> id.equals(str(c, "parentId"))).size());
        return v;
    }

    /** The list filters of CircleListParam; table "back" is the region's own list of every status. */
    private static boolean matches(Store store, JsonObject q, JsonObject post, String me) {
        if (q.has("status") && !q.get("status").isJsonNull() && num(post, "status") != q.get("status").getAsInt()) {
            return false;
        }
        if (!q.has("status") && !"back".equals(str(q, "table")) && num(post, "status") != 1) {
            return false;
        }
        if (!str(q, "userId").isEmpty() && !str(q, "userId").equals(str(post, "userId"))) {
            return false;
        }
        if (!str(q, "regionId").isEmpty() && !str(q, "regionId").equals(str(post, "regionId"))) {
            return false;
        }
        if (intOr(q, "follow", 0) == 1 && !follows(store, me, str(post, "userId"))) {
            return false;
        }
        if (q.has("typeIds") && q.get("typeIds").isJsonArray() && q.getAsJsonArray("typeIds").size() > 0) {
            JsonArray types = post.has("themeTypes") ? post.getAsJsonArray("themeTypes") : new JsonArray();
            for (JsonElement wanted : q.getAsJsonArray("typeIds")) {
                for (JsonElement type : types) {
                    if (wanted.getAsString().equals(str(type.getAsJsonObject(), "id"))) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    private static boolean follows(Store store, String me, String userId) {
        return me != null && !store.where("follow", f -> me.equals(str(f, "userId")) && userId.equals(str(f, "followId"))).isEmpty();
    }

    /** A post of the circle, or else of the theme circle (ThemeCircleEndpoints' theme); null for none. */
    private static JsonObject post(Store store, String id) {
        JsonObject post = store.get("circle", id);
        return post != null ? post : store.get("theme", id);
    }

    /** A recent action on a post of the circle (the theme circle's posts have no ticker). */
    private static void message(Store store, JsonObject user, JsonObject post, int type) {
        if (store.get("circle", str(post, "id")) == null) {
            return;
        }
        JsonObject message = new JsonObject();
        message.addProperty("userName", str(user, "name"));
        message.addProperty("themeName", str(post, "title"));
        message.addProperty("type", type);
        message.addProperty("themeId", str(post, "id"));
        message.addProperty("themeDivcol", str(post, "divcol"));
        store.save("circleMessage", message);
    }

    private static JsonObject record(Store store, String collection, String body) {
        JsonObject record = StandInServer.parseObject(body);
        if (record == null) {
            return StandInServer.result(400, "参数错误", null);
        }
        record.addProperty("userId", StandInServer.currentUserId(store));
        record.add("themeId", record.remove("id"));
        store.save(collection, record);
        return StandInServer.ok(null);
    }

    private static List<JsonObject> newestFirst(List<JsonObject> list) {
        Collections.reverse(list);
        return list;
    }

    private static int queryInt(String name, int fallback) {
        try {
            return Integer.parseInt(StandInServer.query(name));
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static int intOr(JsonObject o, String key, int fallback) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? fallback : e.getAsInt();
    }

    private static long num(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? -1 : e.getAsLong();
    }

    private static double dbl(JsonObject o, String key) {
        try {
            return Double.parseDouble(str(o, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
