package com.prisator.partner.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Part of a stand-in for the agent platform server, for tests and the start command: profit and
 * trade statistics computed from the merchants' trades. The signed-in agent earns the whole profit
 * of its own merchants' trades ("self") and a tenth of the profit of its partners' merchants
 * ("partner": direct partners give 分润, partners further down give 贡献分润).
 * agentProfitStatReq sums a period, agentMerchantProfitStatListReq lists it per merchant,
 * merchantProfitDetailListReq lists one merchant by day, profitGetList lists it per direct partner.
 */
final class ProfitStatHandlers {
    private ProfitStatHandlers() {
    }

    static void register(Registry r, Store store) {
        r.add("agentProfitStatReq", (s, session, p) -> {
            long[] range = range(s, p, true);
            String me = session.userId;
            Set<String> direct = directIds(s, me);
            long[] self = new long[4];      // POS profit, POS amount, MPOS profit, MPOS amount
            long[] partner = new long[6];   // POS 分润, POS 贡献, POS amount, MPOS 分润, MPOS 贡献, MPOS amount
            for (JsonObject m : visibleMerchants(s, me)) {
                String owner = m.get("userId").getAsString();
                boolean pos = "3".equals(Params.opt(m, "businessType", ""));
                long[] sum = sum(tradesOf(s, m, range));
                if (owner.equals(me)) {
                    self[pos ? 0 : 2] += sum[1];
                    self[pos ? 1 : 3] += sum[0];
                } else {
                    partner[(pos ? 0 : 3) + (direct.contains(owner) ? 0 : 1)] += sum[1] / 10;
                    partner[pos ? 2 : 5] += sum[0];
                }
            }
            JsonObject d = new JsonObject();
            d.addProperty("selfPosPProfitTotal", self[0]);
            d.addProperty("selfPosPTradeAmount", self[1]);
            d.addProperty("selfMPosProfitTotal", self[2]);
            d.addProperty("selfMPosTradeAmount", self[3]);
            d.addProperty("posPProfitTotal", partner[0]);
            d.addProperty("posPProfit", partner[1]);
            d.addProperty("posPTradeAmount", partner[2]);
            d.addProperty("mPosProfitTotal", partner[3]);
            d.addProperty("mPosProfit", partner[4]);
            d.addProperty("mPosTradeAmount", partner[5]);
            d.addProperty("profitTotal", self[0] + self[2] + partner[0] + partner[1] + partner[3] + partner[4]);
            d.addProperty("totalTradeAmount", self[1] + self[3] + partner[2] + partner[5]);
            return Envelope.data(d);
        });

        r.add("agentMerchantProfitStatListReq", (s, session, p) -> {
            long[] range = range(s, p, true);
            String me = Params.userId(p, session);
            boolean self = "1".equals(Params.req(p, "selfManage"));
            String businessType = Params.req(p, "businessType");
            String key = Params.opt(p, "nameOrPhone", "");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject m : visibleMerchants(s, me)) {
                if (self != me.equals(m.get("userId").getAsString())
                        || !businessType.equals(Params.opt(m, "businessType", ""))
                        || !(Params.opt(m, "name", "").contains(key) || Params.opt(m, "phone", "").contains(key))) {
                    continue;
                }
                List<JsonObject> trades = tradesOf(s, m, range);
                if (trades.isEmpty()) {
                    continue;
                }
                long[] sum = sum(trades);
                JsonObject o = new JsonObject();
                o.addProperty("systemName", Params.opt(m, "name", ""));
                o.addProperty("systemPhone", Params.opt(m, "phone", ""));
                o.addProperty("systemMerchno", m.get("merchantNo").getAsString());
                o.addProperty("systemCustomerId", Params.opt(m, "customerId", ""));
                o.addProperty("tradeAmount", Long.toString(sum[0]));
                o.addProperty("tradeCount", Integer.toString(trades.size()));
                o.addProperty("profit", Long.toString(self ? sum[1] : sum[1] / 10));
                rows.add(o);
            }
            rows.sort(Comparator.comparingLong((JsonObject o) -> Long.parseLong(o.get("profit").getAsString())).reversed());
            return Envelope.rows(rows, p, 20);
        });

        r.add("merchantProfitDetailListReq", (s, session, p) -> {
            long[] range = range(s, p, true);
            String me = Params.userId(p, session);
            String no = Params.req(p, "merchantNo");
            JsonObject m = s.merchants.get(no);
            if (m == null || !visibleMerchants(s, me).contains(m)) {
                throw StubError.notFound("商户", no);
            }
            if (!Params.req(p, "businessType").equals(Params.opt(m, "businessType", ""))) {
                throw StubError.fail("业务类型不符: " + Params.opt(p, "businessType", ""));
            }
            boolean self = me.equals(m.get("userId").getAsString());
            String type = "3".equals(Params.opt(m, "businessType", "")) ? "POS+刷卡" : "MPOS刷卡";
            Map<LocalDate, long[]> days = new TreeMap<>(Comparator.reverseOrder());
            for (JsonObject t : tradesOf(s, m, range)) {
                LocalDate day = java.time.Instant.ofEpochMilli(t.get("time").getAsLong()).atZone(s.zone).toLocalDate();
                long[] v = days.computeIfAbsent(day, k -> new long[3]);
                v[0] += t.get("amount").getAsLong();
                v[1] += t.get("profit").getAsLong();
                v[2]++;
            }
            List<JsonObject> rows = new ArrayList<>();
            for (Map.Entry<LocalDate, long[]> e : days.entrySet()) {
                long dayMs = e.getKey().atStartOfDay(s.zone).toInstant().toEpochMilli();
                JsonObject item = new JsonObject();
                item.addProperty("type", type);
                item.addProperty("amount", e.getValue()[0]);
                item.addProperty("profit", self ? e.getValue()[1] : e.getValue()[1] / 10);
                item.addProperty("trade", e.getValue()[2]);
                item.addProperty("totalDate", dayMs);
                JsonArray items = new JsonArray();
                items.add(item);
                JsonObject group = new JsonObject();
                group.addProperty("totalDate", dayMs);
                group.add("rows", items);
                rows.add(group);
            }
            return Envelope.rows(rows, p, 20);
        });

