// Stand-in for the backend's "My" page services (the real server is not here, and apart from
// facade/app/elements/page, which the tree's element loaders use, the real paths are not known:
// the others are this stand-in's, see app.api.MyPageService). Everything is computed from the data
// the Store holds:
//   user        the users (SignInEndpoints saves them)                 -> total users, names, photos
//   follow      {userId, followId}: userId follows followId            -> fans, follows, their lists
//   circle, like  the circle posts and their likes (CircleEndpoints)   -> posts, likes, the posted list
//   articleRead the articles' readers (NewsEndpoints)                  -> total reads, the read list
//   mediaSubscribe  the subscriptions to media accounts and channels
//               (HomeEndpoints, NewsEndpoints)                         -> the subscribed list
//   userActive  {userId, type, title, link}: 0 collected               -> the collected list
//   integral    by user id {all, usable, today, todayDate}             -> integral, level
//   sign        by user id {lastDate, streak}                          -> the daily sign-in
//   level       {name, icon, integral}: reached at that much integral  -> the user's level
//   invite      {inviter, username, inviterIntegral, inviteeIntegral}  -> invitations
//   anchor      by user id {regionId, casterId, isAnchor, ...}         -> the user's anchor record
//   element     {title, config, ...}, page by id                       -> server-built pages
//   setting     "help" {visible}, "integralShop" {url}                 -> help entry, shop link
//   appVersion  {edit, mforce, tipsTimes, content, url}                -> the newest version
// facade/app/elements/page serves the stored elements of the pageId asked for (an element without
// a pageId is on page 1).
// The start registers it: MyPageEndpoints.register(server), then MyPageEndpoints.seed(server, host).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

public final class MyPageEndpoints {

    /** The integral each day of a seven-day sign-in run gives. */
    private static final int[] SIGN_REWARDS = {5, 5, 10, 10, 15, 15, 20};

    private MyPageEndpoints() {
    }

