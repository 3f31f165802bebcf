// Part of the stand-in for the app's backend server (see StubServer.java).
package server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

/** News centre, long-term rental offers and app sharing. State keys: "news" (L_Head, L_Body), "longRent", "share". */
public class NewsApi {
    static final String PAGE = "http://203.0.113.4:8004/news/detail.html?id=";

    static void register(StubServer s) {
        s.route("/Interfaces/V1/NewsManage.aspx", req -> {
            ObjectNode data = s.state().path("news").deepCopy();
            for (JsonNode a : data.findParents("id")) {
                ((ObjectNode) a).put("New_detailPath", PAGE + a.path("id").asText());
            }
            return StubServer.ok(data);
        });
        s.route("/news/detail.html", req -> {
            for (JsonNode a : s.state().path("news").findParents("id")) {
                if (a.path("id").asText().equals(req.param("id"))) {
                    return "<html><body><h1>" + a.path("New_Title").asText() + "</h1><p>" + a.path("New_Date").asText()
                            + "</p><img src=\"" + a.path("New_PicturePath").asText() + "\"/><p>"
                            + a.path("New_DESC").asText() + "</p></body></html>";
                }
            }
            return StubServer.fail("文章不存在");
        });
        s.route("/LongRent/GetLongRentCar", req -> StubServer.ok(s.state().path("longRent")));
        s.route("/Share/AppShare", req -> {
            String userId = req.param("userId", "");
            if (UserApi.user(s, userId) == null) return StubServer.fail("用户不存在");
            ObjectNode share = (ObjectNode) s.state().get("share");
            ObjectNode ids = (ObjectNode) share.get("ids");
            if (!ids.has(userId)) ids.put(userId, StubServer.randomHex(8));
            ObjectNode data = share.deepCopy();
            data.remove("ids");
            return StubServer.ok(data.put("ShareId", ids.path(userId).asText()));
        });
    }
}
