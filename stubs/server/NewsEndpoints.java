// Stand-in for the backend's news services (the real server is not here and the first commit gives
// none of these paths, so they are this stand-in's own): an article's comments (a page at a time)
// and readers, similar articles, a column's or an element's articles, the articles of a day and the
// days with news, a programme's month, the recommended channels, a channel and its subscription.
//   article     {title, channelid/channelId, pubtime/publishedTime, covers/coverPath, url, urlType}
//   comment     {subject, uname, headpic, content, createtime}       -> newest first
//   articleRead {articleId, userId, nickName, readTime}
//   channel     {name, columnName, columnId, icon, description, count, parent}; a channel's
//               subscriptions are its media account's (mediaSubscribe), so a channel whose id is a
//               media account's is that account's channel
// The start registers it: NewsEndpoints.register(server), then NewsEndpoints.seed(server), after
// HomeEndpoints (it adds a channel page and media accounts' channels to that seed).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public final class NewsEndpoints {

    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    private NewsEndpoints() {
    }

    public static void register(StandInServer server) {
        Store store = server.getStore();
        server.route("GET", "facade/app/comment/list", (p, body) -> {
            String subject = StandInServer.query("subject");
            List<JsonObject> found = store.where("comment", c -> str(c, "subject").equals(subject));
            found.sort(Comparator.comparingLong((JsonObject c) -> c.get("createtime").getAsLong()).reversed());
            return StandInServer.ok(HomeEndpoints.slice(found, HomeEndpoints.intQuery("page", 1) - 1, HomeEndpoints.intQuery("size", 10)));
        });
        server.route("GET", "facade/app/article/read/{id}", (p, body) -> {
            if (store.get("article", p.get(0)) == null) {
                return StandInServer.result(404, "文章不存在", null);
            }
            String user = StandInServer.currentUserId(store);
            if (user != null && store.where("articleRead", r -> p.get(0).equals(str(r, "articleId")) && user.equals(str(r, "userId"))).isEmpty()) {
                JsonObject read = new JsonObject();
                read.addProperty("articleId", p.get(0));
                read.addProperty("userId", user);
                read.addProperty("nickName", str(store.get("user", user), "name"));
                read.addProperty("readTime", System.currentTimeMillis());
                store.save("articleRead", read);
            }
            JsonObject reads = new JsonObject();
            reads.add("read", HomeEndpoints.toArray(store.where("articleRead", r -> p.get(0).equals(str(r, "articleId")))));
            reads.add("unread", new JsonArray());
            return StandInServer.ok(reads);
        });
        server.route("GET", "facade/app/article/similar", (p, body) -> {
            JsonObject article = store.get("article", String.valueOf(StandInServer.query("id")));
            if (article == null) {
                return StandInServer.result(404, "文章不存在", null);
            }
            boolean needpic = "true".equals(StandInServer.query("needpic"));
            List<JsonObject> found = store.where("article", a -> str(a, "channelid").equals(str(article, "channelid"))
                    && !str(a, "id").equals(str(article, "id")) && (!needpic || !str(a, "covers").isEmpty()));
            Collections.shuffle(found);
            return StandInServer.ok(HomeEndpoints.slice(found, 0, HomeEndpoints.intQuery("size", 4)));
        });
        server.route("GET", "facade/app/column/articles", (p, body) ->
                StandInServer.ok(HomeEndpoints.toArray(newest(store, StandInServer.query("columnId")))));
        server.route("GET", "facade/app/element/articles", (p, body) -> {
            List<JsonObject> found = newest(store, StandInServer.query("channelId"));
            if ("true".equals(StandInServer.query("needpic"))) {
                found.removeIf(a -> str(a, "covers").isEmpty());
            }
            if (HomeEndpoints.intQuery("orderType", 1) == 2) {
                Collections.shuffle(found);
            }
            return StandInServer.ok(HomeEndpoints.slice(found, 0, HomeEndpoints.intQuery("size", 10)));
        });
        server.route("GET", "facade/app/article/date", (p, body) -> {
            String date = StandInServer.query("date");
            List<JsonObject> found = newest(store, StandInServer.query("columnId"));
            found.removeIf(a -> !day(a.get("pubtime").getAsLong()).equals(date));
            return StandInServer.ok(HomeEndpoints.slice(found, HomeEndpoints.intQuery("page", 1) - 1, HomeEndpoints.intQuery("size", 10)));
        });
        server.route("GET", "facade/app/news/dates", (p, body) -> {
            List<JsonObject> articles = newest(store, StandInServer.query("columnId"));
            Calendar day = Calendar.getInstance();
            try {
                day.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).parse(StandInServer.query("date")));
            } catch (Exception e) {
                return StandInServer.result(400, "日期错误", null);
            }
            day.add(Calendar.DAY_OF_MONTH, -6);
            JsonArray dates = new JsonArray();
            for (int i = 0; i < 7; i++, day.add(Calendar.DAY_OF_MONTH, 1)) {
                String text = day(day.getTimeInMillis());
                JsonObject date = new JsonObject();
                date.addProperty("date", text);
                date.addProperty("day", day.get(Calendar.DAY_OF_MONTH));
                date.addProperty("week", "星期" + WEEK[day.get(Calendar.DAY_OF_WEEK) - 1]);
                date.addProperty("weekShort", WEEK[day.get(Calendar.DAY_OF_WEEK) - 1]);
                date.addProperty("count", articles.stream().filter(a -> day(a.get("pubtime").getAsLong()).equals(text)).count());
                dates.add(date);
            }
            return StandInServer.ok(dates);
        });
        server.route("GET", "facade/app/program/month", (p, body) -> {
            String month = StandInServer.query("month");
            List<JsonObject> articles = newest(store, StandInServer.query("programId"));
            Collections.reverse(articles);
            JsonArray days = new JsonArray();
            List<String> seen = new ArrayList<>();
            for (JsonObject article : articles) {
                String date = day(article.get("pubtime").getAsLong());
                if (date.startsWith(month + "-") && !seen.contains(date)) {
                    seen.add(date);
                    JsonObject item = new JsonObject();
                    item.addProperty("date", date);
                    item.add("articles", article);
                    days.add(item);
                }
            }
            return StandInServer.ok(days);
        });
        server.route("GET", "facade/app/channel/commend", (p, body) -> {
            String column = StandInServer.query("columnId");
            return StandInServer.ok(HomeEndpoints.toArray(store.where("channel", c -> str(c, "parent").equals(column))));
        });
        server.route("GET", "facade/app/channel/list", (p, body) -> {
            JsonArray rows = new JsonArray();
            String ids = StandInServer.query("ids");
            for (String id : ids == null ? new String[0] : ids.split(",")) {
                JsonObject channel = store.get("channel", id.trim());
                if (channel != null) {
                    JsonObject row = new JsonObject();
                    row.addProperty("title", str(channel, "name"));
                    row.addProperty("channelId", channel.get("id").getAsInt());
                    rows.add(row);
                }
            }
            return StandInServer.ok(rows);
        });
        server.route("GET", "facade/app/channel/info/{id}", (p, body) -> {
            JsonObject channel = store.get("channel", p.get(0));
            if (channel == null) {
                return StandInServer.result(404, "频道不存在", null);
            }
            String user = StandInServer.currentUserId(store);
            channel.addProperty("subscribe", user != null && !subscriptions(store, p.get(0), user).isEmpty());
            return StandInServer.ok(channel);
        });
        server.route("POST", "facade/app/channel/subscribe/{id}", (p, body) -> {
            String user = StandInServer.currentUserId(store);
            if (user == null) {
                return StandInServer.result(401, "请先登录", null);
            }
            if (store.get("channel", p.get(0)) == null) {
                return StandInServer.result(404, "频道不存在", null);
            }
            boolean subscribe = "true".equals(StandInServer.query("subscribe"));
            List<JsonObject> mine = subscriptions(store, p.get(0), user);
            if (!subscribe) {
                mine.forEach(s -> store.delete("mediaSubscribe", str(s, "id")));
            } else if (mine.isEmpty()) {
                JsonObject subscription = new JsonObject();
                subscription.addProperty("mediaId", p.get(0));
                subscription.addProperty("userId", user);
                store.save("mediaSubscribe", subscription);
            }
            return StandInServer.ok(new JsonPrimitive(subscribe));
        });
    }

    private static List<JsonObject> subscriptions(Store store, String channel, String user) {
        return store.where("mediaSubscribe", s -> channel.equals(str(s, "mediaId")) && user.equals(str(s, "userId")));
    }

    /** The column's articles, newest first. */
    private static List<JsonObject> newest(Store store, String column) {
        List<JsonObject> found = store.where("article", a -> str(a, "channelid").equals(String.valueOf(column)));
        found.sort(Comparator.comparingLong((JsonObject a) -> a.has("pubtime") ? a.get("pubtime").getAsLong() : 0).reversed());
        return found;
    }

    private static String day(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(millis);
    }




    private static String str(JsonObject o, String name) {
        return o != null && o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
    }

    /**
     * The home's 新闻 channel tab (page type 1) whose elements are the news views 50-57, its
     * articles over the last days (the first with twelve comments), the channel 融媒直播 (the media
     * account 市融媒's channel, so its subscription is the account's) with a live article, a second
     * recommended channel, two short-play channels with their short videos, and the top links and
     * the floating picture's link to the anchor's tabs.
     */
    public static void seed(StandInServer server) {
        Store store = server.getStore();
        JsonObject page = json("{\"title\":\"新闻\",\"type\":1,\"commended\":1,\"position\":5}");
        String news = store.save("page", page).get("id").getAsString();
        long now = System.currentTimeMillis();
        long dayMs = 24L * 3600 * 1000;
        String first = null;
        for (int i = 1; i <= 9; i++) {
            String id = article(store, news, "要闻" + i, "cover" + i + ".jpg", now - (i - 1) / 3 * dayMs - i * 60000L, "", 0);
            first = first == null ? id : first;
        }
        for (int i = 1; i <= 12; i++) {
            HomeEndpoints.save(store, "comment", "{\"subject\":\"" + first + "\",\"uname\":\"读者" + i + "\",\"headpic\":\"\",\"content\":\"评论" + i
                    + "\",\"createtime\":" + (now - i * 1000L) + "}");
        }
        List<JsonObject> medias = store.where("media", m -> "市融媒".equals(str(m, "name")));
        String live = medias.isEmpty() ? null : str(medias.get(0), "id");
        JsonObject channel = json("{\"name\":\"融媒直播\",\"columnName\":\"融媒直播\",\"icon\":\"\",\"description\":\"全天直播\",\"count\":1234,\"type\":1,\"parent\":" + news + "}");
        channel.addProperty("id", live);
        channel.addProperty("columnId", Integer.parseInt(store.save("channel", channel).get("id").getAsString()));
        store.save("channel", channel);
        article(store, live, "融媒直播间", "live.jpg", now, "live/stream.m3u8", 1);
        article(store, live, "昨日节目", "old.jpg", now - dayMs, "replay/1.mp4", 0);
        String rural = channel(store, "{\"name\":\"乡村频道\",\"columnName\":\"乡村频道\",\"icon\":\"\",\"description\":\"乡村的新面貌\",\"count\":88,\"type\":1,\"parent\":" + news + "}");
        article(store, rural, "乡村新貌", "rural.jpg", now, "", 0);
        String short1 = channel(store, "{\"name\":\"短剧一\",\"columnName\":\"短剧一\",\"icon\":\"\",\"type\":2}");
        String short2 = channel(store, "{\"name\":\"短剧二\",\"columnName\":\"短剧二\",\"icon\":\"\",\"type\":2}");
        for (int i = 1; i <= 3; i++) {
            article(store, short1, "短剧一 第" + i + "集", "s1.jpg", now - i * 60000L, "video/short1-" + i + ".mp4", 0);
        }
        article(store, short2, "短剧二 第1集", "s2.jpg", now, "video/short2-1.mp4", 0);
        String link = "bdy://route/fictionAnchor";
        int n = Integer.parseInt(news);
        HomeEndpoints.element(store, n, 50, "推荐阅读", 0, "{\"channelId\":" + news + ",\"count\":6,\"showTitle\":true,\"showMore\":true,\"style\":2,\"title\":\"推荐阅读\"}");
        HomeEndpoints.element(store, n, 51, null, "{\"type\":0,\"channel_id\":" + news + ",\"total_count\":6,\"show_count\":1,\"pic\":\"\"}");
        HomeEndpoints.element(store, n, 52, "每日新闻", 0, "{\"columnId\":" + news + ",\"cover\":\"\"}");
        StringBuilder tops = new StringBuilder();
        for (int i = 1; i <= 5; i++) {
            tops.append(i == 1 ? "" : ",").append("{\"pic\":\"\",\"text\":\"热点").append(i).append("\",\"link\":\"").append(link).append("\"}");
        }
        HomeEndpoints.element(store, n, 53, null, "{\"list\":[" + tops + "]}");
        HomeEndpoints.element(store, n, 54, null, "{\"columnId\":" + live + "}");
        HomeEndpoints.element(store, n, 55, "推荐频道", 0, "{\"columnId\":" + news + "}");
        HomeEndpoints.element(store, n, 56, null, "{\"list\":[{\"columnId\":" + short1 + ",\"columnName\":\"短剧一\",\"icon\":\"\"},{\"columnId\":" + short2
                + ",\"columnName\":\"短剧二\",\"icon\":\"\"}]}");
        HomeEndpoints.element(store, n, 57, null, "{\"id\":1,\"icon\":\"\",\"picType\":3,\"link\":\"" + link + "\",\"show\":1}");
    }

    private static String article(Store store, String column, String title, String cover, long time, String url, int urlType) {
        JsonObject article = new JsonObject();
        article.addProperty("title", title);
        article.addProperty("source", "融媒");
        article.addProperty("content", title + "的正文");
        article.addProperty("channelid", column);
        article.addProperty("channelId", Integer.parseInt(column));
        article.addProperty("covers", cover);
        article.addProperty("coverPath", cover);
        article.addProperty("pubtime", time);
        article.addProperty("publishedTime", time);
        article.addProperty("url", url);
        article.addProperty("urlType", urlType);
        article.addProperty("divcol", column);
        return store.save("article", article).get("id").getAsString();
    }

    private static String channel(Store store, String json) {
        JsonObject channel = store.save("channel", json(json));
        channel.addProperty("columnId", channel.get("id").getAsInt());
        return store.save("channel", channel).get("id").getAsString();
    }

    private static JsonObject json(String text) {
        return JsonParser.parseString(text).getAsJsonObject();
    }
}
