package com.prisator.partner.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Part of a stand-in for the agent platform server, for tests and the start command: a merchant's
 * detail, rates and machines. Rate packages are the table "feePackages"
 * ({@code fee} "fee_1".."fee_7"); a merchant's chosen package ids are kept on it as
 * {@code rateIds} and its rates as {@code fee}. The machine prices of bindMachineQuery are the
 * table "provideForms"; merRegBindMachine binds a machine and, for a priced form, books an unpaid
 * order in the table "machineOrders" (paid through getOrderUrlRpc). Short links (expandShortURL)
 * are the table "shortUrls".
 */
final class MerchantDetailHandlers {
    private MerchantDetailHandlers() {
    }

    static final String[] FEES = {"fee_1", "fee_2", "fee_3", "fee_4", "fee_5", "fee_6", "fee_7"};

    static void register(Registry r, Store store) {
        Table packages = store.table("feePackages", "id");
        Table forms = store.table("provideForms", "id");
        Table shortUrls = store.table("shortUrls", "url");
        if (packages.size() == 0) {
            seed(store, packages, forms, shortUrls);
        }

        r.add("merRegGetPackage", (s, session, p) -> {
            Params.req(p, "userId");
            JsonObject rows = new JsonObject();
            for (String fee : FEES) {
                JsonArray list = new JsonArray();
                for (JsonObject k : packages.where("fee", fee)) {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", k.get("id").getAsString());
                    o.addProperty("name", k.get("name").getAsString());
                    o.addProperty("value", k.get("value").getAsString());
                    list.add(o);
                }
                rows.add(fee, list);
            }
            JsonObject o = new JsonObject();
            o.add("rows", rows);
            return o;
        });

        r.add("businessDetail3", (s, session, p) -> {
            JsonObject m = visible(s, session, Params.req(p, "cid"), Params.req(p, "mno"));
            JsonObject info = new JsonObject();
            info.addProperty("f42Id", text(m, "f42Id"));
            info.addProperty("merchantname", text(m, "name"));
            info.addProperty("f42", text(m, "merchantNo"));
            info.addProperty("netType", text(m, "netType"));
            info.addProperty("merchPhone", text(m, "phone"));
            info.addProperty("type", session.userId.equals(text(m, "userId")) ? "0" : "1");
            info.addProperty("rentFeeAmount", text(m, "rentFeeAmount"));
            for (String k : new String[]{"prov", "provdesc", "city", "citydesc"}) {
                info.addProperty(k, text(m, k));
            }
            JsonArray physn = new JsonArray();
            for (JsonObject d : s.devices.where("merchantNo", text(m, "merchantNo"))) {
                JsonObject o = new JsonObject();
                o.addProperty("sn", text(d, "physn"));
                o.addProperty("f41", text(d, "f41"));
                o.addProperty("address", Params.opt(d, "address", text(m, "provdesc") + text(m, "areadesc") + text(m, "address")));
                physn.add(o);
            }
            JsonObject data = new JsonObject();
            data.add("info", info);
            data.add("fee", m.get("fee").deepCopy());
            data.add("physn", physn);
            return Envelope.data(data);
        });

        r.add("businessDetail1", (s, session, p) -> {
            JsonObject m = visible(s, session, Params.req(p, "cid"), Params.req(p, "mno"));
            JsonObject info = new JsonObject();
            info.addProperty("systemName", text(m, "name"));
            info.addProperty("systemPhone", text(m, "phone"));
            info.addProperty("type", session.userId.equals(text(m, "userId")) ? "0" : "1");
            JsonObject data = new JsonObject();
            data.add("info", info);
            List<JsonObject> devices = s.devices.where("merchantNo", text(m, "merchantNo"));
            if (!devices.isEmpty()) {
                JsonObject d = devices.get(0);
                JsonObject o = new JsonObject();
                o.addProperty("physn", text(d, "physn"));
                o.addProperty("bindTime", d.get("bindTime").getAsLong());
                o.addProperty("activateTime", d.get("activateTime").getAsLong());
                o.addProperty("rate", text(d, "rate"));
                data.add("physn", o);
            }
            return Envelope.data(data);
        });

        r.add("queryNowFeeRateByMerRpc", (s, session, p) -> {
            JsonObject m = own(s, session, Params.req(p, "merNo"));
            if (m.has("rateIds")) {
                JsonObject o = Envelope.make("S2", "成功");
                o.addProperty("data", text(m, "rateIds"));
                return o;
            }
            JsonObject fee = m.getAsJsonObject("fee");
            JsonObject o = Envelope.make("S0", "成功");
            o.addProperty("data", Params.opt(fee.getAsJsonObject("01"), "rate", "") + "," + Params.opt(fee.getAsJsonObject("01"), "topFee", "")
                    + "," + Params.opt(fee.getAsJsonObject("02"), "rate", "") + "," + Params.opt(fee.getAsJsonObject("03"), "rate", ""));
            return o;
        });

        r.add("modifyFeeRateByMerRpc", (s, session, p) -> {
            JsonObject m = own(s, session, Params.req(p, "merNo"));
            String[] ids = Params.req(p, "rate").split(",", -1);
            String[] fees = {"fee_1", "fee_2", "fee_3", "fee_4", "fee_6", "fee_7"};
            if (ids.length != fees.length) {
                throw StubError.fail("费率套餐个数错误");
            }
            JsonObject[] chosen = new JsonObject[ids.length];
            for (int i = 0; i < ids.length; i++) {
                chosen[i] = packages.get(ids[i]);
                if (chosen[i] == null || !fees[i].equals(text(chosen[i], "fee"))) {
                    throw StubError.notFound("费率套餐", ids[i]);
                }
            }
            String cap = text(chosen[1], "value");
            JsonObject fee = new JsonObject();
            fee.add("01", rate(text(chosen[0], "value"), "无封顶".equals(cap) ? "-0.01" : yuan(cap)));
            fee.add("02", rate(text(chosen[2], "value"), null));
            fee.add("03", rate(text(chosen[3], "value"), null));
            m.add("fee", fee);
            m.addProperty("rateIds", String.join(",", ids));
            return Envelope.ok("修改成功");
        });

        r.add("changePhysnRpc", (s, session, p) -> {
            JsonObject old = s.devices.require(Params.req(p, "orgPhysn").toUpperCase(), "旧机具");
            JsonObject fresh = s.devices.require(Params.req(p, "newPhysn").toUpperCase(), "新机具");
            String merchantNo = text(old, "merchantNo");
            if (merchantNo.isEmpty()) {
                throw StubError.fail("旧机具未绑定商户");
            }
            JsonObject m = s.merchants.require(merchantNo, "商户");
            if (!agents(s, session.userId).contains(text(m, "userId"))) {
                throw StubError.notFound("商户", merchantNo);
            }
            if (!text(fresh, "merchantNo").isEmpty()) {
                throw StubError.fail("新机具已绑定商户");
            }
            if (!session.userId.equals(text(fresh, "userId")) || !text(old, "businessType").equals(text(fresh, "businessType"))) {
                throw StubError.fail("新机具不可用于换机");
            }
            long now = System.currentTimeMillis();
            bind(fresh, merchantNo, Params.opt(old, "address", null), now);
            unbind(old);
            return Envelope.ok("换机成功");
        });

        r.add("expandShortURL", (s, session, p) -> {
            Params.req(p, "user_id");
            JsonObject link = shortUrls.require(Params.req(p, "url"), "短链接");
            return Envelope.ok(text(link, "target"));
        });

        r.add("bindMachineQuery", (s, session, p) -> {
            JsonObject d = free(s, session, Params.req(p, "posno"));
            JsonArray buy = new JsonArray();
            JsonArray deposit = new JsonArray();
            for (JsonObject f : forms.where("businessType", text(d, "businessType"))) {
                JsonObject o = new JsonObject();
                o.addProperty("id", text(f, "id"));
                o.addProperty("value", text(f, "value"));
                o.add("serviceFee", f.get("serviceFee").deepCopy());
                ("buy".equals(text(f, "kind")) ? buy : deposit).add(o);
            }
            JsonObject data = new JsonObject();
            data.add("buy", buy);
            data.add("deposit", deposit);
            return Envelope.data(data);
        });

        r.add("merRegBindMachine", (s, session, p) -> {
            String customerId = Params.req(p, "customerId");
            JsonObject m = null;
            for (JsonObject x : s.merchants.where("customerId", customerId)) {
                m = x;
            }
            if (m == null || !text(m, "f42Id").equals(Params.req(p, "f42id")) || !agents(s, session.userId).contains(text(m, "userId"))) {
                throw StubError.notFound("商户", customerId);
            }
            JsonObject d = free(s, session, Params.req(p, "posno"));
            String address = Params.req(p, "provdesc") + Params.opt(p, "citydesc", "") + Params.opt(p, "areadesc", "") + Params.req(p, "address");
            Params.req(p, "prov");
            String formId = Params.opt(p, "provideForm", "");
            JsonObject form = formId.isEmpty() ? null : forms.require(formId, "机具来源");
            String feeId = Params.opt(p, "serviceFee", "");
            if (form != null && !feeId.isEmpty() && !hasFee(form, feeId)) {
                throw StubError.notFound("服务费", feeId);
            }
            long now = System.currentTimeMillis();
            bind(d, text(m, "merchantNo"), address, now);
            if (form == null) {
                return Envelope.data("");
            }
            JsonObject order = new JsonObject();
            order.addProperty("agentId", session.userId);
            order.addProperty("agentName", text(session.user(s), "name"));
            order.addProperty("merchName", text(m, "name"));
            order.addProperty("merchNo", text(m, "merchantNo"));
            order.addProperty("termSn", text(d, "physn"));
            order.addProperty("termNo", text(d, "f41"));
            order.addProperty("busiType", "05");
            order.addProperty("busiSubType", "buy".equals(text(form, "kind")) ? "0508" : "0505");
            order.addProperty("amount", Math.round(Double.parseDouble(text(form, "value")) * 100));
            order.addProperty("provideForm", formId);
            order.addProperty("serviceFee", feeId);
            order.addProperty("createTime", now);
            order.addProperty("updateStatus", "0");
            order.addProperty("updateTime", 0L);
            s.table("machineOrders", "voucherId").add(order);
            return Envelope.data(order.get("voucherId").getAsString());
        });
    }

