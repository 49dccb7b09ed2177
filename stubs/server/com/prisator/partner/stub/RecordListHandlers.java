package com.prisator.partner.stub;

import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

/**
 * Part of a stand-in for the agent platform server, for tests and the start command: the paged,
 * sortable and searchable lists of the team screens, computed from the store. staffList (staff
 * with the partners and merchants they brought in and this month's profit of those merchants),
 * childAgentStatList (agreed partners directly below, with merchant counts and the profit they
 * pass up, a tenth), merRegList (merchant registrations, table "registrations") and
 * workBillQueryRpc (work orders, table "workBills": dispatchFlag "0" with the agent itself,
 * "1" handed on, agentFlag "0" to a staff member or "1" to a partner).
 */
final class RecordListHandlers {
    private RecordListHandlers() {
    }

    static void register(Registry r, Store store) {
        Table regs = store.table("registrations", "autoId");
        Table bills = store.table("workBills", "workBillId");
        if (regs.size() == 0) {
            seedRegistrations(store, regs);
        }
        if (bills.size() == 0) {
            seedWorkBills(store, bills);
        }

        r.add("staffList", (s, session, p) -> {
            String key = Params.opt(p, "nameOrPhone", "");
            String order = Params.opt(p, "orderField", "createTime");
            LocalDate first = s.today.withDayOfMonth(1);
            long monthStart = first.atStartOfDay(s.zone).toInstant().toEpochMilli();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject st : s.staff.where("ownerId", session.userId)) {
                String id = st.get("userId").getAsString();
                if (!(Params.opt(st, "name", "").contains(key) || Params.opt(st, "phone", "").contains(key))) {
                    continue;
                }
                long profit = 0;
                List<JsonObject> merchants = s.merchants.where("staffId", id);
                for (JsonObject m : merchants) {
                    for (JsonObject t : s.trades.where("merchantNo", m.get("merchantNo").getAsString())) {
                        if (t.get("time").getAsLong() >= monthStart) {
                            profit += t.get("profit").getAsLong();
                        }
                    }
                }
                JsonObject o = new JsonObject();
                o.addProperty("userId", id);
                o.addProperty("name", Params.opt(st, "name", ""));
                o.addProperty("phone", Params.opt(st, "phone", ""));
                o.addProperty("createTime", Store.fmt(st.get("createTime").getAsLong()));
                o.addProperty("agentNum", Integer.toString(s.agents.where(a -> id.equals(Params.opt(a, "staffId", ""))
                        && ProfitStatHandlers.agreed(a)).size()));
                o.addProperty("merNum", Integer.toString(merchants.size()));
                o.addProperty("monthProfit", Long.toString(profit));
                o.addProperty("sortTime", st.get("createTime").getAsLong());
                rows.add(o);
            }
            String field = "createTime".equals(order) ? "sortTime" : order;
            if (!field.equals("sortTime") && !field.equals("agentNum") && !field.equals("merNum") && !field.equals("monthProfit")) {
                throw StubError.fail("排序字段错误: " + order);
            }
            rows.sort(Comparator.comparingLong((JsonObject o) -> o.get(field).getAsLong()).reversed());
            for (JsonObject o : rows) {
                o.remove("sortTime");
            }
            return Envelope.rows(rows, p, 10);
        });

        r.add("childAgentStatList", (s, session, p) -> {
            String me = Params.userId(p, session);
            String key = Params.opt(p, "nameOrAccount", "");
            String order = Params.opt(p, "orderField", "root_create_time").toUpperCase();
            if (!order.equals("ROOT_CREATE_TIME") && !order.equals("P_MERNUM") && !order.equals("P_AMOUNT")
                    && !order.equals("M_MERNUM") && !order.equals("M_AMOUNT")) {
                throw StubError.fail("排序字段错误: " + Params.opt(p, "orderField", ""));
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject a : s.agents.where("parentId", me)) {
                String id = a.get("userId").getAsString();
                if (!ProfitStatHandlers.agreed(a)
                        || !session.broughtIn(a)
                        || !(Params.opt(a, "name", "").contains(key) || Params.opt(a, "account", "").contains(key))) {
                    continue;
                }
                JsonObject o = new JsonObject();
                o.addProperty("ROOT_ID", Long.parseLong(id));
                o.addProperty("ROOT_NAME", Params.opt(a, "name", ""));
                o.addProperty("ROOT_ACCOUNT", Params.opt(a, "account", ""));
                o.addProperty("ROOT_CREATE_TIME", a.get("createTime").getAsLong());
                merchantStat(s, id, "3", o, "P_MERNUM", "P_AMOUNT");
                merchantStat(s, id, "1", o, "M_MERNUM", "M_AMOUNT");
                rows.add(o);
            }
            rows.sort(Comparator.comparingDouble((JsonObject o) -> o.get(order).getAsDouble()).reversed());
            return Envelope.rows(rows, p, 20);
        });

