// Stand-in for the backend's sign-in (the real server and its login endpoint are not here; the
// real path is not known): POST signin/api/login with body {"name": "..."} signs that user in. A
// name no stored user has (collection "user", seeded ones too) creates the user; every sign-in gives
// the user a new access token and replies with the whole user, in the shape of bdconnector's User.
// The start registers it: SignInEndpoints.register(server).
package server;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.UUID;

public final class SignInEndpoints {

    private SignInEndpoints() {
    }

    public static void register(StandInServer server) {
        Store store = server.getStore();
        server.route("POST", "signin/api/login", (p, body) -> {
            JsonObject q = StandInServer.parseObject(body);
            String name = q == null || !q.has("name") || q.get("name").isJsonNull()
                    ? "" : q.get("name").getAsString().trim();
            if (name.isEmpty()) {
                return StandInServer.result(400, "请输入用户名", null);
            }
            synchronized (store) {
                List<JsonObject> same = store.where("user", u -> u.has("name") && name.equals(u.get("name").getAsString()));
                JsonObject user = same.isEmpty() ? null : same.get(0);
                if (user == null) {
                    user = new JsonObject();
                    user.addProperty("name", name);
                    user.addProperty("showName", name);
                }
                user.addProperty("accessToken", UUID.randomUUID().toString());
                user.addProperty("lastLandingTime", System.currentTimeMillis());
                user = store.save("user", user);
                return StandInServer.ok(user);
            }
        });
    }
}