    /** The merchant, if its customer id matches and it is the agent's or below it; else "not found". */
    private static JsonObject visible(Store s, Session session, String cid, String mno) {
        JsonObject m = s.merchants.get(mno);
        if (m == null || !cid.equals(text(m, "customerId")) || !agents(s, session.userId).contains(text(m, "userId"))) {
            throw StubError.notFound("商户", mno);
        }
        return m;
    }

    /** The agent's own merchant, else "not found". */
    private static JsonObject own(Store s, Session session, String mno) {
        JsonObject m = s.merchants.get(mno);
        if (m == null || !session.userId.equals(text(m, "userId"))) {
            throw StubError.notFound("商户", mno);
        }
        return m;
    }

    /** A machine the agent holds that is bound to no merchant. */
    private static JsonObject free(Store s, Session session, String sn) {
        JsonObject d = s.devices.get(sn.toUpperCase());
        if (d == null || !session.userId.equals(text(d, "userId"))) {
            throw StubError.notFound("机具", sn);
        }
        if (!text(d, "merchantNo").isEmpty()) {
            throw StubError.fail("机具已绑定商户");
        }
        return d;
    }

    /** The agent and every agent below it. */
    static Set<String> agents(Store s, String userId) {
        Set<String> out = new HashSet<>();
        List<String> todo = new ArrayList<>();
        todo.add(userId);
        while (!todo.isEmpty()) {
            String id = todo.remove(0);
            if (out.add(id)) {
                for (JsonObject a : s.agents.where("parentId", id)) {
                    todo.add(text(a, "userId"));
                }
            }
        }
        return out;
    }

