// Stand-in for the app's backend (its server cannot be had): a small HTTP server on loopback, built
// on the JDK's com.sun.net.httpserver, keeping its data in memory (Store). It answers the paths the
// app's Retrofit interfaces call with JSON in the app's Result shape {code, msg, data}: code 200 on
// success, another code with a msg when the request cannot be done (404 no such record, 400 a body
// that is not what the endpoint needs). A path it does not serve gets HTTP 404.
// The services register themselves (SignInEndpoints, MyPageEndpoints, UploadEndpoints,
// OfficeEndpoints, CircleEndpoints, RegionEndpoints, LiveEndpoints, CasterEndpoints, HomeEndpoints,
// NewsEndpoints, ThemeCircleEndpoints; startAll sets them all up, for main and the start command);
// collection() serves a list/save/delete collection. A handler reads the request's query string, raw body and
// headers through query(), rawBody() and header(); files() serves stored bytes under a path.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;

public class StandInServer {

    /** What an endpoint gets: the path's {placeholders} in order, and the request body. */
    public interface Handler {
        JsonObject handle(List<String> pathParams, String body);
    }

    private static final class Route {
        final String method;
        final String[] segments;
        final Handler handler;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.segments = pattern.split("/");
            this.handler = handler;
        }

        /** The placeholder values when the path matches, else null. */
        List<String> match(String method, String[] path) {
            if (!this.method.equals(method) || path.length != segments.length) {
                return null;
            }
            List<String> params = new ArrayList<>();
            for (int i = 0; i < segments.length; i++) {
                if (segments[i].startsWith("{")) {
                    params.add(path[i]);
                } else if (!segments[i].equals(path[i])) {
                    return null;
                }
            }
            return params;
        }
    }

    /** The request being handled on this thread, and its body. */
    private static final ThreadLocal<HttpExchange> exchanges = new ThreadLocal<>();
    private static final ThreadLocal<byte[]> bodies = new ThreadLocal<>();

    private final Store store = new Store();
    private final List<Route> routes = new ArrayList<>();
    private final Map<String, Function<String, byte[]>> fileSources = new LinkedHashMap<>();
    private final Map<String, Function<String, String>> redirects = new LinkedHashMap<>();
    private final List<Runnable> stopHooks = new ArrayList<>();
    private HttpServer http;
    private ExecutorService executor;

    public StandInServer() {
    }

    public Store getStore() {
        return store;
    }

    /** Serves METHOD on the path pattern (segments in braces match any one segment). */
    public void route(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, handler));
    }

    /**
     * The usual trio of a collection of the backend under base: POST base/list (body pageNum,
     * pageSize: one page, newest first), POST base/save (body: the record, inserted or replaced by
     * id; the reply holds it with its id), POST base/delete/{id}.
     */
    public void collection(String base, String name) {
        route("POST", base + "/list", (p, body) -> {
            JsonObject q = parseObject(body);
            if (q == null) {
                return result(400, "参数错误", null);
            }
            return ok(store.page(name, intOr(q, "pageNum", 1), intOr(q, "pageSize", 10)));
        });
        route("POST", base + "/save", (p, body) -> {
            JsonObject record = parseObject(body);
            if (record == null) {
                return result(400, "参数错误", null);
            }
            return ok(store.save(name, record));
        });
        route("POST", base + "/delete/{id}", (p, body) -> store.delete(name, p.get(0))
                ? ok(null) : result(404, "记录不存在", null));
    }

    /** Serves GET prefix/REST with the bytes source gives for REST (null: HTTP 404). */
    public void files(String prefix, Function<String, byte[]> source) {
        fileSources.put("/" + prefix + "/", source);
    }

    /** The query parameter of the request being handled, decoded, or null. */
    public static String query(String name) {
        String raw = exchanges.get().getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8).equals(name)) {
                return eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    /** The body of the request being handled, as sent. */
    public static byte[] rawBody() {
        return bodies.get();
    }

    /** A header of the request being handled, or null. */
    public static String header(String name) {
        return exchanges.get().getRequestHeaders().getFirst(name);
    }

    /** One page of the list in PageItem's shape; pageNum counts from 1, a pageSize below 1 is 10. */
    public static JsonObject page(List<JsonObject> records, int pageNum, int pageSize) {
        int size = pageSize < 1 ? 10 : pageSize;
        int current = Math.max(pageNum, 1);
        long from = (long) (current - 1) * size;
        com.google.gson.JsonArray list = new com.google.gson.JsonArray();
        for (long i = from; i < Math.min(records.size(), from + size); i++) {
            list.add(records.get((int) i));
        }
        JsonObject page = new JsonObject();
        page.add("records", list);
        page.addProperty("current", current);
        page.addProperty("size", size);
        page.addProperty("total", records.size());
        page.addProperty("pages", (records.size() + size - 1) / size);
        return page;
    }

    /** The id of the user whose access token the request carries ("token" header), or null. */
    public static String currentUserId(Store store) {
        String token = header("token");
        if (token == null || token.isEmpty()) {
            return null;
        }
        for (com.google.gson.JsonElement e : store.page("user", 1, Integer.MAX_VALUE).getAsJsonArray("records")) {
            JsonObject user = e.getAsJsonObject();
            if (user.has("accessToken") && token.equals(user.get("accessToken").getAsString())) {
                return user.get("id").getAsString();
            }
        }
        return null;
    }

    /** Starts listening on any free port of 127.0.0.1 and returns it. */
    public int start() throws IOException {
        return start(0);
    }

    /** Starts listening on 127.0.0.1; port 0 takes any free port. Returns the port. */
    public synchronized int start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool();
        http.setExecutor(executor);
        http.createContext("/", this::serve);
        http.start();
        return http.getAddress().getPort();
    }

    /**
     * Answers a request under the path prefix with a 307 to the URL the function makes of its query
     * string (the live chat socket lives on its own port).
     */
    public void redirect(String prefix, Function<String, String> target) {
        redirects.put(prefix, target);
    }

    /** Runs when the stand-in stops (a service's own listener closes with it). */
    public void onStop(Runnable hook) {
        stopHooks.add(hook);
    }

    public synchronized void stop() {
        for (Runnable hook : stopHooks) {
            hook.run();
        }
        if (http != null) {
            http.stop(0);
            executor.shutdownNow();
            http = null;
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String[] segments = path.replaceAll("^/+|/+$", "").split("/");
            byte[] raw = exchange.getRequestBody().readAllBytes();
            String body = new String(raw, StandardCharsets.UTF_8);
            exchanges.set(exchange);
            bodies.set(raw);
            for (Map.Entry<String, Function<String, String>> redirect : redirects.entrySet()) {
                if (path.startsWith(redirect.getKey())) {
                    exchange.getResponseHeaders().set("Location", redirect.getValue().apply(exchange.getRequestURI().getRawQuery()));
                    exchange.sendResponseHeaders(307, -1);
                    return;
                }
            }
            for (Map.Entry<String, Function<String, byte[]>> source : fileSources.entrySet()) {
                if (path.startsWith(source.getKey())) {
                    byte[] bytes = source.getValue().apply(path.substring(source.getKey().length()));
                    exchange.sendResponseHeaders(bytes == null ? 404 : 200, bytes == null ? -1 : bytes.length);
                    try (OutputStream out = exchange.getResponseBody()) {
                        out.write(bytes == null ? new byte[0] : bytes);
                    }
                    return;
                }
            }
            for (Route route : routes) {
                List<String> params = route.match(exchange.getRequestMethod(), segments);
                if (params != null) {
                    send(exchange, 200, new Gson().toJson(route.handler.handle(params, body)));
                    return;
                }
            }
            send(exchange, 404, "no such path: " + path);
        } catch (RuntimeException e) {
            send(exchange, 500, String.valueOf(e));
        } finally {
            exchanges.remove();
            bodies.remove();
            exchange.close();
        }
    }

    public static JsonObject ok(JsonElement data) {
        return result(200, "成功", data);
    }

    public static JsonObject result(int code, String msg, JsonElement data) {
        JsonObject r = new JsonObject();
        r.addProperty("code", code);
        r.addProperty("msg", msg);
        r.add("data", data);
        return r;
    }

    /** The body as a JSON object, or null when it is not one. */
    public static JsonObject parseObject(String body) {
        try {
            JsonElement e = JsonParser.parseString(body);
            return e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static int intOr(JsonObject o, String key, int fallback) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? fallback : e.getAsInt();
    }

    private static void send(HttpExchange exchange, int status, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type",
                status == 200 ? "application/json; charset=utf-8" : "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Runs the stand-in until the process ends: args[0] is the port (default 8080). */
    public static void main(String[] args) throws IOException {
        StandInServer server = startAll(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stand-in server on " + server.host());
    }

    /**
     * Every service registered and seeded, listening on 127.0.0.1 (port 0: any free one): what main
     * and the start command serve.
     */
    public static StandInServer startAll(int port) throws IOException {
        StandInServer server = new StandInServer();
        SignInEndpoints.register(server);
        MyPageEndpoints.register(server);
        UploadEndpoints.register(server);
        OfficeEndpoints.register(server);
        CircleEndpoints.register(server);
        RegionEndpoints.register(server);
        LiveEndpoints.register(server);
        CasterEndpoints.register(server);
        HomeEndpoints.register(server);
        NewsEndpoints.register(server);
        ThemeCircleEndpoints.register(server);
        String host = "127.0.0.1:" + server.start(port);
        MyPageEndpoints.seed(server, host);
        OfficeEndpoints.seed(server, host);
        CircleEndpoints.seed(server);
        LiveEndpoints.seed(server);
        HomeEndpoints.seed(server);
        NewsEndpoints.seed(server);
        ThemeCircleEndpoints.seed(server, host);
        return server;
    }

    /** The address it listens on, host:port. */
    public synchronized String host() {
        return "127.0.0.1:" + http.getAddress().getPort();
    }
}
