package com.prisator.partner.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Part of a stand-in for the agent platform server, for tests and the start command: one work
 * order and handing it on. The orders are the table "workBills" (seeded with the
 * work-order lists); each step taken on one is kept in the table "workBillLogs". workBillDetailRpc
 * answers the order and its history (newest first, creation last), workBillNextUserRpc who it can
 * go to ("1" the partner the merchant sits under, "2" the agent's staff) and workBillOperateRpc
 * with opType "1" hands it to one of them.
 */
final class WorkBillHandlers {
    private WorkBillHandlers() {
    }

    static void register(Registry r, Store store) {
        Table logs = store.table("workBillLogs", "id");

        r.add("workBillDetailRpc", (s, session, p) -> {
            JsonObject bill = own(s, session, Params.req(p, "workBillId"));
            String id = bill.get("workBillId").getAsString();
            JsonObject data = bill.deepCopy();
            data.addProperty("id", id);
            data.addProperty("signAddress", Params.opt(bill, "signAddress", ""));
            data.addProperty("totalTime", Math.max(0L, bill.get("updateTime").getAsLong() - bill.get("createTime").getAsLong()));
            List<JsonObject> history = logs.where("workBillId", id);
            history.sort(Comparator.comparingLong((JsonObject l) -> l.get("createTime").getAsLong()).reversed());
            JsonObject created = new JsonObject();
            created.addProperty("id", "0");
            created.addProperty("workBillId", id);
            created.addProperty("createTime", bill.get("createTime").getAsLong());
            created.addProperty("operator", Params.opt(bill, "createUser", ""));
            created.addProperty("remark", "创建工单：" + Params.opt(bill, "subTypeDesc", ""));
            created.addProperty("opType", "0");
            history.add(created);
            JsonArray rows = new JsonArray();
            history.forEach(rows::add);
            JsonObject o = new JsonObject();
            o.add("data", data);
            o.add("rows", rows);
            return o;
        });

        r.add("workBillNextUserRpc", (s, session, p) -> {
            String type = Params.req(p, "nextUserType");
            List<JsonObject> rows = new ArrayList<>();
            if ("1".equals(type)) {
                JsonObject m = s.merchants.require(Params.req(p, "merchNo"), "商户");
                JsonObject partner = childAbove(s, session.userId, Params.opt(m, "userId", ""));
                if (partner != null) {
                    rows.add(user(partner));
                }
            } else if ("2".equals(type)) {
                for (JsonObject st : s.staff.where("ownerId", session.userId)) {
                    rows.add(user(st));
                }
            } else {
                throw StubError.fail("nextUserType错误: " + type);
            }
            return Envelope.rows(rows, p, 20);
        });

        r.add("workBillOperateRpc", (s, session, p) -> {
            JsonObject bill = own(s, session, Params.req(p, "workBillId"));
            if (!"1".equals(Params.req(p, "opType"))) {
                throw StubError.fail("不支持的操作");
            }
            String status = Params.opt(bill, "partnerStatus", "");
            if ("3".equals(status) || "4".equals(status)) {
                throw StubError.fail("工单已处理");
            }
            String target = Params.req(p, "targetUserId");
            JsonObject staff = s.staff.get(target);
            JsonObject to = staff != null && session.userId.equals(Params.opt(staff, "ownerId", "")) ? staff : null;
            if (to == null) {
                JsonObject agent = s.agents.get(target);
                if (agent != null && session.userId.equals(Params.opt(agent, "parentId", ""))
                        && "1".equals(Params.opt(agent, "status", ""))) {
                    to = agent;
                }
            }
            if (to == null) {
                throw StubError.notFound("合伙人或员工", target);
            }
            long now = System.currentTimeMillis();
            bill.addProperty("dispatchFlag", "1");
            bill.addProperty("agentFlag", to == staff ? "0" : "1");
            bill.addProperty("handlerId", target);
            bill.addProperty("updateTime", now);
            bill.addProperty("updateUser", session.operatorId);
            JsonObject log = new JsonObject();
            log.addProperty("workBillId", bill.get("workBillId").getAsString());
            log.addProperty("createTime", now);
            log.addProperty("operator", Params.opt(session.operator(s), "name", ""));
            log.addProperty("phone", Params.opt(session.operator(s), "phone", ""));
            log.addProperty("remark", "转交给" + Params.opt(to, "name", "") + blankOr(Params.opt(p, "remark", "")));
            log.addProperty("targetName", Params.opt(to, "name", ""));
            log.addProperty("opType", "1");
            log.addProperty("agentId", session.userId);
            log.addProperty("targetAgentId", target);
            logs.add(log);
            return Envelope.ok("转交成功");
        });
    }

    private static String blankOr(String remark) {
        return remark.isEmpty() ? "" : "，" + remark;
    }

    /** The work order, if it is the session agent's; else "not found". */
    private static JsonObject own(Store s, Session session, String id) {
        JsonObject bill = s.table("workBills", "workBillId").get(id);
        if (bill == null || !session.userId.equals(Params.opt(bill, "userId", ""))) {
            throw StubError.notFound("工单", id);
        }
        return bill;
    }

    /** The active partner directly below {@code userId} on the way up from {@code owner}, or null. */
    private static JsonObject childAbove(Store s, String userId, String owner) {
        JsonObject a = s.agents.get(owner);
        while (a != null && !userId.equals(Params.opt(a, "parentId", ""))) {
            a = s.agents.get(Params.opt(a, "parentId", ""));
        }
        return a != null && "1".equals(Params.opt(a, "status", "")) ? a : null;
    }

    private static JsonObject user(JsonObject record) {
        JsonObject o = new JsonObject();
        o.addProperty("userId", Long.parseLong(record.get("userId").getAsString()));
        o.addProperty("name", Params.opt(record, "name", ""));
        o.addProperty("phone", Params.opt(record, "phone", ""));
        o.addProperty("account", Params.opt(record, "account", ""));
        return o;
    }
}
