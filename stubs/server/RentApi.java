// Part of the stand-in for the app's backend server (see StubServer.java).
package server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Renting: cars near a point, car types, sites, a car's detail and reservations.
 * State keys: "carTypes", "sites", "cars" (CAR_STATE "0" free, "1" booked), "rentOrders".
 */
public class RentApi {
    static void register(StubServer s) {
        s.route("/Interfaces/V1/GetCar.aspx", req -> cars(s, req));
        s.route("/Interfaces/V1/GetCarType.aspx", req -> StubServer.ok(s.state().path("carTypes")));
        s.route("/Interfaces/V1/GetSite.aspx", req -> sites(s, req.param("SITE_NAME", "").trim()));
        s.route("/Interfaces/V1/CarDetail.aspx", req -> {
            JsonNode car = find(s, "cars", "CAR_ID", req.param("CAR_ID", ""));
            if (car == null) return StubServer.fail("车辆不存在");
            ObjectNode detail = StubServer.MAPPER.createObjectNode();
            detail.putArray("Ds").add(describe(s, car));
            return StubServer.ok(detail);
        });
        s.route("/Interfaces/V1/SubmitOrder.aspx", req -> submit(s, req));
    }

    private static JsonNode find(StubServer s, String list, String key, String value) {
        for (JsonNode n : s.state().path(list)) {
            if (n.path(key).asText().equals(value)) return n;
        }
        return null;
    }

    private static JsonNode type(StubServer s, JsonNode car) {
        return find(s, "carTypes", "TYPE_ID", car.path("TYPE_ID").asText());
    }

    /** A car as the app reads it: its own fields, its type's name, grade and deposit, its site. */
    private static ObjectNode describe(StubServer s, JsonNode car) {
        JsonNode type = type(s, car);
        JsonNode site = find(s, "sites", "SITE_ID", car.path("SITE_ID").asText());
        ObjectNode d = StubServer.MAPPER.createObjectNode();
        d.put("CAR_ID", car.path("CAR_ID").asInt()).put("CAR_NUMBER", car.path("CAR_NUMBER").asText())
                .put("CAR_TYPE_NAME", type.path("TYPE_NAMES").asText()).put("CAR_GRADE", type.path("TYPE_GRADE").asText())
                .put("TYPE_XFYJ", type.path("TYPE_XFYJ").asText()).put("CAR_XHLC", car.path("CAR_XHLC").asText())
                .put("CAR_PRICE", car.path("CAR_PRICE").asText()).put("SITE_NAME", site.path("SITE_NAME").asText())
                .put("CAR_PHOTO", car.path("CAR_PHOTOS").path(0).asText());
        d.set("CAR_PHOTOS", car.path("CAR_PHOTOS").deepCopy());
        return d;
    }

    /** Free cars, filtered by type name and grade, with their distance in km from USER_X/USER_Y, in OrderType's order. */
    private static Object cars(StubServer s, Request req) {
        double x, y;
        try {
            x = Double.parseDouble(req.param("USER_X"));
            y = Double.parseDouble(req.param("USER_Y"));
        } catch (RuntimeException e) {
            return StubServer.fail("缺少位置");
        }
        String typeName = req.param("CAR_TYPE_NAME", ""), grade = req.param("CAR_GRADE", "");
        List<ObjectNode> list = new ArrayList<>();
        for (JsonNode car : s.state().path("cars")) {
            ObjectNode d = describe(s, car);
            if (!car.path("CAR_STATE").asText().equals("0") || !typeName.isEmpty() && !typeName.equals(d.path("CAR_TYPE_NAME").asText())
                    || !grade.isEmpty() && !grade.equals(d.path("CAR_GRADE").asText())) continue;
            JsonNode site = find(s, "sites", "SITE_ID", car.path("SITE_ID").asText());
            double km = km(y, x, site.path("SITE_Y").asDouble(), site.path("SITE_X").asDouble());
            list.add(d.put("DISTANCE", String.format(Locale.ROOT, "%.2f", km)));
        }
        String order = req.param("OrderType", "1");
        String field = order.equals("6") ? "CAR_XHLC" : order.equals("3") || order.equals("4") ? "CAR_PRICE" : "DISTANCE";
        Comparator<ObjectNode> by = Comparator.comparingDouble(n -> n.path(field).asDouble());
        list.sort(order.equals("6") || order.equals("3") ? by.reversed() : by);
        return StubServer.ok(list);
    }

    private static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }

    private static Object sites(StubServer s, String name) {
        ArrayNode list = StubServer.MAPPER.createArrayNode();
        for (JsonNode site : s.state().path("sites")) {
            if (site.path("SITE_NAME").asText().contains(name)) list.add(site);
        }
        return StubServer.ok(list);
    }

    /** Books a free car for the logged-in user, moving the deposit from USER_CASH to USER_FREEZECASH. */
    private static Object submit(StubServer s, Request req) {
        ObjectNode user = UserApi.loggedIn(s, req);
        if (user == null) return StubServer.fail("请重新登录");
        JsonNode car = find(s, "cars", "CAR_ID", req.param("CAR_ID", ""));
        if (car == null) return StubServer.fail("车辆不存在");
        if (!car.path("CAR_STATE").asText().equals("0")) return StubServer.fail("该车辆已被预订");
        BigDecimal deposit = new BigDecimal(type(s, car).path("TYPE_XFYJ").asText());
        BigDecimal cash = new BigDecimal(user.path("USER_CASH").asText("0"));
        if (cash.compareTo(deposit) < 0) return StubServer.fail("余额不足，请先支付押金");
        BigDecimal frozen = new BigDecimal(user.path("USER_FREEZECASH").asText("0"));
        user.put("USER_CASH", cash.subtract(deposit).setScale(2).toPlainString());
        user.put("USER_FREEZECASH", frozen.add(deposit).setScale(2).toPlainString());
        ((ObjectNode) car).put("CAR_STATE", "1");
        ArrayNode orders = (ArrayNode) s.state().path("rentOrders");
        ObjectNode order = orders.addObject().put("ORDER_ID", "R" + (orders.size() + 1000)).put("USERID", user.path("USERID").asInt())
                .put("CAR_ID", car.path("CAR_ID").asInt()).put("DEPOSIT", deposit.toPlainString());
        return StubServer.ok(order, "预订成功");
    }
}
