package com.prisator.partner.stub;

import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;

/**
 * Part of a stand-in for the agent platform server, for tests and the start command: the
 * marketing tab. The marketing account is the agent's account of subject "2001"
 * (withdrawMarketBasicInfo), its bills come from the store's bills (profitBillListRpc, any
 * subject). profitBillListRpc is shared with the home tab's bill list and only added here when
 * no earlier area has registered it.
 */
final class MarketingHandlers {
    private MarketingHandlers() {
    }

    static void register(Registry r, Store store) {
        r.add("withdrawMarketBasicInfo", (s, session, p) -> {
            JsonObject agent = s.agents.require(Params.userId(p, session), "合伙人");
            boolean allowed = "1".equals(Params.opt(agent, "allowWithdraw", "0"));
            JsonObject o = new JsonObject();
            o.addProperty("amount", s.account(agent.get("userId").getAsString(), "2001").get("bal").getAsLong());
            o.addProperty("bankAccount", Params.opt(agent, "bankAccount", ""));
            o.addProperty("status", allowed ? 1 : 0);
            o.addProperty("disable", 0);
            o.addProperty("msg", "");
            o.addProperty("taxPoint", Params.intOf(agent, "taxPoint", 0));
            return o;
        });
        if (r.get("profitBillListRpc") == null) {
            r.add("profitBillListRpc", (s, session, p) -> {
                String userId = Params.userId(p, session);
                String subject = Params.req(p, "subject");
                long from = Params.opt(p, "startDate", "").isEmpty() ? Long.MIN_VALUE : day(s, Params.opt(p, "startDate", ""), 0);
                long to = Params.opt(p, "endDate", "").isEmpty() ? Long.MAX_VALUE : day(s, Params.opt(p, "endDate", ""), 1);
                List<JsonObject> rows = s.bills.where(b -> userId.equals(Params.opt(b, "userId", ""))
                        && subject.equals(Params.opt(b, "subject", ""))
                        && b.get("createTime").getAsLong() >= from && b.get("createTime").getAsLong() < to);
                rows.sort(Comparator.comparingLong((JsonObject b) -> b.get("createTime").getAsLong()).reversed());
                return Envelope.rows(rows, p, 20);
            });
        }
    }

    /** Epoch ms of a yyyy-MM-dd (or yyyyMMdd) day, plus some days. */
    private static long day(Store s, String text, int plusDays) {
        String t = text.trim().length() == 8 ? text.trim().replaceFirst("(\\d{4})(\\d{2})(\\d{2})", "$1-$2-$3") : text.trim();
        try {
            return java.time.LocalDate.parse(t).plusDays(plusDays).atStartOfDay(s.zone).toInstant().toEpochMilli();
        } catch (RuntimeException e) {
            throw StubError.fail("日期格式错误: " + text);
        }
    }
}