    public static void register(StandInServer server) {
        Store store = server.getStore();

        server.route("GET", "facade/app/elements/page", (p, body) -> {
            JsonArray elements = new JsonArray();
            // An element without a pageId belongs to page 1, the My page's menus.
            String pageId = StandInServer.query("pageId") == null ? "1" : StandInServer.query("pageId");
            List<JsonObject> all = where(store, "element", e -> pageId.equals(e.has("pageId") ? e.get("pageId").getAsString() : "1"));
            Collections.reverse(all);
            all.forEach(elements::add);
            return StandInServer.ok(elements);
        });
        server.route("GET", "facade/app/page/{id}", (p, body) -> StandInServer.ok(store.get("page", p.get(0))));

        server.route("GET", "facade/app/user/count/{userId}", (p, body) -> {
            String userId = p.get(0);
            List<JsonObject> posts = where(store, "circle", r -> userId.equals(str(r, "userId")));
            JsonObject count = new JsonObject();
            count.addProperty("fans", where(store, "follow", r -> userId.equals(str(r, "followId"))).size());
            count.addProperty("followNum", where(store, "follow", r -> userId.equals(str(r, "userId"))).size());
            count.addProperty("pub", posts.size());
            count.addProperty("like", where(store, "like", l -> posts.stream().anyMatch(r -> str(r, "id").equals(str(l, "themeId")))).size());
            // Whether the signed-in user follows this user (the live room's user card reads it).
            String me = StandInServer.currentUserId(store);
            count.addProperty("follow", me != null && !where(store, "follow",
                    r -> me.equals(str(r, "userId")) && userId.equals(str(r, "followId"))).isEmpty() ? 1 : 0);
            // In a live room (query anchorId, this stand-in's own): 0 while the user is muted there.
            String room = StandInServer.query("anchorId");
            if (room != null) {
                count.addProperty("anchorStatus", LiveEndpoints.muted(store, room, userId) ? 0 : 1);
            }
            JsonObject user = store.get("user", userId);
            if (user != null) {
                count.addProperty("userName", str(user, "name"));
                count.addProperty("userPhoto", str(user, "photo"));
            }
            return StandInServer.ok(count);
        });
        server.route("GET", "facade/app/help/visible", (p, body) -> {
            JsonObject help = store.get("setting", "help");
            return StandInServer.ok(new JsonPrimitive(help != null && bool(help, "visible")));
        });
        server.route("GET", "facade/app/user/anchor/{userId}", (p, body) -> StandInServer.ok(store.get("anchor", p.get(0))));

        server.route("GET", "facade/app/integral/count/{userId}", (p, body) -> {
            JsonObject count = integral(store, p.get(0));
            JsonObject shop = store.get("setting", "integralShop");
            if (shop != null) {
                count.addProperty("shopUrl", str(shop, "url"));
            }
            return StandInServer.ok(count);
        });
        server.route("GET", "facade/app/integral/level/{userId}", (p, body) -> {
            long points = num(integral(store, p.get(0)), "all");
            JsonObject reached = null;
            for (JsonObject level : all(store, "level")) {
                long need = num(level, "integral");
                if (need <= points && (reached == null || need > num(reached, "integral"))) {
                    reached = level;
                }
            }
            return reached == null ? StandInServer.result(404, "暂无等级", null) : StandInServer.ok(reached);
        });
        server.route("GET", "facade/app/integral/sign/{userId}", (p, body) -> StandInServer.ok(signMission(store, p.get(0))));
        server.route("POST", "facade/app/integral/sign/{userId}", (p, body) -> {
            synchronized (store) {
                String userId = p.get(0);
                JsonObject mission = signMission(store, userId);
                if (bool(mission, "todaySigned")) {
                    return StandInServer.result(400, "今日已签到", null);
                }
                int day = (int) num(mission, "lastDay") + 1;
                JsonObject sign = new JsonObject();
                sign.addProperty("id", userId);
                sign.addProperty("lastDate", LocalDate.now().toString());
                sign.addProperty("streak", day);
                store.save("sign", sign);
                addIntegral(store, userId, SIGN_REWARDS[day - 1]);
                return StandInServer.ok(signMission(store, userId));
            }
        });
        server.route("POST", "facade/app/integral/invite/list/{userId}", (p, body) -> {
            List<JsonObject> invites = where(store, "invite", r -> p.get(0).equals(str(r, "inviter")));
            JsonObject result = new JsonObject();
            result.add("page", page(invites, body));
            result.addProperty("integral", invites.stream().mapToLong(r -> num(r, "inviterIntegral")).sum());
            return StandInServer.ok(result);
        });

        server.route("GET", "facade/app/stats/total", (p, body) -> {
            JsonObject total = new JsonObject();
            total.addProperty("userNum", all(store, "user").size());
            total.addProperty("clickNum", all(store, "articleRead").size());
            return StandInServer.ok(total);
        });

        server.route("POST", "facade/app/user/fans/list/{userId}", (p, body) -> StandInServer.ok(page(
                users(store, where(store, "follow", r -> p.get(0).equals(str(r, "followId"))), "userId", null), body)));
        server.route("POST", "facade/app/user/follow/list/{userId}", (p, body) -> {
            JsonObject q = StandInServer.parseObject(body);
            String keyword = q == null ? null : str(q, "keyword");
            return StandInServer.ok(page(users(store,
                    where(store, "follow", r -> p.get(0).equals(str(r, "userId"))), "followId", keyword), body));
        });
        server.route("POST", "facade/app/user/active/list/{userId}/{type}", (p, body) -> StandInServer.ok(page(
                "1".equals(p.get(1)) ? posts(store, p.get(0)) : "2".equals(p.get(1)) ? reads(store, p.get(0))
                        : "3".equals(p.get(1)) ? subscriptions(store, p.get(0)) : where(store, "userActive", r -> p.get(0).equals(str(r, "userId"))
                        && String.valueOf(num(r, "type")).equals(p.get(1))), body)));

        server.route("GET", "facade/app/version", (p, body) -> {
            JsonObject newest = null;
            for (JsonObject version : all(store, "appVersion")) {
                if (newest == null || num(version, "edit") > num(newest, "edit")) {
                    newest = version;
                }
            }
            return newest == null ? StandInServer.result(404, "暂无版本信息", null) : StandInServer.ok(newest);
        });
    }

