// Part of the stand-in for the app's backend server (see StubServer.java).
package server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.function.Predicate;

/**
 * My account: bills, cash-coupon top-ups (port 8005), bank cards and withdrawals.
 * State keys: "bills", "cashTypes", "bankCards", "withdrawals" (records carry the USERID).
 */
public class AccountApi {

    static void register(StubServer s) {
        UserApi.infoType("getUserConsume", req -> bills(s, req));
        s.route("/Interfaces/V1/GetCashType.aspx",
                req -> StubServer.ok(StubServer.MAPPER.createObjectNode().set("ds", s.state().path("cashTypes"))));
        s.route("/Interfaces/V1/BankManage.aspx", req -> bank(s, req));
        s.route("/Interfaces/V1/TIXIAN.aspx", req -> withdraw(s, req));
        s.route("/Interfaces/V1/GetTiXianState.aspx", req -> {
            ObjectNode u = UserApi.loggedIn(s, req);
            return u == null ? StubServer.fail("请重新登录") : StubServer.ok(records(s, "withdrawals", u, r -> true));
        });
        s.route("/api/CashPay", req -> cashPay(s, req));
    }

    private static ArrayNode records(StubServer s, String key, ObjectNode u, Predicate<JsonNode> which) {
        ArrayNode out = StubServer.MAPPER.createArrayNode();
        for (JsonNode r : s.array(key)) {
            if (r.path("USERID").asText().equals(u.path("USERID").asText()) && which.test(r)) out.add(r);
        }
        return out;
    }

    private static Object bills(StubServer s, Request req) {
        ObjectNode u = UserApi.loggedIn(s, req);
        if (u == null) return StubServer.fail("请重新登录");
        String from = req.param("starttime", ""), to = req.param("endtime", "");
        return StubServer.ok(records(s, "bills", u, r -> {
            String t = r.path("CONSUME_TIME").asText();
            return t.compareTo(from) >= 0 && t.compareTo(to) <= 0;
        }));
    }

    private static Object bank(StubServer s, Request req) {
        ObjectNode u = UserApi.loggedIn(s, req);
        if (u == null) return StubServer.fail("请重新登录");
        ArrayNode cards = s.array("bankCards");
        switch (req.param("type", "")) {
            case "GetBankList":
                return StubServer.ok(records(s, "bankCards", u, r -> true));
            case "AddBand":
                String name = req.param("name", "").trim(), no = req.param("cardno", "").trim(), bank = req.param("bankname", "").trim();
                if (name.isEmpty() || no.isEmpty() || bank.isEmpty()) return StubServer.fail("请填写完整的银行卡信息");
                int id = 1;
                for (JsonNode c : cards) id = Math.max(id, c.path("ID").asInt() + 1);
                cards.addObject().put("ID", id).put("USERID", u.path("USERID").asInt())
                        .put("BANK_AccountName", name).put("BANK_BANKCARDNO", no).put("BANK_NAME", bank);
                return StubServer.ok(null, "添加成功");
            case "DelBand":
                for (int i = 0; i < cards.size(); i++) {
                    JsonNode c = cards.get(i);
                    if (c.path("ID").asText().equals(req.param("bankid")) && c.path("USERID").asInt() == u.path("USERID").asInt()) {
                        cards.remove(i);
                        return StubServer.ok(null, "删除成功");
                    }
                }
                return StubServer.fail("银行卡不存在");
            default:
                return StubServer.fail("unknown type");
        }
    }

    /** Refuses more than the user's cash; else records the withdrawal and lowers the cash. */
    private static Object withdraw(StubServer s, Request req) {
        ObjectNode u = UserApi.loggedIn(s, req);
        if (u == null) return StubServer.fail("请重新登录");
        BigDecimal cash = new BigDecimal(u.path("USER_CASH").asText("0"));
        BigDecimal money;
        try {
            money = new BigDecimal(req.param("MONEY", "").trim()).setScale(2, RoundingMode.HALF_UP);
        } catch (NumberFormatException e) {
            money = BigDecimal.ZERO;
        }
        if (money.signum() <= 0) return StubServer.fail("请输入正确的金额");
        if (money.compareTo(cash) > 0) return StubServer.fail("提现金额不能大于现金余额");
        u.put("USER_CASH", cash.subtract(money).setScale(2, RoundingMode.HALF_UP).toPlainString());
        s.array("withdrawals").addObject().put("USERID", u.path("USERID").asInt()).put("MONEY", money.toPlainString())
                .put("NAME", req.param("NAME", "")).put("CARDNUMBER", req.param("CARDNUMBER", ""))
                .put("TIME", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())).put("STATE", "处理中");
        return StubServer.ok(null, "提现申请已提交");
    }

    /** A trade for the coupon type's price, answered as Alipay's order (PayType 0) or UnionPay's tn (1). */
    private static Object cashPay(StubServer s, Request req) {
        for (JsonNode t : s.state().path("cashTypes")) {
            if (t.path("ct_id").asText().equals(req.param("CashTypeID"))) {
                ObjectNode trade = PayApi.trade(s, req.param("userid"), t.path("ct_price").asText(), t.path("ct_name").asText());
                if (!"true".equals(trade.path("IsSuccess").asText())) return trade;
                return "1".equals(req.param("PayType")) ? PayApi.unionTn(trade) : PayApi.alipayOrder(trade);
            }
        }
        return StubServer.fail("现金券类型不存在");
    }
}
