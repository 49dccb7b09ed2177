package com.prisator.partner.stub;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.List;
import java.util.function.Predicate;

/**
 * Part of a stand-in for the agent platform server, for tests and the start command: the team
 * tab's counters (statAgentBasicInfo), counted from the agents, merchants, devices, staff and work
 * bills in the store. For a staff login only the partners and merchants that staff member brought
 * in ({@code staffId}) count.
 */
final class TeamHandlers {
    private TeamHandlers() {
    }

    static void register(Registry r, Store store) {
        r.add("statAgentBasicInfo", (s, session, p) -> {
            String userId = Params.userId(p, session);
            Predicate<JsonObject> mine = session::broughtIn;
            Predicate<JsonObject> inPeriod = period(s, p);
            List<JsonObject> partners = s.agents.where(a -> userId.equals(Params.opt(a, "parentId", "")) && mine.test(a));
            List<JsonObject> merchants = s.merchants.where(m -> userId.equals(Params.opt(m, "userId", ""))
                    && mine.test(m) && inPeriod.test(m));
            List<JsonObject> devices = s.devices.where("userId", userId);
            List<JsonObject> bills = s.table("workBills", "workBillId").where("userId", userId);

            JsonObject d = new JsonObject();
            d.addProperty("subAgent", count(partners, a -> Params.intOf(a, "status", 0) < 8 && inPeriod.test(a)));
            d.addProperty("writeAudit", count(partners, a -> Params.intOf(a, "status", 0) == 8));
            d.addProperty("accSubAgent", count(partners, a -> Params.intOf(a, "status", 0) < 8));
            d.addProperty("merchant", merchants.size());
            d.addProperty("posPMerchant", count(merchants, m -> "3".equals(Params.opt(m, "businessType", ""))));
            d.addProperty("mPosMerchant", count(merchants, m -> "1".equals(Params.opt(m, "businessType", ""))));
            d.addProperty("sn", devices.size());
            d.addProperty("posPSn", count(devices, x -> "3".equals(Params.opt(x, "businessType", ""))));
            d.addProperty("mPosSn", count(devices, x -> "1".equals(Params.opt(x, "businessType", ""))));
            JsonObject staff = new JsonObject();
            staff.addProperty("count", s.staff.where("ownerId", userId).size());
            d.add("staff", staff);
            JsonObject work = new JsonObject();
            work.addProperty("total", bills.size());
            work.addProperty("pendTotal", count(bills, b -> "0".equals(Params.opt(b, "dispatchFlag", ""))));
            work.addProperty("transTotal", count(bills, b -> "1".equals(Params.opt(b, "dispatchFlag", ""))));
            d.add("workBill", work);
            return Envelope.data(d);
        });
    }

    /** Records whose createTime/regTime lies in statTimeBegin..statTimeEnd (yyyy-MM-dd; empty = open). */
    private static Predicate<JsonObject> period(Store s, JsonObject p) {
        long from = day(s, Params.opt(p, "statTimeBegin", ""), 0);
        long to = day(s, Params.opt(p, "statTimeEnd", ""), 1);
        return x -> {
            long t = Long.parseLong(Params.opt(x, x.has("regTime") ? "regTime" : "createTime", "0"));
            return (from < 0 || t >= from) && (to < 0 || t < to);
        };
    }

    private static long day(Store s, String text, int plusDays) {
        if (text.trim().isEmpty()) {
            return -1;
        }
        try {
            return LocalDate.parse(text.trim()).plusDays(plusDays).atStartOfDay(s.zone).toInstant().toEpochMilli();
        } catch (RuntimeException e) {
            throw StubError.fail("日期格式错误: " + text);
        }
    }

    private static int count(List<JsonObject> rows, Predicate<JsonObject> test) {
        int n = 0;
        for (JsonObject row : rows) {
            if (test.test(row)) {
                n++;
            }
        }
        return n;
    }
}