    /**
     * The user centre's page 1: its banner title and two banners (the circle tab, publishing a
     * post), in the page config's shape {title, img[{src, url}]}; each banner's picture is a plain
     * colour kept as an upload on host, the server's. And a video upload with the My-page menu row
     * that plays it (app link bdy://route/fullPlayer).
     */
    public static void seed(StandInServer server, String host) {
        Store store = server.getStore();
        JsonArray banners = new JsonArray();
        String[][] links = {{"bdy://main?tab=6&sel=0", "FF8A3D"}, {"bdy://route/circleSave?type=0", "3D8AFF"}};
        for (String[] link : links) {
            JsonObject img = new JsonObject();
            img.addProperty("src", UploadEndpoints.save(store, host, "banner.png",
                    plainPicture(Integer.parseInt(link[1], 16)), 0, 0).get("url").getAsString());
            img.addProperty("url", link[0]);
            banners.add(img);
        }
        JsonObject config = new JsonObject();
        config.addProperty("title", "精彩活动");
        config.add("img", banners);
        JsonObject page = new JsonObject();
        page.addProperty("id", "1");
        page.addProperty("config", config.toString());
        store.save("page", page);
        // A video it holds, played full screen from the My page's menu row 全屏播放. The stand-in
        // has no encoder: the file is an MP4 header only, which Robolectric's player takes.
        JsonObject clip = UploadEndpoints.save(store, host, "clip.mp4",
                "\0\0\0\u0018ftypisom\0\0\u0002\0isommp41".getBytes(StandardCharsets.ISO_8859_1), 0, 0);
        JsonObject menu = new JsonObject();
        menu.addProperty("title", "视频");
        menu.addProperty("config", "{\"menu_ids\":[{\"icon\":\"\",\"title\":\"全屏播放\",\"link\":\"bdy://route/fullPlayer?uri="
                + URLEncoder.encode(str(clip, "url"), StandardCharsets.UTF_8) + "\"}]}");
        store.save("element", menu);
    }

