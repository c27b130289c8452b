// Stand-in for the backend's sign-in (the real server and its login endpoint are not here; the
// real path is not known): POST signin/api/login with body {"name": "..."} signs that user in. The
// first sign-in under a name creates the user (collection "user"); every sign-in gives the user a
// new access token and replies with the whole user, in the shape of bdconnector's User.
// The start registers it: SignInEndpoints.register(server).
package server;

import com.google.gson.JsonObject;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class SignInEndpoints {

    private SignInEndpoints() {
    }

    public static void register(StandInServer server) {
        Store store = server.getStore();
        // name -> user id
        Map<String, String> names = new ConcurrentHashMap<>();
        server.route("POST", "signin/api/login", (p, body) -> {
            JsonObject q = StandInServer.parseObject(body);
            String name = q == null || !q.has("name") || q.get("name").isJsonNull()
                    ? "" : q.get("name").getAsString().trim();
            if (name.isEmpty()) {
                return StandInServer.result(400, "请输入用户名", null);
            }
            synchronized (names) {
                JsonObject user = names.containsKey(name) ? store.get("user", names.get(name)) : null;
                if (user == null) {
                    user = new JsonObject();
                    user.addProperty("name", name);
                    user.addProperty("showName", name);
                }
                user.addProperty("accessToken", UUID.randomUUID().toString());
                user.addProperty("lastLandingTime", System.currentTimeMillis());
                user = store.save("user", user);
                names.put(name, user.get("id").getAsString());
                return StandInServer.ok(user);
            }
        });
    }
}
