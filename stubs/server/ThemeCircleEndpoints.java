// Stand-in for the backend's theme circle service, which the older circle module (com.selveno.bdcircle,
// through c2.CircleThemeApi) calls. Collections:
//   theme        the posts (shaped like CircleTheme): circleId, name, content, type 0 text (an
//                article) / 1 pictures (img: comma-separated urls) / 2 video (video, videoCover),
//                status 1 passed review (0 waiting), recommend 1 hot, userId, userName, createTime
//   themeCircle  the circles {name, cover, describes}
//   themePage    a page's settings by page id {config}
// Likes and comments are CircleEndpoints' records (like {userId, themeId}, comment {themeId,
// parentId, ...}); CircleEndpoints also serves circle/api/theme/approve, /comment and /delete for
// these posts. Of the paths below the project gives none: circle/api/theme/list,
// circle/api/theme/one/{id}/{divcol}, circle/api/circle/one/{id} and circle/api/page/one are this
// stand-in's own. The main page's banner element is an element of page 3 (MyPageEndpoints serves
// facade/app/elements/page, HomeEndpoints the banners).
// The start registers it: ThemeCircleEndpoints.register(server), then ThemeCircleEndpoints.seed(server, host).
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class ThemeCircleEndpoints {

    /** The page id of the theme circle's main page. */
    public static final String MAIN_PAGE = "3";

    private ThemeCircleEndpoints() {
    }

    public static void register(StandInServer server) {
        Store store = server.getStore();
        server.route("POST", "circle/api/theme/list", (p, body) -> {
            JsonObject q = StandInServer.parseObject(body);
            if (q == null) {
                return StandInServer.result(400, "参数错误", null);
            }
            String me = StandInServer.currentUserId(store);
            List<String> circles = split(str(q, "circleId"));
            List<String> types = split(str(q, "type"));
            List<JsonObject> posts = store.where("theme", t -> num(t, "status") == num(q, "status")
                    && (circles.isEmpty() || circles.contains(str(t, "circleId")))
                    && (types.isEmpty() || types.contains(str(t, "type")))
                    && (!"1".equals(str(q, "recommend")) || num(t, "recommend") == 1));
            Collections.reverse(posts);
            List<JsonObject> views = new ArrayList<>();
            posts.forEach(t -> views.add(view(store, t, me)));
            return StandInServer.ok(StandInServer.page(views, (int) num(q, "pageNum"), (int) num(q, "pageSize")));
        });
        server.route("GET", "circle/api/theme/one/{id}/{divcol}", (p, body) -> {
            JsonObject post = store.get("theme", p.get(0));
            if (post == null) {
                return StandInServer.result(404, "内容不存在", null);
            }
            post.addProperty("click", Math.max(0, num(post, "click")) + 1);
            return StandInServer.ok(view(store, store.save("theme", post), StandInServer.currentUserId(store)));
        });
        server.route("GET", "circle/api/circle/one/{id}", (p, body) -> {
            JsonObject circle = store.get("themeCircle", p.get(0));
            if (circle == null) {
                return StandInServer.result(404, "圈子不存在", null);
            }
            circle.addProperty("themeNum", store.where("theme", t -> p.get(0).equals(str(t, "circleId"))).size());
            return StandInServer.ok(circle);
        });
        server.route("GET", "circle/api/page/one", (p, body) -> {
            JsonObject page = store.get("themePage", String.valueOf(StandInServer.query("pageId")));
            return page == null ? StandInServer.result(404, "页面不存在", null) : StandInServer.ok(page);
        });
    }

    /**
     * Two circles with picture, article (the first with a video) and video posts (one more waiting
     * for review), the main page's
     * tabs (圈子 over both circles, 热门, 最新) and its banner element, and the My-page menu rows
     * 主题圈子 (app link bdy://route/themeCircle), 摄影圈论坛 and 摄影圈图文 (that circle's lists of
     * type 3 and 5); the pictures and the video are uploads on host.
     */
    public static void seed(StandInServer server, String host) {
        Store store = server.getStore();
        String[] pics = new String[3];
        for (int i = 0; i < pics.length; i++) {
            pics[i] = UploadEndpoints.save(store, host, "pic" + i + ".png",
                    MyPageEndpoints.plainPicture(new int[]{0x4CAF50, 0x2196F3, 0xFF9800}[i]), 0, 0).get("url").getAsString();
        }
        String photo = circle(store, "摄影圈", "随手拍下家乡", pics[1]);
        String food = circle(store, "美食圈", "家乡的味道", pics[2]);
        String video = UploadEndpoints.save(store, host, "clip.mp4", "video bytes".getBytes(), 0, 0).get("url").getAsString();
        for (int i = 1; i <= 12; i++) {
            int type = i % 3 == 0 ? 2 : i % 3 == 1 ? 1 : 0;
            post(store, i <= 9 ? photo : food, type, "第" + i + "篇" + (type == 2 ? "视频" : type == 1 ? "图片" : "文章"),
                    type == 0 ? "村里的新鲜事，第" + i + "篇文章的正文。" : "", type == 1 ? pics[0] + "," + pics[1] + "," + pics[2] : "",
                    type == 2 || i == 5 ? video : "", type == 2 || i == 5 ? pics[i % 3] : "", i % 4 == 0 ? 1 : 0, 1);
        }
        post(store, food, 1, "待审核的图片", "", pics[0], "", "", 1, 0);
        JsonObject page = new JsonObject();
        page.addProperty("id", MAIN_PAGE);
        page.addProperty("config", "{\"tag\":[{\"id\":3,\"name\":\"圈子\"},{\"id\":2,\"name\":\"热门\"},{\"id\":4,\"name\":\"最新\"}],"
                + "\"ids\":\"" + photo + "," + food + "\"}");
        store.save("themePage", page);
        String banners = HomeEndpoints.save(store, "banner", "{\"title\":\"摄影大赛\",\"pic\":\"" + pics[1] + "\",\"link\":\"\"}")
                + "," + HomeEndpoints.save(store, "banner", "{\"title\":\"美食节\",\"pic\":\"" + pics[2] + "\",\"link\":\"\"}");
        HomeEndpoints.save(store, "element", "{\"pageId\":" + MAIN_PAGE + ",\"elementid\":1,\"config\":\"{\\\"banner_ids\\\":\\\""
                + banners + "\\\"}\"}");
        HomeEndpoints.save(store, "element", "{\"elementid\":0,\"title\":\"主题圈\",\"config\":\"{\\\"menu_ids\\\":"
                + "[" + row("主题圈子", "bdy://route/themeCircle") + ","
                + row("摄影圈论坛", "bdy://route/themeCircle?type=3&id=" + photo) + ","
                + row("摄影圈图文", "bdy://route/themeCircle?type=5&id=" + photo) + "]}\"}");
    }

    private static String circle(Store store, String name, String describes, String cover) {
        JsonObject circle = new JsonObject();
        circle.addProperty("name", name);
        circle.addProperty("describes", describes);
        circle.addProperty("cover", cover);
        return store.save("themeCircle", circle).get("id").getAsString();
    }

    /** A My-page menu row (title, link) as the menu element's config holds it. */
    private static String row(String title, String link) {
        return "{\\\"icon\\\":\\\"\\\",\\\"title\\\":\\\"" + title + "\\\",\\\"link\\\":\\\"" + link + "\\\"}";
    }

    private static void post(Store store, String circleId, int type, String name, String content, String img,
                             String video, String cover, int recommend, int status) {
        JsonObject post = new JsonObject();
        post.addProperty("circleId", circleId);
        post.addProperty("circleName", str(store.get("themeCircle", circleId), "name"));
        post.addProperty("divcol", "1");
        post.addProperty("type", type);
        post.addProperty("name", name);
        post.addProperty("content", content);
        post.addProperty("img", img);
        post.addProperty("video", video);
        post.addProperty("videoCover", cover);
        post.addProperty("recommend", recommend);
        post.addProperty("status", status);
        post.addProperty("userId", "circle-friend");
        post.addProperty("userName", "圈友");
        post.addProperty("createTime", System.currentTimeMillis());
        store.save("theme", post);
    }

    /**
     * A post as the signed-in user sees it: its likes and comments counted, and whether they like it.
     */
    private static JsonObject view(Store store, JsonObject post, String me) {
        JsonObject v = post.deepCopy();
        String id = str(post, "id");
        v.addProperty("likes", store.where("like", l -> id.equals(str(l, "themeId"))).size());
        v.addProperty("comment", store.where("comment", c -> id.equals(str(c, "themeId"))).size());
        v.addProperty("myLike", me != null && !store.where("like", l -> id.equals(str(l, "themeId"))
                && me.equals(str(l, "userId"))).isEmpty() ? 1 : 0);
        return v;
    }

    private static List<String> split(String list) {
        return list.isEmpty() ? Collections.emptyList() : Arrays.asList(list.split(","));
    }

    private static long num(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsLong();
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
