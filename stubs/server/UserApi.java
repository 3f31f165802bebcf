// Part of the stand-in for the app's backend server (see StubServer.java).
package server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Start adverts, login and user info. State keys: "adverts", "users". */
public class UserApi {
    /** GetUserInfo.aspx "type" values; other areas add theirs with infoType(). */
    private static final Map<String, Route> INFO_TYPES = new ConcurrentHashMap<>();

    static void register(StubServer s) {
        s.route("/Interfaces/V1/getAdStart.aspx", req -> adverts(s));
        s.route("/Interfaces/V1/Login.aspx", req -> login(s, req));
        infoType("getUserInfo", req -> {
            ObjectNode u = loggedIn(s, req);
            return u == null ? StubServer.fail("请重新登录") : StubServer.ok(userData(u));
        });
        s.route("/Interfaces/V1/GetUserInfo.aspx", req -> {
            Route r = INFO_TYPES.get(req.param("type", ""));
            return r == null ? StubServer.fail("unknown type") : r.handle(req);
        });
    }

    /** Adds a handler for a "type" of /Interfaces/V1/GetUserInfo.aspx. */
    public static void infoType(String type, Route handler) {
        INFO_TYPES.put(type, handler);
    }

    private static Object adverts(StubServer s) {
        ArrayNode list = StubServer.MAPPER.createArrayNode();
        for (JsonNode a : s.state().path("adverts")) {
            list.addObject().put("ADVER_PATH", a.path("ADVER_PATH").asText());
        }
        return StubServer.ok(list);
    }

    private static Object login(StubServer s, Request req) {
        String phone = req.param("phone");
        String password = req.param("password");
        if (!req.has("phone") || !req.has("password")) return StubServer.fail("请输入手机号和密码");
        for (JsonNode n : s.state().path("users")) {
            if (phone.equals(n.path("USER_PHONE").asText()) && password.equals(n.path("password").asText())) {
                ObjectNode u = (ObjectNode) n;
                u.put("USER_TOKENS", StubServer.randomHex(16));
                return StubServer.ok(userData(u), "登录成功");
            }
        }
        return StubServer.fail("手机号或密码错误");
    }

    /** The user with this USERID, or null. */
    public static ObjectNode user(StubServer s, String userId) {
        for (JsonNode n : s.state().path("users")) {
            if (n.path("USERID").asText().equals(userId)) return (ObjectNode) n;
        }
        return null;
    }

    /** The user whose USERID and USER_TOKENS match the request's userId and token params, or null. */
    public static ObjectNode loggedIn(StubServer s, Request req) {
        String token = req.param("token", req.param("TOKEN"));
        ObjectNode u = user(s, req.param("userId", req.param("USERID")));
        if (u == null || token == null || token.isEmpty()) return null;
        return token.equals(u.path("USER_TOKENS").asText(null)) ? u : null;
    }

    /** The user as the app reads it: a copy without the password. */
    public static ObjectNode userData(ObjectNode u) {
        ObjectNode d = u.deepCopy();
        d.remove("password");
        if (!d.has("USER_TOKENS")) d.put("USER_TOKENS", "");
        return d;
    }
}
