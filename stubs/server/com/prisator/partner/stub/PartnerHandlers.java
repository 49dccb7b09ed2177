package com.prisator.partner.stub;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Comparator;
import java.util.List;

/**
 * Part of a stand-in for the agent platform server, for tests and the start command: the partner
 * (sub-agent) commands. agentAdd files an application (status 8) under the signed-in agent;
 * toAuditAgentList shows pending (8) or handled applications; agentAuditReq agrees (status 1) or
 * refuses (9); agentGet, agentEdit and agentAccStatReq read, change and count one partner;
 * sharedAgentAddOne makes an invitation page (table "invites", served under files/).
 */
final class PartnerHandlers {
    private PartnerHandlers() {
    }

    static void register(Registry r, Store store) {
        // the seeded partners carry packages of the seeded profitConfigs (PackageHandlers)
        store.agents.get("10002").add("profitRuleConfigId", JsonParser.parseString("{\"7\":1,\"1\":3}"));
        store.agents.get("10003").add("profitRuleConfigId", JsonParser.parseString("{\"7\":2}"));
        store.agents.get("10005").add("profitRuleConfigId", JsonParser.parseString("{\"7\":1}"));
        Table invites = store.table("invites", "inviteId");

        r.add("agentAdd", (s, session, p) -> {
            String phone = Params.req(p, "phone");
            if (!s.agents.where("account", phone).isEmpty()) {
                throw StubError.fail("该手机号已注册");
            }
            JsonObject a = new JsonObject();
            a.addProperty("parentId", Params.userId(p, session));
            a.addProperty("account", phone);
            a.addProperty("phone", phone);
            // the new partner's first password: the last six digits of the phone
            a.addProperty("password", Store.md5(phone.substring(Math.max(0, phone.length() - 6))));
            a.addProperty("name", Params.req(p, "name"));
            a.addProperty("realName", Params.req(p, "realName"));
            a.addProperty("companyName", "");
            a.addProperty("userFlag", 1);
            a.addProperty("glevel", Params.intOf(s.agents.require(Params.userId(p, session), "合伙人"), "glevel", 1) + 1);
            a.addProperty("status", 8);
            a.addProperty("createTime", System.currentTimeMillis());
            a.addProperty("idcard", Params.req(p, "idNo"));
            a.addProperty("bankAccount", Params.req(p, "bankCardNo"));
            a.addProperty("staffId", session.staff ? session.operatorId : "");
            settings(a, p);
            s.agents.add(a);
            return Envelope.ok("添加成功");
        });

        r.add("sharedAgentAddOne", (s, session, p) -> {
            JsonObject i = new JsonObject();
            i.addProperty("userId", session.userId);
            i.addProperty("createTime", System.currentTimeMillis());
            settings(i, p);
            invites.add(i);
            String name = "invite-" + i.get("inviteId").getAsString() + ".html";
            String who = Params.opt(s.agents.get(session.userId), "name", "");
            s.files.put(name, ("<html><body><h1>合伙人邀请函</h1><p>" + who + "邀请您成为合伙人</p></body></html>")
                    .getBytes(java.nio.charset.StandardCharsets.UTF_8));
            return Envelope.data(s.baseUrl + "files/" + name);
        });

        r.add("toAuditAgentList", (s, session, p) -> {
            boolean handled = "1".equals(Params.req(p, "handleFlag"));
            List<JsonObject> rows = s.agents.where(a -> session.userId.equals(Params.opt(a, "parentId", ""))
                    && handled != "8".equals(Params.opt(a, "status", "")));
            rows.sort(Comparator.comparingLong((JsonObject a) -> a.get("createTime").getAsLong()).reversed());
            List<JsonObject> out = new java.util.ArrayList<>();
            for (JsonObject a : rows) {
                JsonObject o = new JsonObject();
                for (String k : new String[]{"userId", "name", "account", "createTime", "status"}) {
                    o.add(k, a.get(k));
                }
                out.add(o);
            }
            return Envelope.rows(out, p, 20);
        });

        r.add("agentGet", (s, session, p) -> {
            JsonObject a = child(s, session, p);
            JsonObject d = new JsonObject();
            for (String k : new String[]{"name", "account", "bankAccount", "idcard", "taxPoint", "allowWithdraw", "profitRuleConfigId"}) {
                d.add(k, a.get(k));
            }
            return Envelope.data(d);
        });

        r.add("agentAuditReq", (s, session, p) -> {
            JsonObject a = child(s, session, p);
            String pass = Params.req(p, "pass");
            if (!"8".equals(Params.opt(a, "status", ""))) {
                throw StubError.fail("该申请已处理");
            }
            if (!"1".equals(pass) && !"0".equals(pass)) {
                throw StubError.fail("参数错误: pass");
            }
            a.addProperty("status", "1".equals(pass) ? 1 : 9);
            return Envelope.ok("审核成功");
        });

        r.add("agentEdit", (s, session, p) -> {
            settings(child(s, session, p), p);
            return Envelope.ok("修改成功");
        });

        r.add("agentAccStatReq", (s, session, p) -> {
            JsonObject a = child(s, session, p);
            JsonObject d = new JsonObject();
            d.add("posP", accStat(s, a, "3"));
            d.add("mPos", accStat(s, a, "1"));
            return Envelope.data(d);
        });
    }

    /** The partner named by subUserId, which must be directly below the signed-in agent. */
    private static JsonObject child(Store s, Session session, JsonObject p) {
        String id = Params.req(p, "subUserId");
        JsonObject a = s.agents.get(id);
        if (a == null || !session.userId.equals(Params.opt(a, "parentId", ""))) {
            throw StubError.notFound("合伙人", id);
        }
        return a;
    }

    /** rule, withdraw, taxPoint, profitRuleConfigId (JSON text of physnType → configID) from the request. */
    private static void settings(JsonObject a, JsonObject p) {
        a.addProperty("rule", Params.req(p, "rule"));
        if (p.has("withdraw")) {
            a.addProperty("allowWithdraw", "1".equals(Params.opt(p, "withdraw", "")) ? "1" : "0");
        } else if (!a.has("allowWithdraw")) {
            a.addProperty("allowWithdraw", "0");
        }
        a.addProperty("taxPoint", Params.intOf(p, "taxPoint", 0));
        try {
            a.add("profitRuleConfigId", JsonParser.parseString(Params.req(p, "profitRuleConfigId")).getAsJsonObject());
        } catch (IllegalStateException | com.google.gson.JsonParseException e) {
            throw StubError.fail("参数格式错误: profitRuleConfigId");
        }
    }

    /**
     * Merchants of one business type ("3" POS, "1" MPOS) of the partner, their trade amount and
     * profit (fen, as text), and the part of that profit the partner passes up (a tenth).
     */
    private static JsonObject accStat(Store s, JsonObject agent, String businessType) {
        String id = agent.get("userId").getAsString();
        long amount = 0;
        long profit = 0;
        for (JsonObject t : s.trades.where(t -> id.equals(Params.opt(t, "userId", "")) && businessType.equals(Params.opt(t, "businessType", "")))) {
            amount += t.get("amount").getAsLong();
            profit += t.get("profit").getAsLong();
        }
        int merchants = s.merchants.where(m -> id.equals(Params.opt(m, "userId", "")) && businessType.equals(Params.opt(m, "businessType", ""))).size();
        JsonObject o = new JsonObject();
        o.addProperty("accMer", Integer.toString(merchants));
        o.addProperty("accTradeAmt", Long.toString(amount));
        o.addProperty("accProfitTotal", Long.toString(profit));
        o.addProperty("accProfit", Long.toString(profit / 10));
        return o;
    }
}
