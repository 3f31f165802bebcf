// Part of the stand-in for the app's backend server (see StubServer.java).
package server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.function.BiFunction;

/**
 * My car (port 8021): the user's car and its remote control (HTTP Digest), and the application to add a car.
 * State keys: "myCars" (CarId, userId, CAR_CARD, door, acc, air "hot;cold;loop;wind", lock, position
 * "lng,lat", the ECU values), "myCarApplies".
 */
public class CarApi {
    private static final String[] ECU = {"CAR_MILEAGE", "CAR_CELLVOLTAGE", "batteryvoltage", "ControllerTemp",
            "VoltageBerryHigh", "VoltageBerryLow", "TempMotor"};

    static void register(StubServer s) {
        s.digestRoute("/Car/GetMyCar", req -> {
            for (JsonNode car : s.state().path("myCars")) {
                if (car.path("userId").asText().equals(req.param("userId"))) {
                    return StubServer.ok(StubServer.MAPPER.createObjectNode().put("CarId", car.path("CarId").asInt())
                            .put("CAR_CARD", car.path("CAR_CARD").asText()));
                }
            }
            return StubServer.fail("您还没有添加车辆，是否申请添加？");
        });
        state(s, "/Car/GetDoorState", "door", -1);
        state(s, "/Car/OpenDoor", "door", 1);
        state(s, "/Car/CloseDoor", "door", 0);
        state(s, "/Car/GetAccState", "acc", -1);
        state(s, "/Car/StartCar", "acc", 1);
        state(s, "/Car/StopCar", "acc", 0);
        state(s, "/Car/GetCarLocationLockState", "lock", -1);
        state(s, "/Car/CarLocationLockOn", "lock", 1);
        state(s, "/Car/CarLocationLockOff", "lock", 0);
        state(s, "/Car/FindCar", "horn", -2);
        car(s, "/Car/GetCarLocation", (car, req) -> StubServer.ok(car.get("position")));
        car(s, "/Car/GetCarStatus", (car, req) -> StubServer.ok(car.deepCopy().retain(ECU)));
        car(s, "/AirConditioning/GetAirConditioningState", (car, req) -> air(car, -1, -1, -1, -1));
        car(s, "/AirConditioning/TurnHot", (car, req) -> air(car, 1, 0, -1, 1));
        car(s, "/AirConditioning/TurnCold", (car, req) -> air(car, 0, 1, -1, 1));
        car(s, "/AirConditioning/InnerLoop", (car, req) -> air(car, -1, -1, 0, -1));
        car(s, "/AirConditioning/OuterLoop", (car, req) -> air(car, -1, -1, 1, -1));
        car(s, "/AirConditioning/Close", (car, req) -> air(car, 0, 0, -1, 0));
        car(s, "/AirConditioning/WindLevel", (car, req) -> {
            String level = req.param("level", "");
            if (!level.matches("[0-4]")) return StubServer.fail("风量应为0到4");
            return car.path("air").asText().startsWith("0;0;") ? StubServer.fail("空调未开启")
                    : air(car, -1, -1, -1, Integer.parseInt(level));
        });
        s.route("/Car/MyCarApply", req -> apply(s, req));
    }

    /** A digest route for a car of the user sent; other cars are refused. */
    private static void car(StubServer s, String path, BiFunction<ObjectNode, Request, Object> answer) {
        s.digestRoute(path, req -> {
            for (JsonNode car : s.state().path("myCars")) {
                if (car.path("CarId").asText().equals(req.param("carId"))
                        && car.path("userId").asText().equals(req.param("userId"))) {
                    return answer.apply((ObjectNode) car, req);
                }
            }
            return StubServer.fail("车辆不存在或不属于您");
        });
    }

    /** Answers the state under key; value 0/1 sets it first, -2 counts one more, -1 only reads. */
    private static void state(StubServer s, String path, String key, int value) {
        car(s, path, (car, req) -> {
            if (value != -1) car.put(key, value == -2 ? car.path(key).asInt() + 1 : value);
            return StubServer.ok(car.get(key));
        });
    }

    /** Sets the parts of "hot;cold;loop;wind" that are not -1 and answers the whole. */
    private static Object air(ObjectNode car, int... parts) {
        String[] air = car.path("air").asText("0;0;0;0").split(";");
        for (int i = 0; i < air.length; i++) {
            if (parts[i] >= 0) air[i] = String.valueOf(parts[i]);
        }
        car.put("air", String.join(";", air));
        return StubServer.ok(car.get("air"));
    }

    /** Records an application with both insurance pictures ("clivta", "vi"); the fields come in the query string. */
    private static Object apply(StubServer s, Request req) {
        if (UserApi.user(s, req.param("userId", "")) == null) return StubServer.fail("用户不存在");
        byte[] clivta = req.file("clivta");
        byte[] vi = req.file("vi");
        if (clivta == null || clivta.length == 0 || vi == null || vi.length == 0) {
            return StubServer.fail("请上传交强险和商业险图片");
        }
        ObjectNode a = s.array("myCarApplies").addObject();
        for (String k : new String[] {"userId", "carTypeId", "carCard", "carFrameNumber", "kilomiter", "certificate",
                "engineNumber"}) {
            a.put(k, req.param(k, ""));
        }
        a.put("clivta", clivta.length).put("vi", vi.length);
        return StubServer.ok("", "申请已提交，请等待审核");
    }
}