        r.add("merRegList", (s, session, p) -> {
            String userId = Params.userId(p, session);
            String type = Params.opt(p, "type", "");
            String month = Params.opt(p, "month", "");
            String status = Params.opt(p, "status", "");
            String phone = Params.opt(p, "merPhone", "");
            String name = Params.opt(p, "merName", "");
            DateTimeFormatter ym = DateTimeFormatter.ofPattern("yyyy-MM");
            List<JsonObject> rows = s.table("registrations", "autoId").where(g -> userId.equals(Params.opt(g, "userId", ""))
                    && (type.isEmpty() || type.equals(Params.opt(g, "netType", "")))
                    && (status.isEmpty() || status.equals(Params.opt(g, "status", "")))
                    && (month.isEmpty() || month.equals(ym.format(Instant.ofEpochMilli(g.get("createTime").getAsLong()).atZone(s.zone))))
                    && Params.opt(g, "merPhone", "").contains(phone)
                    && Params.opt(g, "merName", "").contains(name));
            rows.sort(Comparator.comparingLong((JsonObject g) -> g.get("createTime").getAsLong()).reversed());
            return Envelope.rows(rows, p, 10);
        });

        r.add("workBillQueryRpc", (s, session, p) -> {
            String dispatch = Params.req(p, "dispatchFlag");
            String agentFlag = Params.opt(p, "agentFlag", "");
            String finish = Params.opt(p, "finishFlag", "");
            String merch = Params.opt(p, "merch", "");
            List<JsonObject> mine = s.table("workBills", "workBillId").where("userId", session.userId);
            Predicate<JsonObject> finished = b -> "3".equals(Params.opt(b, "partnerStatus", "")) || "4".equals(Params.opt(b, "partnerStatus", ""));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject b : mine) {
                if (dispatch.equals(Params.opt(b, "dispatchFlag", ""))
                        && (agentFlag.isEmpty() || agentFlag.equals(Params.opt(b, "agentFlag", "")))
                        && (finish.isEmpty() || finished.test(b) == "1".equals(finish))
                        && (Params.opt(b, "merchName", "").contains(merch) || Params.opt(b, "merchNo", "").contains(merch))) {
                    JsonObject o = b.deepCopy();
                    o.addProperty("id", b.get("workBillId").getAsString());
                    rows.add(o);
                }
            }
            rows.sort(Comparator.comparingLong((JsonObject b) -> b.get("createTime").getAsLong()).reversed());
            JsonObject page = Envelope.rows(rows, p, 20);
            page.add("1".equals(dispatch) ? "transRows" : "pendRows", page.remove("rows"));
            page.addProperty("billTotal", rows.size());
            page.addProperty("pendTotal", mine.stream().filter(b -> "0".equals(Params.opt(b, "dispatchFlag", ""))).count());
            page.addProperty("transTotal", mine.stream().filter(b -> "1".equals(Params.opt(b, "dispatchFlag", ""))).count());
            return page;
        });
    }

    /** Count of the partner's own merchants of one business type and the profit it passes up (a tenth). */
    private static void merchantStat(Store s, String userId, String businessType, JsonObject o, String countKey, String profitKey) {
        long profit = 0;
        List<JsonObject> merchants = s.merchants.where(m -> userId.equals(Params.opt(m, "userId", ""))
                && businessType.equals(Params.opt(m, "businessType", "")));
        for (JsonObject m : merchants) {
            for (JsonObject t : s.trades.where("merchantNo", m.get("merchantNo").getAsString())) {
                profit += t.get("profit").getAsLong();
            }
        }
        o.addProperty(countKey, merchants.size());
        o.addProperty(profitKey, profit / 10);
    }

    /** A finished registration (status "1") for each seeded merchant, and three the agent has not finished. */
    private static void seedRegistrations(Store s, Table regs) {
        for (JsonObject m : s.merchants.all()) {
            String no = m.get("merchantNo").getAsString();
            registration(regs, m.get("userId").getAsString(), Params.opt(m, "name", ""), Params.opt(m, "phone", ""), no,
                    "PRO" + no.substring(no.length() - 4), Params.opt(m, "customerId", ""), Params.opt(m, "netType", "3"),
                    "3", "1", m.get("regTime").getAsLong(), Params.opt(m, "staffId", "").isEmpty() ? "" : "周杰");
        }
        registration(regs, Store.AGENT_ID, "新开奶茶店", "13700000011", "", "", "", "3", "2", "0", s.daysAgo(2, 14), "");
        registration(regs, Store.AGENT_ID, "晨光文具", "13700000012", "", "", "", "1", "2", "0", s.daysAgo(5, 16), "周杰");
        registration(regs, Store.AGENT_ID, "星星洗衣", "13700000013", "", "", "", "2", "1", "0", s.daysAgo(40, 10), "");
    }

    private static void registration(Table regs, String userId, String name, String phone, String merNo, String protocolId,
                                     String customerId, String netType, String regIndex, String status, long time, String clerk) {
        JsonObject g = new JsonObject();
        g.addProperty("userId", userId);
        g.addProperty("merName", name);
        g.addProperty("merPhone", phone);
        g.addProperty("merNo", merNo);
        g.addProperty("protocolId", protocolId);
        g.addProperty("customerId", customerId);
        g.addProperty("netType", netType);
        g.addProperty("regIndex", regIndex);
        g.addProperty("status", status);
        g.addProperty("ver", "2");
        g.addProperty("createTime", time);
        g.addProperty("clerkName", clerk);
        regs.add(g);
    }

    /** Work orders of the seeded agent: three with itself, one handed to a staff member, one to a partner. */
    private static void seedWorkBills(Store s, Table bills) {
        workBill(s, bills, "1", "0", "", "", "1", "机具故障", "刷卡无反应", "商户上午营业，请下午上门", 1);
        workBill(s, bills, "2", "0", "", "", "2", "换机申请", "商户申请更换电签POS", "", 3);
        workBill(s, bills, "3", "0", "", "", "3", "费率咨询", "商户咨询费率调整", "已电话说明当前费率", 12);
        workBill(s, bills, "5", "1", "0", Store.STAFF_ID, "1", "上门安装", "新机具上门安装", "安装前请先电话联系", 2);
        workBill(s, bills, "6", "1", "1", "10002", "4", "机具回收", "商户停业回收机具", "", 20);
    }

    private static void workBill(Store s, Table bills, String merchantSuffix, String dispatchFlag, String agentFlag,
                                 String handlerId, String partnerStatus, String subTypeDesc, String content, String remark,
                                 int daysAgo) {
        JsonObject m = s.merchants.get(Long.toString(898310000000000L + Long.parseLong(merchantSuffix)));
        JsonObject b = new JsonObject();
        b.addProperty("userId", Store.AGENT_ID);
        b.addProperty("dispatchFlag", dispatchFlag);
        b.addProperty("agentFlag", agentFlag);
        b.addProperty("handlerId", handlerId);
        b.addProperty("merchName", m.get("name").getAsString());
        b.addProperty("merchNo", m.get("merchantNo").getAsString());
        b.addProperty("telName", m.get("name").getAsString().substring(0, 1) + "老板");
        b.addProperty("telPhone", m.get("phone").getAsString());
        b.addProperty("workBillAddress", m.get("provdesc").getAsString() + m.get("areadesc").getAsString() + m.get("address").getAsString());
        b.addProperty("type", "1");
        b.addProperty("typeDesc", "售后服务");
        b.addProperty("subType", "1" + merchantSuffix);
        b.addProperty("subTypeDesc", subTypeDesc);
        b.addProperty("title", subTypeDesc);
        b.addProperty("content", content);
        b.addProperty("remark", remark);
        b.addProperty("forWho", "1");
        b.addProperty("sendAgentId", Store.AGENT_ID);
        b.addProperty("sendAgentName", "张伟");
        b.addProperty("sendAgentPhone", Store.AGENT_ACCOUNT);
        b.addProperty("sendAgentType", "1");
        b.addProperty("createTime", s.daysAgo(daysAgo, 9));
        b.addProperty("createUser", "平台");
        b.addProperty("deadline", s.daysAgo(daysAgo - 7, 18));
        b.addProperty("deviceSn", s.devices.where("merchantNo", m.get("merchantNo").getAsString()).get(0).get("physn").getAsString());
        b.addProperty("attribute", "1");
        b.addProperty("platStatus", "3".equals(partnerStatus) || "4".equals(partnerStatus) ? "2" : "1");
        b.addProperty("partnerStatus", partnerStatus);
        b.addProperty("isCalledBack", "0");
        b.addProperty("updateTime", s.daysAgo(Math.max(0, daysAgo - 1), 10));
        b.addProperty("updateUser", handlerId);
        bills.add(b);
    }
}