    static void bind(JsonObject d, String merchantNo, String address, long now) {
        d.addProperty("merchantNo", merchantNo);
        d.addProperty("bindStatus", 1);
        d.addProperty("bindTime", now);
        if (address != null) {
            d.addProperty("address", address);
        }
    }

    static void unbind(JsonObject d) {
        d.addProperty("merchantNo", "");
        d.addProperty("bindStatus", 2);
        d.addProperty("bindTime", 0L);
        d.remove("address");
    }

    private static boolean hasFee(JsonObject form, String feeId) {
        for (JsonElement e : form.getAsJsonArray("serviceFee")) {
            if (feeId.equals(e.getAsJsonObject().get("id").getAsString())) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject rate(String rate, String topFee) {
        JsonObject o = new JsonObject();
        o.addProperty("rate", rate);
        if (topFee != null) {
            o.addProperty("topFee", topFee);
        }
        return o;
    }

    /** Fen text as yuan text: "2000" gives "20". */
    private static String yuan(String fen) {
        return new java.math.BigDecimal(fen).movePointLeft(2).stripTrailingZeros().toPlainString();
    }

    static String text(JsonObject o, String field) {
        return Params.opt(o, field, "");
    }

    private static void seed(Store s, Table packages, Table forms, Table shortUrls) {
        String[][] rows = {
                {"101", "fee_1", "借记卡A", "0.50"}, {"102", "fee_1", "借记卡B", "0.55"}, {"103", "fee_1", "借记卡C", "0.60"},
                {"201", "fee_2", "封顶A", "1800"}, {"202", "fee_2", "封顶B", "2000"}, {"203", "fee_2", "不封顶", "无封顶"},
                {"301", "fee_3", "贷记卡A", "0.52"}, {"302", "fee_3", "贷记卡B", "0.60"}, {"303", "fee_3", "贷记卡C", "0.63"},
                {"401", "fee_4", "扫码A", "0.30"}, {"402", "fee_4", "扫码B", "0.38"},
                {"501", "fee_5", "服务费A", "0"}, {"502", "fee_5", "服务费B", "1500"},
                {"601", "fee_6", "提现A", "0"}, {"602", "fee_6", "提现B", "200"},
                {"701", "fee_7", "云闪付A", "0.38"}, {"702", "fee_7", "云闪付B", "0.45"}};
        for (String[] k : rows) {
            JsonObject o = new JsonObject();
            o.addProperty("id", k[0]);
            o.addProperty("fee", k[1]);
            o.addProperty("name", k[2]);
            o.addProperty("value", k[3]);
            packages.add(o);
        }
        form(forms, "11", "3", "buy", "299", fee("1101", "0", 0, "无服务费"), fee("1102", "15", 1, "月服务费"));
        form(forms, "12", "3", "deposit", "99", fee("1201", "99", 3, "年服务费"));
        form(forms, "13", "1", "buy", "199", fee("1301", "0", 0, "无服务费"));
        for (JsonObject d : s.devices.all()) {
            if (text(d, "merchantNo").isEmpty()) {
                String sn = text(d, "physn");
                JsonObject link = new JsonObject();
                link.addProperty("url", "https://8g.cn/" + Long.toString(Long.parseLong(sn.substring(3)) + 1000, 36));
                link.addProperty("target", "https://ws.paysvc.example/scan?v=2&q/" + sn + "/AC" + sn.substring(7) + ".html");
                shortUrls.add(link);
            }
        }
    }

    private static void form(Table forms, String id, String businessType, String kind, String value, JsonObject... fees) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("businessType", businessType);
        o.addProperty("kind", kind);
        o.addProperty("value", value);
        JsonArray list = new JsonArray();
        for (JsonObject f : fees) {
            list.add(f);
        }
        o.add("serviceFee", list);
        forms.add(o);
    }

    private static JsonObject fee(String id, String amount, int recvFreq, String name) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("amount", amount);
        o.addProperty("recvFreq", recvFreq);
        o.addProperty("name", name);
        return o;
    }
}
