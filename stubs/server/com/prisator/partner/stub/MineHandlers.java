package com.prisator.partner.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Part of a stand-in for the agent platform server, for tests and the start command: the mine
 * tab. The user's details (volatileUserInfo) and real-name authentication (authMineRpc, which
 * ends status 7), and the machine add-on orders in the table "machineOrders" (keyed by
 * voucherId, {@code agentId} = the agent, {@code updateStatus} "1" = paid): the list
 * (getWithHoldRpc), a payment QR text for unpaid ones (getOrderUrlRpc, kept on the order as
 * {@code payUrl}/{@code payMode}) and a paid one's voucher image (getOrderImgRpc, served under
 * /files/).
 */
final class MineHandlers {
    private MineHandlers() {
    }

    static void register(Registry r, Store store) {
        Table orders = store.table("machineOrders", "voucherId");
        seed(store, orders);

        r.add("volatileUserInfo", (s, session, p) -> {
            JsonObject o = new JsonObject();
            o.add("user", visible(session.user(s)));
            o.add("operator", visible(session.operator(s)));
            return o;
        });
        r.add("authMineRpc", (s, session, p) -> {
            String realName = Params.req(p, "realName");
            String idNo = Params.req(p, "idNo").trim();
            String card = Params.req(p, "bankCardNo").trim();
            if (!idNo.matches("\\d{15}|\\d{17}[\\dXx]")) {
                throw StubError.fail("身份证号格式错误");
            }
            if (!card.matches("\\d{12,19}")) {
                throw StubError.fail("银行卡号格式错误");
            }
            JsonObject user = session.user(s);
            user.addProperty("realName", realName);
            user.addProperty("idcard", idNo.toUpperCase());
            user.addProperty("bankAccount", card);
            if (Params.intOf(user, "status", 1) == 7) {
                user.addProperty("status", 1);
            }
            return Envelope.ok("实名认证成功");
        });

        r.add("getWithHoldRpc", (s, session, p) -> {
            String status = Params.opt(p, "updateStatus", "");
            List<JsonObject> rows = orders.where(o -> session.userId.equals(Params.opt(o, "agentId", ""))
                    && (status.isEmpty() || status.equals(Params.opt(o, "updateStatus", ""))));
            rows.sort(Comparator.comparingLong((JsonObject o) -> o.get("createTime").getAsLong()).reversed());
            return Envelope.rows(rows, p, 20);
        });
        r.add("getOrderUrlRpc", (s, session, p) -> {
            int payMode = Params.intOf(p, "payMode", 0);
            if (payMode != 1 && payMode != 2) {
                throw StubError.fail("支付方式错误");
            }
            if (!p.has("ids") || !p.get("ids").isJsonArray() || p.getAsJsonArray("ids").size() == 0) {
                throw StubError.missing("ids");
            }
            List<JsonObject> paying = new ArrayList<>();
            for (JsonElement e : p.getAsJsonArray("ids")) {
                String id = e.isJsonObject() ? Params.opt(e.getAsJsonObject(), "voucherId", "") : "";
                JsonObject o = own(orders, session, id);
                if ("1".equals(Params.opt(o, "updateStatus", ""))) {
                    throw StubError.fail("订单已支付: " + id);
                }
                paying.add(o);
            }
            StringBuilder url = new StringBuilder(s.baseUrl).append("pay/").append(payMode == 2 ? "wechat" : "alipay").append("?ids=");
            for (JsonObject o : paying) {
                url.append(o.get("voucherId").getAsString()).append(o == paying.get(paying.size() - 1) ? "" : ",");
            }
            for (JsonObject o : paying) {
                o.addProperty("payMode", payMode);
                o.addProperty("payUrl", url.toString());
            }
            return Envelope.data(url.toString());
        });
        r.add("getOrderImgRpc", (s, session, p) -> {
            JsonObject o = own(orders, session, Params.req(p, "voucherId"));
            if (!"1".equals(Params.opt(o, "updateStatus", ""))) {
                throw StubError.fail("订单未支付");
            }
            String name = "voucher-" + o.get("voucherId").getAsString() + ".png";
            s.files.put(name, Seed.png(0x27AE60));
            JsonObject d = new JsonObject();
            d.addProperty("voucherId", o.get("voucherId").getAsString());
            d.addProperty("url", s.baseUrl + "files/" + name);
            return Envelope.data(d);
        });
    }

    /** The order of that voucherId if it is the session agent's, else "not found". */
    private static JsonObject own(Table orders, Session session, String voucherId) {
        JsonObject o = orders.get(voucherId);
        if (o == null || !session.userId.equals(Params.opt(o, "agentId", ""))) {
            throw StubError.notFound("订单", voucherId);
        }
        return o;
    }

    /** A login record without its password. */
    private static JsonObject visible(JsonObject record) {
        JsonObject o = record.deepCopy();
        o.remove("password");
        return o;
    }

    /** Orders for the seeded merchants' devices: a deposit and a purchase to pay, one paid. */
    private static void seed(Store s, Table orders) {
        order(s, orders, "898310000000001", "0505", 29900L, 5, -1);
        order(s, orders, "898310000000002", "0508", 19900L, 3, -1);
        order(s, orders, "898310000000003", "0505", 29900L, 20, 19);
        order(s, orders, "898310000000005", "0505", 29900L, 8, -1);
    }

    private static void order(Store s, Table orders, String merchantNo, String subType, long amount, int daysAgo, int paidDaysAgo) {
        JsonObject m = s.merchants.require(merchantNo, "商户");
        JsonObject device = s.devices.where("merchantNo", merchantNo).get(0);
        JsonObject o = new JsonObject();
        o.addProperty("agentId", m.get("userId").getAsString());
        o.addProperty("agentName", s.agents.get(m.get("userId").getAsString()).get("name").getAsString());
        o.addProperty("merchName", m.get("name").getAsString());
        o.addProperty("merchNo", merchantNo);
        o.addProperty("termSn", device.get("physn").getAsString());
        o.addProperty("termNo", device.get("f41").getAsString());
        o.addProperty("busiType", "05");
        o.addProperty("busiSubType", subType);
        o.addProperty("amount", amount);
        o.addProperty("createTime", s.daysAgo(daysAgo, 14));
        o.addProperty("updateStatus", paidDaysAgo < 0 ? "0" : "1");
        o.addProperty("updateTime", paidDaysAgo < 0 ? 0L : s.daysAgo(paidDaysAgo, 10));
        orders.add(o);
    }
}
