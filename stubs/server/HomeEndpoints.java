// Stand-in for the backend's home-page services (the real server is not here and the first commit
// gives none of these paths, so they are this stand-in's own): the channel pages the user may keep,
// articles (by area or channel, a page at a time), albums, areas and their weather, media accounts
// with subscriptions, element banners, and the points rules and mission banners.
//   page        {id, title, type, config, commended, position}  -> channel pages; -3 the anchor tabs
//   element     {pageId, elementid, title, config}               -> served by MyPageEndpoints
//   article     {title, source, area, channelid, covers, pubtime} -> newest first
//   album, city, banner, integralBanner, integralConfig, media {areaGroup, typeGroup, ...},
//   weather     {code, weather: {low, high, type}}, mediaSubscribe {mediaId, userId}
// The start registers it: HomeEndpoints.register(server), then HomeEndpoints.seed(server).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class HomeEndpoints {

    /** The page id of the home element page and of the anchor's channel tabs (MainActivity, FictionAnchorActivity). */
    public static final int HOME_PAGE = -4;
    public static final int ANCHOR_PAGE = -3;

    private HomeEndpoints() {
    }

    public static void register(StandInServer server) {
        Store store = server.getStore();
        server.route("GET", "facade/app/channel/pages", (p, body) -> {
            JsonArray pages = new JsonArray();
            store.where("page", r -> r.has("commended")).forEach(pages::add);
            return StandInServer.ok(pages);
        });
        server.route("GET", "facade/app/article/list", (p, body) -> {
            String area = StandInServer.query("area");
            String column = StandInServer.query("columnId");
            if (area == null && column == null) {
                return StandInServer.result(400, "参数错误", null);
            }
            List<JsonObject> found = store.where("article", a -> area != null ? area.equals(str(a, "area")) : column.equals(str(a, "channelid")));
            Collections.reverse(found);
            found.sort(Comparator.comparingLong((JsonObject a) -> a.has("pubtime") ? a.get("pubtime").getAsLong() : 0).reversed());
            return StandInServer.ok(slice(found, intQuery("page", 0), intQuery("size", 10)));
        });
        server.route("GET", "facade/app/album/list", (p, body) -> {
            JsonArray albums = new JsonArray();
            String ids = StandInServer.query("ids");
            for (String id : ids == null ? new String[0] : ids.split(",")) {
                JsonObject album = store.get("album", id.trim());
                if (album != null) {
                    albums.add(album);
                }
            }
            return StandInServer.ok(albums);
        });
        server.route("GET", "facade/app/city/list", (p, body) -> {
            JsonArray cities = new JsonArray();
            store.all("city").forEach(cities::add);
            return StandInServer.ok(cities);
        });
        server.route("GET", "facade/app/weather", (p, body) -> {
            String code = StandInServer.query("code");
            List<JsonObject> found = store.where("weather", w -> str(w, "code").equals(code));
            return found.isEmpty() ? StandInServer.result(404, "暂无该地区天气", null) : StandInServer.ok(found.get(0));
        });
        server.route("GET", "facade/app/media/area/{id}", (p, body) -> medias(store, "areaGroup", p.get(0), 0, 1));
        server.route("GET", "facade/app/media/type/{id}", (p, body) ->
                medias(store, "typeGroup", p.get(0), intQuery("page", 0), intQuery("all", 0)));
        server.route("POST", "facade/app/media/subscribe/{id}", (p, body) -> {
            String user = StandInServer.currentUserId(store);
            if (user == null) {
                return StandInServer.result(401, "请先登录", null);
            }
            if (store.get("media", p.get(0)) == null) {
                return StandInServer.result(404, "媒体号不存在", null);
            }
            List<JsonObject> mine = store.where("mediaSubscribe", s -> p.get(0).equals(str(s, "mediaId")) && user.equals(str(s, "userId")));
            if (!mine.isEmpty()) {
                store.delete("mediaSubscribe", str(mine.get(0), "id"));
                return StandInServer.ok(new com.google.gson.JsonPrimitive(0));
            }
            JsonObject subscription = new JsonObject();
            subscription.addProperty("mediaId", p.get(0));
            subscription.addProperty("userId", user);
            store.save("mediaSubscribe", subscription);
            return StandInServer.ok(new com.google.gson.JsonPrimitive(1));
        });
        server.route("GET", "facade/app/elements/banners", (p, body) -> {
            JsonArray banners = new JsonArray();
            String ids = StandInServer.query("ids");
            for (String id : ids == null ? new String[0] : ids.split(",")) {
                JsonObject banner = store.get("banner", id.trim());
                if (banner != null) {
                    banners.add(banner);
                }
            }
            return StandInServer.ok(banners);
        });
        server.route("GET", "facade/app/integral/config", (p, body) -> {
            JsonArray configs = new JsonArray();
            store.all("integralConfig").forEach(configs::add);
            return StandInServer.ok(configs);
        });
        server.route("GET", "facade/app/integral/banners", (p, body) -> {
            JsonArray banners = new JsonArray();
            store.all("integralBanner").forEach(banners::add);
            return StandInServer.ok(banners);
        });
    }

    /** The group's media accounts (all, or ten a page), each with the signed-in user's subscription. */
    private static JsonObject medias(Store store, String group, String id, int page, int all) {
        String user = StandInServer.currentUserId(store);
        List<JsonObject> found = store.where("media", m -> id.equals(str(m, group)));
        for (JsonObject media : found) {
            media.addProperty("subscribe", user != null && !store.where("mediaSubscribe",
                    s -> str(media, "id").equals(str(s, "mediaId")) && user.equals(str(s, "userId"))).isEmpty() ? 1 : 0);
        }
        return StandInServer.ok(all == 1 ? toArray(found) : slice(found, page, 10));
    }

    /** One page (page counts from 0) of the list. */
    static JsonArray slice(List<JsonObject> list, int page, int size) {
        int from = Math.max(page, 0) * Math.max(size, 1);
        return toArray(from >= list.size() ? new ArrayList<>() : list.subList(from, Math.min(list.size(), from + Math.max(size, 1))));
    }

    static JsonArray toArray(List<JsonObject> list) {
        JsonArray array = new JsonArray();
        list.forEach(array::add);
        return array;
    }

    static int intQuery(String name, int fallback) {
        String value = StandInServer.query(name);
        return value == null || !value.matches("-?\\d+") ? fallback : Integer.parseInt(value);
    }

    private static String str(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
    }

    /**
     * The home page's elements, the channel pages (推荐 fixed; 本地, 专辑, 媒体号 kept; 视频, 文化
     * more) with their articles, albums and media accounts, the anchor's channel tabs (page -3), two
     * areas with weather, the points rules of config types 6-8, the mission banners, and the
     * My-page menu row to the anchor's tabs.
     */
    public static void seed(StandInServer server) {
        Store store = server.getStore();
        String recommend = channel(store, "推荐", 1, null, 2, 1);
        String city = channel(store, "本地", 2, "{}", 1, 2);
        String album1 = save(store, "album", "{\"name\":\"乡村振兴\",\"intro\":\"乡村的新面貌\",\"icon\":\"\",\"artCount\":12}");
        String album2 = save(store, "album", "{\"name\":\"非遗传承\",\"intro\":\"老手艺的新传人\",\"icon\":\"\",\"artCount\":8}");
        String albums = channel(store, "专辑", 3, "{\"ids\":\"" + album1 + "," + album2 + "\"}", 1, 3);
        String media = channel(store, "媒体号", 4, "{\"groups\":[{\"id\":\"g1\",\"name\":\"政务\"},{\"id\":\"g2\",\"name\":\"文旅\"}],\"isArea\":true}", 1, 4);
        String video = channel(store, "视频", 1, null, 0, 1);
        channel(store, "文化", 1, null, 0, 2);
        for (String[] m : new String[][]{{"g1", "市融媒"}, {"g1", "区政务"}, {"g2", "文旅之声"}}) {
            save(store, "media", "{\"areaGroup\":\"" + m[0] + "\",\"name\":\"" + m[1] + "\",\"showName\":\"" + m[1] + "\",\"describes\":\"" + m[1] + "的消息\",\"logo\":\"\"}");
        }
        for (int i = 1; i <= 12; i++) {
            save(store, "article", "{\"title\":\"推荐新闻" + i + "\",\"source\":\"融媒\",\"channelid\":" + recommend + "}");
        }
        for (int i = 1; i <= 3; i++) {
            save(store, "article", "{\"title\":\"视频新闻" + i + "\",\"source\":\"融媒\",\"channelid\":" + video + "}");
            save(store, "article", "{\"title\":\"沈阳新闻" + i + "\",\"source\":\"沈阳台\",\"area\":\"沈阳市\"}");
            save(store, "article", "{\"title\":\"大连新闻" + i + "\",\"source\":\"大连台\",\"area\":\"大连市\"}");
        }
        save(store, "city", "{\"name\":\"沈阳市\",\"cityCode\":\"210100\"}");
        save(store, "city", "{\"name\":\"大连市\",\"cityCode\":\"210200\"}");
        save(store, "weather", "{\"code\":\"210100\",\"weather\":{\"low\":\"-8℃\",\"high\":\"2℃\",\"type\":\"晴\"}}");
        save(store, "weather", "{\"code\":\"210200\",\"weather\":{\"low\":\"-2℃\",\"high\":\"5℃\",\"type\":\"小雪\"}}");
        JsonObject anchor = new JsonObject();
        anchor.addProperty("id", String.valueOf(ANCHOR_PAGE));
        anchor.addProperty("title", "数字主播");
        anchor.addProperty("config", "[{\"channelid\":" + recommend + ",\"show_name\":\"推荐\",\"channel_type\":1},"
                + "{\"channelid\":" + city + ",\"show_name\":\"本地\",\"channel_type\":4}]");
        store.save("page", anchor);
        String banner1 = save(store, "banner", "{\"title\":\"家乡新貌\",\"pic\":\"\",\"link\":\"bdy://route/fictionAnchor\"}");
        String banner2 = save(store, "banner", "{\"title\":\"冬季旅游\",\"pic\":\"\",\"link\":\"\"}");
        // The home page's elements, top first.
        String link = "bdy://route/fictionAnchor";
        element(store, HOME_PAGE, 1, null, "{\"banner_ids\":\"" + banner1 + "," + banner2 + "\",\"show_title\":1}");
        element(store, HOME_PAGE, 41, null, "{\"list\":[{\"cover\":\"\",\"title\":\"活动一\",\"subtitle\":\"报名中\",\"date\":\"2026-12-01\",\"link\":\"" + link + "\"},"
                + "{\"cover\":\"\",\"title\":\"活动二\",\"subtitle\":\"进行中\",\"date\":\"2026-12-10\",\"link\":\"\"}]}");
        element(store, HOME_PAGE, 42, "视频", "{\"etitle\":\"精选视频\",\"list\":[{\"video\":\"\",\"vtitle\":\"第一集\",\"cover\":\"\"},{\"video\":\"\",\"vtitle\":\"第二集\",\"cover\":\"\"}]}");
        element(store, HOME_PAGE, 43, "便民服务", 0, "{\"type\":1,\"list\":[{\"icon\":\"\",\"title\":\"数字主播\",\"link\":\"" + link + "\"},{\"icon\":\"\",\"title\":\"天气\",\"link\":\"\"}]}");
        element(store, HOME_PAGE, 44, null, "{\"list\":[{\"icon\":\"\",\"link\":\"" + link + "\"},{\"icon\":\"\",\"link\":\"\"}]}");
        for (int id : new int[]{45, 46, 47, 48}) {
            element(store, HOME_PAGE, id, null, "{\"items\":[" + String.join(",", Collections.nCopies(id == 45 ? 2 : id == 48 ? 4 : 3,
                    "{\"pic\":\"\",\"link\":\"" + link + "\"}")) + "]}");
        }
        element(store, HOME_PAGE, 49, "字幕视频", "{\"video\":\"\",\"captions\":[{\"start\":0,\"end\":3,\"text\":\"大家好\"},{\"start\":3,\"end\":6,\"text\":\"欢迎收看\"}]}");
        element(store, Integer.parseInt(recommend), 43, "推荐服务", 0, "{\"type\":1,\"list\":[{\"icon\":\"\",\"title\":\"数字主播\",\"link\":\"" + link + "\"}]}");
        for (int type : new int[]{6, 7, 8}) {
            save(store, "integralConfig", "{\"title\":\"积分规则" + type + "\",\"type\":" + type + ",\"award\":" + type + ",\"integralList\":[]}");
        }
        save(store, "integralBanner", "{\"title\":\"签到赢积分\",\"pic\":\"\",\"link\":\"\"}");
        save(store, "integralBanner", "{\"title\":\"积分兑好礼\",\"pic\":\"\",\"link\":\"\"}");
        JsonObject menu = new JsonObject();
        menu.addProperty("elementid", 0);
        menu.addProperty("title", "首页");
        menu.addProperty("config", "{\"menu_ids\":[{\"icon\":\"\",\"title\":\"数字主播\",\"link\":\"" + link + "\"}]}");
        store.save("element", menu);
    }

    private static String channel(Store store, String title, int type, String config, int commended, int position) {
        JsonObject page = new JsonObject();
        page.addProperty("title", title);
        page.addProperty("type", type);
        page.addProperty("config", config);
        page.addProperty("commended", commended);
        page.addProperty("position", position);
        return store.save("page", page).get("id").getAsString();
    }

    static void element(Store store, int pageId, int elementid, String title, String config) {
        element(store, pageId, elementid, title, title == null ? 0 : 1, config);
    }

    /** topView 0: a view that shows the title itself gets no title above it. */
    static void element(Store store, int pageId, int elementid, String title, int topView, String config) {
        JsonObject element = new JsonObject();
        element.addProperty("pageId", pageId);
        element.addProperty("elementid", elementid);
        element.addProperty("title", title);
        element.addProperty("topView", topView);
        element.addProperty("bottomSpaceHeight", 8);
        element.addProperty("config", config);
        store.save("element", element);
    }

    static String save(Store store, String name, String json) {
        return store.save(name, JsonParser.parseString(json).getAsJsonObject()).get("id").getAsString();
    }
}