    /** A PNG of one colour, 335 by 100 (the banners' ratio). */
    static byte[] plainPicture(int rgb) {
        BufferedImage image = new BufferedImage(335, 100, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    /** The sign-in row of the user as it stands today. */
    private static JsonObject signMission(Store store, String userId) {
        JsonObject sign = store.get("sign", userId);
        LocalDate today = LocalDate.now();
        LocalDate last = sign == null ? null : LocalDate.parse(str(sign, "lastDate"));
        boolean signedToday = today.equals(last);
        int streak = sign == null ? 0 : (int) num(sign, "streak");
        // A run goes on only from yesterday, and a full run starts over.
        int lastDay = signedToday ? streak
                : (today.minusDays(1).equals(last) && streak < SIGN_REWARDS.length ? streak : 0);
        JsonArray days = new JsonArray();
        for (int i = 0; i < SIGN_REWARDS.length; i++) {
            JsonObject item = new JsonObject();
            item.addProperty("signed", i < lastDay);
            item.addProperty("today", i == (signedToday ? lastDay - 1 : lastDay));
            item.addProperty("integral", SIGN_REWARDS[i]);
            days.add(item);
        }
        JsonObject mission = new JsonObject();
        mission.addProperty("lastDay", lastDay);
        mission.addProperty("todaySigned", signedToday);
        mission.add("list", days);
        return mission;
    }

    /** The user's integral record ({all, usable, today}), zeros for a user who has none. */
    private static JsonObject integral(Store store, String userId) {
        JsonObject record = store.get("integral", userId);
        JsonObject count = new JsonObject();
        count.addProperty("all", record == null ? 0 : num(record, "all"));
        count.addProperty("usable", record == null ? 0 : num(record, "usable"));
        boolean today = record != null && LocalDate.now().toString().equals(str(record, "todayDate"));
        count.addProperty("today", today ? num(record, "today") : 0);
        return count;
    }

    private static void addIntegral(Store store, String userId, int points) {
        JsonObject count = integral(store, userId);
        JsonObject record = new JsonObject();
        record.addProperty("id", userId);
        record.addProperty("all", num(count, "all") + points);
        record.addProperty("usable", num(count, "usable") + points);
        record.addProperty("today", num(count, "today") + points);
        record.addProperty("todayDate", LocalDate.now().toString());
        store.save("integral", record);
    }

    /**
     * The users the links point at (by the link's key field), narrowed to names with the keyword,
     * each with its fans count and whether the signed-in user follows it (follow 1).
     */
    private static List<JsonObject> users(Store store, List<JsonObject> links, String key, String keyword) {
        List<JsonObject> users = new ArrayList<>();
        String me = StandInServer.currentUserId(store);
        for (JsonObject link : links) {
            JsonObject user = store.get("user", str(link, key));
            if (user != null && (keyword == null || keyword.isEmpty()
                    || (str(user, "name") != null && str(user, "name").contains(keyword)))) {
                user.remove("accessToken");
                String id = str(user, "id");
                user.addProperty("fansNum", where(store, "follow", r -> id.equals(str(r, "followId"))).size());
                user.addProperty("follow", where(store, "follow",
                        r -> id.equals(str(r, "followId")) && str(r, "userId").equals(me)).isEmpty() ? 0 : 1);
                users.add(user);
            }
        }
        return users;
    }

    /** The user's circle posts, newest first, each with the app link that opens the post. */
    private static List<JsonObject> posts(Store store, String userId) {
        List<JsonObject> list = where(store, "circle", r -> userId.equals(str(r, "userId")));
        list.forEach(post -> post.addProperty("link", "bdy://route/circle?id=" + str(post, "id") + "&divcol=" + str(post, "divcol")));
        return list;
    }

    /** The articles the user read, the newest read first, each titled and with the app link that opens it. */
    private static List<JsonObject> reads(Store store, String userId) {
        List<JsonObject> list = where(store, "articleRead", r -> userId.equals(str(r, "userId")) && store.get("article", str(r, "articleId")) != null);
        for (JsonObject read : list) {
            JsonObject article = store.get("article", str(read, "articleId"));
            read.addProperty("title", str(article, "title"));
            read.addProperty("link", "bdy://route/article?article=" + URLEncoder.encode(article.toString(), StandardCharsets.UTF_8));
        }
        return list;
    }

    /** The user's subscriptions, newest first, each titled with its media account's or channel's name. */
    private static List<JsonObject> subscriptions(Store store, String userId) {
        List<JsonObject> list = where(store, "mediaSubscribe", r -> userId.equals(str(r, "userId")));
        for (JsonObject item : list) {
            JsonObject media = store.get("media", str(item, "mediaId"));
            item.addProperty("title", str(media == null ? store.get("channel", str(item, "mediaId")) : media, "name"));
        }
        return list;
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

    /** One page (body pageNum, pageSize; 1 and 10 when absent) of the list, in PageItem's shape. */
    private static JsonObject page(List<JsonObject> list, String body) {
        JsonObject q = StandInServer.parseObject(body);
        int pageNum = Math.max(1, q == null || !q.has("pageNum") ? 1 : q.get("pageNum").getAsInt());
        int size = q == null || !q.has("pageSize") || q.get("pageSize").getAsInt() < 1 ? 10 : q.get("pageSize").getAsInt();
        JsonArray records = new JsonArray();
        for (int i = (pageNum - 1) * size; i < Math.min(list.size(), pageNum * size); i++) {
            records.add(list.get(i));
        }
        JsonObject page = new JsonObject();
        page.add("records", records);
        page.addProperty("current", pageNum);
        page.addProperty("size", size);
        page.addProperty("total", list.size());
        page.addProperty("pages", (list.size() + size - 1) / size);
        return page;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static long num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsLong();
    }

    private static boolean bool(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }
}
