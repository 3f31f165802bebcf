// Part of the stand-in for the app's backend server (see StubServer.java).
package server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;

/**
 * Payments (port 8005): trade numbers, and the orders that the Alipay and UnionPay plug-ins take,
 * signed with a key the server makes at start. State key: "trades" (trade number -> trade).
 */
public class PayApi {
    private static final KeyPair KEYS = keys();

    static void register(StubServer s) {
        s.route("/api/GetTradeNo", req -> trade(s, req.param("userid"), req.param("total_fee"), "租车押金"));
        s.route("/api/OrangePay", req -> order(s, req, false));
        s.route("/api/UnionPay", req -> order(s, req, true));
    }

    /** A new trade of the amount for the user: IsSuccess, TradeNo, TradeName, TradeNoDESC, total_fee. */
    public static ObjectNode trade(StubServer s, String userId, String totalFee, String name) {
        BigDecimal fee = amount(totalFee);
        if (UserApi.user(s, userId) == null) return StubServer.fail("用户不存在");
        if (fee == null || fee.signum() <= 0) return StubServer.fail("金额不正确");
        String no = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + StubServer.randomHex(4);
        ObjectNode t = trades(s).putObject(no);
        t.put("TradeNo", no).put("TradeName", name).put("TradeNoDESC", name + fee.toPlainString() + "元")
                .put("total_fee", fee.toPlainString()).put("userid", userId);
        ObjectNode answer = t.deepCopy();
        answer.remove("userid");
        return answer.put("IsSuccess", "true").put("Msg", "");
    }

    /** Alipay's signed order text for an issued trade, or UnionPay's transaction number for it. */
    private static Object order(StubServer s, Request req, boolean union) {
        JsonNode t = trades(s).get(req.param("TradeNo", ""));
        BigDecimal fee = amount(req.param("total_fee"));
        if (t == null || fee == null || fee.compareTo(amount(t.path("total_fee").asText())) != 0) {
            return StubServer.fail("交易号不存在");
        }
        return union ? unionTn(t) : alipayOrder(t);
    }

    public static String alipayOrder(JsonNode trade) {
        String order = "out_trade_no=\"" + trade.path("TradeNo").asText() + "\"&subject=\"" + trade.path("TradeName").asText()
                + "\"&body=\"" + trade.path("TradeNoDESC").asText() + "\"&total_fee=\"" + trade.path("total_fee").asText() + "\"";
        return order + "&sign=\"" + sign(order) + "\"&sign_type=\"RSA\"";
    }

    public static String unionTn(JsonNode trade) {
        return trade.path("TradeNo").asText();
    }

    public static ObjectNode trades(StubServer s) {
        JsonNode t = s.state().get("trades");
        return t instanceof ObjectNode ? (ObjectNode) t : s.state().putObject("trades");
    }

    private static BigDecimal amount(String text) {
        try {
            return new BigDecimal(text.trim()).setScale(2, RoundingMode.HALF_UP);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String sign(String text) {
        try {
            Signature signature = Signature.getInstance("SHA1withRSA");
            signature.initSign(KEYS.getPrivate());
            signature.update(text.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(signature.sign());
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static KeyPair keys() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(1024);
            return generator.generateKeyPair();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
