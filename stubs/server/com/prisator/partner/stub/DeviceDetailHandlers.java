package com.prisator.partner.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Part of a stand-in for the agent platform server, for tests and the start command: one
 * device's detail, rate and unbinding and the record of device transfers.
 * A terminal's chosen package ids are kept on it as {@code rateIds}; without them its rates are
 * its merchant's, or the first package of each kind. The transfers are the batches of the table
 * "physnTransfers" that PhysnTransferRpc writes ({@code fromUserId} moved {@code physns} to
 * {@code USERID}; TYPE 1 down, 2 up).
 */
final class DeviceDetailHandlers {
    private DeviceDetailHandlers() {
    }

    static void register(Registry r, Store store) {
        Table batches = store.table("physnTransfers", "BATCHNO");
        if (batches.size() == 0) {
            batch(store, batches, "10002", 1, "3", 30, "JLP00000015", "JLP00000016");
            batch(store, batches, "10003", 1, "1", 10, "JLM00000017");
        }

        r.add("snMerchantReq", (s, session, p) -> {
            JsonObject d = s.devices.require(Params.req(p, "sn"), "设备");
            return Envelope.data(merchantOf(s, d));
        });

        r.add("checkRateFixableRpc", (s, session, p) -> {
            JsonObject d = held(s, session, Params.req(p, "physn"));
            if (text(d, "merchantNo").isEmpty()) {
                throw StubError.fail("未绑定商户的机具不能修改费率");
            }
            return Envelope.data(merchantOf(s, d));
        });

        r.add("queryNowFeeRateRpc", (s, session, p) -> {
            JsonObject d = held(s, session, Params.req(p, "physn"));
            if (d.has("rateIds")) {
                JsonObject o = Envelope.make("S2", "成功");
                o.addProperty("data", text(d, "rateIds"));
                return o;
            }
            String data;
            if (!text(d, "merchantNo").isEmpty()) {
                JsonObject fee = s.merchants.require(text(d, "merchantNo"), "商户").getAsJsonObject("fee");
                data = Params.opt(fee.getAsJsonObject("01"), "rate", "") + "," + Params.opt(fee.getAsJsonObject("01"), "topFee", "")
                        + "," + Params.opt(fee.getAsJsonObject("02"), "rate", "") + "," + Params.opt(fee.getAsJsonObject("03"), "rate", "");
            } else {
                List<String> first = new ArrayList<>();
                for (String fee : new String[]{"fee_1", "fee_2", "fee_3", "fee_4"}) {
                    String v = text(s.table("feePackages", "id").where("fee", fee).get(0), "value");
                    first.add("fee_2".equals(fee) && !"无封顶".equals(v) ? new java.math.BigDecimal(v).movePointLeft(2).stripTrailingZeros().toPlainString() : v);
                }
                data = String.join(",", first);
            }
            JsonObject o = Envelope.ok();
            o.addProperty("data", data);
            return o;
        });

        r.add("modifyFeeRateRpc", (s, session, p) -> {
            JsonObject d = held(s, session, Params.req(p, "physn"));
            String rate = Params.req(p, "rate");
            Params.req(p, "physnType");
            if (rate.contains(",")) {
                String[] ids = rate.split(",", -1);
                if (ids.length < 4 || ids.length > 5) {
                    throw StubError.fail("费率套餐个数错误");
                }
                Table packages = s.table("feePackages", "id");
                for (int i = 0; i < ids.length; i++) {
                    JsonObject k = packages.get(ids[i]);
                    if (k == null || !("fee_" + (i + 1)).equals(text(k, "fee"))) {
                        throw StubError.notFound("费率套餐", ids[i]);
                    }
                }
                d.addProperty("rateIds", rate);
            } else {
                try {
                    Double.parseDouble(rate);
                } catch (NumberFormatException e) {
                    throw StubError.fail("费率格式错误");
                }
                d.addProperty("rate", rate);
            }
            return Envelope.ok("修改成功");
        });

        r.add("backMachineQuery", (s, session, p) -> {
            JsonObject d = s.devices.require(Params.req(p, "physn"), "设备");
            JsonObject o = Envelope.ok();
            o.addProperty("data", text(d, "merchantNo").isEmpty());
            return o;
        });

        r.add("backMachine", (s, session, p) -> {
            JsonObject d = held(s, session, Params.req(p, "physn"));
            if (text(d, "merchantNo").isEmpty()) {
                throw StubError.fail("机具未绑定商户");
            }
            MerchantDetailHandlers.unbind(d);
            return Envelope.ok("解绑成功");
        });

        r.add("phySnStirRecordList", (s, session, p) -> {
            String type = Params.opt(p, "type", "");
            String businessType = Params.req(p, "businessType");
            long from = day(s, Params.req(p, "startDate"));
            long to = day(s, Params.req(p, "endDate"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject b : batches.where("fromUserId", session.userId)) {
                long t = b.get("CREATETIME").getAsLong();
                if (businessType.equals(text(b, "businessType")) && (type.isEmpty() || type.equals(text(b, "TYPE")))
                        && t >= from && t < to) {
                    JsonObject o = b.deepCopy();
                    o.remove("physns");
                    o.addProperty("BATCHNO", Long.parseLong(text(b, "BATCHNO")));
                    rows.add(o);
                }
            }
            rows.sort(Comparator.comparingLong((JsonObject b) -> b.get("CREATETIME").getAsLong()).reversed());
            return Envelope.rows(rows, p, 20);
        });

        r.add("ListAllocateAndReturnPhysnInfoRpc", (s, session, p) -> {
            JsonObject b = batches.get(Params.req(p, "batchNo"));
            if (b == null || !session.userId.equals(text(b, "fromUserId")) || !text(b, "USERID").equals(Params.req(p, "userId"))
                    || !text(b, "TYPE").equals(Params.req(p, "type"))) {
                throw StubError.notFound("批次", Params.opt(p, "batchNo", ""));
            }
            List<String> sns = new ArrayList<>();
            for (JsonElement e : b.getAsJsonArray("physns")) {
                sns.add(e.getAsString());
            }
            sns.sort(null);
            List<JsonObject> rows = new ArrayList<>();
            for (int i = 0; i < sns.size(); ) {
                int j = i;
                while (j + 1 < sns.size() && next(sns.get(j), sns.get(j + 1))) {
                    j++;
                }
                JsonObject o = new JsonObject();
                o.addProperty("physnRange", i == j ? sns.get(i) : sns.get(i) + "-" + sns.get(j));
                o.addProperty("createTime", b.get("CREATETIME").getAsLong());
                rows.add(o);
                i = j + 1;
            }
            return Envelope.rows(rows, p, 1000);
        });
    }

    /** Whether the second SN is the one right after the first (same prefix, number + 1). */
    private static boolean next(String a, String b) {
        return a.length() == b.length() && a.substring(0, 3).equals(b.substring(0, 3))
                && Long.parseLong(b.substring(3)) == Long.parseLong(a.substring(3)) + 1;
    }

    /** A device the session agent holds, else "not found". */
    private static JsonObject held(Store s, Session session, String sn) {
        JsonObject d = s.devices.get(sn);
        if (d == null || !session.userId.equals(text(d, "userId"))) {
            throw StubError.notFound("设备", sn);
        }
        return d;
    }

    /** systemName, systemPhone and systemMerchno of the device's merchant; empty when unbound. */
    private static JsonObject merchantOf(Store s, JsonObject d) {
        JsonObject o = new JsonObject();
        JsonObject m = s.merchants.get(text(d, "merchantNo"));
        if (m != null) {
            o.addProperty("systemName", text(m, "name"));
            o.addProperty("systemPhone", text(m, "phone"));
            o.addProperty("systemMerchno", text(m, "merchantNo"));
        }
        return o;
    }

    private static long day(Store s, String date) {
        try {
            return LocalDate.parse(date).atStartOfDay(s.zone).toInstant().toEpochMilli();
        } catch (RuntimeException e) {
            throw StubError.fail("日期格式错误: " + date);
        }
    }

    /** A past transfer by the seeded agent, as PhysnTransferRpc records one. */
    private static void batch(Store s, Table batches, String to, int type, String businessType, int daysAgo, String... physns) {
        JsonObject other = s.agents.get(to);
        JsonObject b = new JsonObject();
        b.addProperty("TYPE", type);
        b.addProperty("USERID", Long.parseLong(to));
        b.addProperty("NAME", text(other, "name"));
        b.addProperty("ACCOUNT", text(other, "account"));
        b.addProperty("COUNT", physns.length);
        b.addProperty("CREATETIME", s.daysAgo(daysAgo, 15));
        b.addProperty("fromUserId", Store.AGENT_ID);
        b.addProperty("businessType", businessType);
        JsonArray list = new JsonArray();
        for (String sn : physns) {
            list.add(sn);
        }
        b.add("physns", list);
        batches.add(b);
    }

    private static String text(JsonObject o, String field) {
        return Params.opt(o, field, "");
    }
}