        r.add("profitGetList", (s, session, p) -> {
            long[] range = range(s, p, false);
            String me = Params.userId(p, session);
            String busiType = Params.opt(p, "busiType", "");
            String sub = Params.opt(p, "subAccount", "");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject a : s.agents.where("parentId", me)) {
                String id = a.get("userId").getAsString();
                if (!agreed(a) || !(a.get("account").getAsString().contains(sub) || a.get("name").getAsString().contains(sub))) {
                    continue;
                }
                long amount = 0;
                long profit = 0;
                int count = 0;
                for (JsonObject m : s.merchants.where("userId", id)) {
                    if (!busiType.isEmpty() && !busiType.equals(Params.opt(m, "businessType", ""))) {
                        continue;
                    }
                    List<JsonObject> trades = tradesOf(s, m, range);
                    long[] sum = sum(trades);
                    amount += sum[0];
                    profit += sum[1];
                    count += trades.size();
                }
                int activated = s.devices.where(d -> id.equals(Params.opt(d, "userId", ""))
                        && (busiType.isEmpty() || busiType.equals(Params.opt(d, "businessType", "")))
                        && d.get("activateTime").getAsLong() >= range[0] && d.get("activateTime").getAsLong() < range[1]).size();
                JsonObject o = new JsonObject();
                o.addProperty("USER_ID", Long.parseLong(id));
                o.addProperty("NAME", a.get("name").getAsString());
                o.addProperty("ACCOUNT", a.get("account").getAsString());
                o.addProperty("ACT_COUNT", activated);
                o.addProperty("AMOUNT", amount);
                o.addProperty("TRADE_COUNT", count);
                o.addProperty("PROFIT", profit);
                o.addProperty("MY_PROFIT", profit / 10);
                rows.add(o);
            }
            return Envelope.rows(rows, p, 20);
        });
    }

    /** An agreed partner (statuses 1 to 4; 8 is applying, 9 refused). */
    static boolean agreed(JsonObject agent) {
        int status = Params.intOf(agent, "status", 0);
        return status >= 1 && status <= 4;
    }

    /** Ids of the agreed partners directly below the agent. */
    static Set<String> directIds(Store s, String userId) {
        Set<String> ids = new java.util.HashSet<>();
        for (JsonObject a : s.agents.where("parentId", userId)) {
            if (agreed(a)) {
                ids.add(a.get("userId").getAsString());
            }
        }
        return ids;
    }

    /** The merchants of the agent and of every agreed partner below it, at any depth. */
    static List<JsonObject> visibleMerchants(Store s, String userId) {
        Map<String, Boolean> ids = new LinkedHashMap<>();
        ids.put(userId, true);
        List<String> todo = new ArrayList<>(ids.keySet());
        while (!todo.isEmpty()) {
            String id = todo.remove(0);
            for (String child : directIds(s, id)) {
                if (ids.put(child, true) == null) {
                    todo.add(child);
                }
            }
        }
        return s.merchants.where(m -> ids.containsKey(Params.opt(m, "userId", "")));
    }

    /** The merchant's trades in [range[0], range[1]). */
    private static List<JsonObject> tradesOf(Store s, JsonObject merchant, long[] range) {
        String no = merchant.get("merchantNo").getAsString();
        return s.trades.where(t -> no.equals(Params.opt(t, "merchantNo", ""))
                && t.get("time").getAsLong() >= range[0] && t.get("time").getAsLong() < range[1]);
    }

    /** Total amount and profit (fen) of the trades. */
    private static long[] sum(List<JsonObject> trades) {
        long[] v = new long[2];
        for (JsonObject t : trades) {
            v[0] += t.get("amount").getAsLong();
            v[1] += t.get("profit").getAsLong();
        }
        return v;
    }

    /**
     * startDate and endDate ("yyyy-MM-dd") as epoch ms [start, end); the end day counts in full
     * when {@code endInclusive} (the month's last day), else it is the first day after the period.
     */
    private static long[] range(Store s, JsonObject p, boolean endInclusive) {
        try {
            LocalDate start = LocalDate.parse(Params.req(p, "startDate"));
            LocalDate end = LocalDate.parse(Params.req(p, "endDate"));
            if (endInclusive) {
                end = end.plusDays(1);
            }
            if (end.isBefore(start)) {
                throw StubError.fail("结束日期早于开始日期");
            }
            return new long[]{start.atStartOfDay(s.zone).toInstant().toEpochMilli(),
                    end.atStartOfDay(s.zone).toInstant().toEpochMilli()};
        } catch (DateTimeParseException e) {
            throw StubError.fail("日期格式错误");
        }
    }
}
