package com.prisator.partner.stub;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.List;

/**
 * Part of a stand-in for the agent platform server, for tests and the start command: adding a
 * staff member (staffAdd, which makes a staff login with a generated password) and one staff
 * member's detail (staffDetail), counted from the merchants and partners that name the staff
 * member in their staffId.
 */
final class StaffHandlers {
    private StaffHandlers() {
    }

    static void register(Registry r, Store store) {
        r.add("staffAdd", (s, session, p) -> {
            JsonObject owner = s.agents.require(session.userId, "合伙人");
            String name = Params.req(p, "name");
            String phone = Params.req(p, "phone");
            String account = Params.req(p, "account");
            if (!account.endsWith("@" + owner.get("account").getAsString()) || account.startsWith("@")) {
                throw StubError.fail("账号格式错误");
            }
            if (s.findLogin(account) != null) {
                throw StubError.fail("账号已存在");
            }
            String pwd = Params.opt(p, "pwd", "");
            if (pwd.isEmpty()) {
                pwd = String.format("%06d", Math.floorMod((account + s.staff.size()).hashCode(), 1000000));
            }
            JsonObject o = new JsonObject();
            o.addProperty("ownerId", session.userId);
            o.addProperty("name", name);
            o.addProperty("phone", phone);
            o.addProperty("account", account);
            o.addProperty("password", Store.md5(pwd));
            o.addProperty("salary", Long.toString(Params.intOf(p, "salary", 0)));
            o.addProperty("empNo", Params.opt(p, "empNo", ""));
            o.addProperty("remark", Params.opt(p, "remark", ""));
            o.addProperty("userFlag", 6);
            o.addProperty("status", 1);
            o.addProperty("createTime", System.currentTimeMillis());
            s.staff.add(o);
            JsonObject d = new JsonObject();
            d.addProperty("sms", "您已成为" + owner.get("name").getAsString() + "的员工，登录账号：" + account + "，初始密码：" + pwd);
            d.addProperty("account", account);
            d.addProperty("pwd", pwd);
            return Envelope.data(d);
        });

        r.add("staffDetail", (s, session, p) -> {
            String id = Params.req(p, "staffId");
            JsonObject st = s.staff.get(id);
            if (st == null || !session.userId.equals(Params.opt(st, "ownerId", ""))) {
                throw StubError.notFound("员工", id);
            }
            JsonObject d = new JsonObject();
            for (String k : new String[]{"userId", "name", "phone", "account", "salary", "empNo", "remark", "createTime"}) {
                d.add(k, st.get(k));
            }
            merchantStat(s, id, "1", d, "merNumMPos", "profitMPosMer");
            merchantStat(s, id, "3", d, "merNumPosP", "profitPosPMer");
            List<JsonObject> agents = s.agents.where("staffId", id);
            long profit = 0;
            for (JsonObject a : agents) {
                String agentId = a.get("userId").getAsString();
                for (JsonObject t : s.trades.where("userId", agentId)) {
                    profit += t.get("profit").getAsLong();
                }
            }
            JsonObject o = Envelope.data(d);
            o.addProperty("agentNum", Integer.toString(agents.size()));
            o.addProperty("profitAgent", Long.toString(profit));
            return o;
        });
    }

    /** Count of the staff member's merchants of one business type and their trades' profit (yuan, as the screen shows it). */
    private static void merchantStat(Store s, String staffId, String businessType, JsonObject d, String countKey, String profitKey) {
        int count = 0;
        long profit = 0;
        for (JsonObject m : s.merchants.where(m -> staffId.equals(Params.opt(m, "staffId", ""))
                && businessType.equals(Params.opt(m, "businessType", "")))) {
            count++;
            for (JsonObject t : s.trades.where("merchantNo", m.get("merchantNo").getAsString())) {
                profit += t.get("profit").getAsLong();
            }
        }
        d.addProperty(countKey, Integer.toString(count));
        d.addProperty(profitKey, BigDecimal.valueOf(profit, 2).toPlainString());
    }
}
