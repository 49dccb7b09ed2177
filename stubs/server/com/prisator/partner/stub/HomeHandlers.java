package com.prisator.partner.stub;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Part of a stand-in for the agent platform server, for tests and the start command: the home
 * tab. Profit summary and account balances (getAmountRpc, getTradeTotalRpc, withdrawGetInfo),
 * the bills of any account subject, dates inclusive (profitBillListRpc), cash-out applications
 * (withdrawApply takes the amount off the account at once; withdrawGetApplyList, withdrawGetList,
 * withdrawAudit: agree, hand up to the auditor's superior, or refuse and give the money back),
 * notices (ForceNoticeQueryRpc, NoticeListRpc, SetNoticeReadedRpc) and invoices (InvoiceAddRpc,
 * InvoiceListRpc; the photo is uploaded with the merchant-entry area's uploadImgRpc into "images").
 *
 * <p>A withdrawal waits at {@code auditorId} (the applicant's superior; "" is the platform) with
 * status "0" (pending) or "7" (handed up); "1" is agreed, "3" refused. {@code handledBy} lists the
 * users who acted on it.
 */
final class HomeHandlers {
    private static final long DAY = 24L * 3600 * 1000;

    private HomeHandlers() {
    }

    static void register(Registry r, Store store) {
        Table withdrawals = store.table("withdrawals", "withdrawId");
        Table invoices = store.table("invoices", "applyId");
        Table images = store.table("images", "imgId");
        seed(store, withdrawals, invoices);

        r.add("getAmountRpc", (s, session, p) -> {
            JsonObject data = new JsonObject();
            long profit = 0, bal = 0, due = 0;
            for (String subject : new String[]{"1001", "3001"}) {
                JsonObject a = s.accounts.get(session.userId + "-" + subject);
                if (a == null) {
                    continue;
                }
                JsonObject o = new JsonObject();
                o.addProperty("profitAmount", a.get("profitTotal").getAsLong());
                o.addProperty("bal", a.get("bal").getAsLong());
                o.addProperty("needInvoiceBal", a.get("needInvoiceBal").getAsLong());
                data.add(subject, o);
                profit += a.get("profitTotal").getAsLong();
                bal += a.get("bal").getAsLong();
                due += a.get("needInvoiceBal").getAsLong();
            }
            data.addProperty("profitAmount", profit);
            data.addProperty("bal", bal);
            data.addProperty("needInvoiceBal", due);
            long yesterday = s.today.minusDays(1).atStartOfDay(s.zone).toInstant().toEpochMilli();
            long own = 0, sub = 0, ownYesterday = 0;
            Set<String> below = descendants(s, session.userId);
            for (JsonObject t : s.trades.all()) {
                String holder = Params.opt(t, "userId", "");
                long tp = t.get("profit").getAsLong();
                if (holder.equals(session.userId)) {
                    own += tp;
                    long time = t.get("time").getAsLong();
                    if (time >= yesterday && time < yesterday + DAY) {
                        ownYesterday += tp;
                    }
                } else if (below.contains(holder)) {
                    sub += tp;
                }
            }
            data.addProperty("yesterdayProfit", ownYesterday);
            data.addProperty("allProfitAmount", own);
            data.addProperty("subProfitAmount", sub);
            JsonObject o = new JsonObject();
            o.add("data", data);
            return o;
        });

        r.add("getTradeTotalRpc", (s, session, p) -> {
            long yesterday = s.today.minusDays(1).atStartOfDay(s.zone).toInstant().toEpochMilli();
            long amount = 0, count = 0;
            for (JsonObject t : s.trades.where("userId", session.userId)) {
                long time = t.get("time").getAsLong();
                if (time >= yesterday && time < yesterday + DAY) {
                    amount += t.get("amount").getAsLong();
                    count++;
                }
            }
            List<JsonObject> merchants = s.merchants.where("userId", session.userId);
            long newMer = merchants.stream().filter(m -> m.get("regTime").getAsLong() >= yesterday
                    && m.get("regTime").getAsLong() < yesterday + DAY).count();
            JsonObject data = new JsonObject();
            data.addProperty("amount", amount);
            data.addProperty("tradeCount", count);
            data.addProperty("merCount", merchants.size());
            data.addProperty("newMer", newMer);
            JsonObject o = new JsonObject();
            o.add("data", data);
            return o;
        });

        r.add("withdrawGetInfo", (s, session, p) -> {
            JsonObject agent = s.agents.require(Params.userId(p, session), "合伙人");
            String userId = agent.get("userId").getAsString();
            JsonObject main = s.account(userId, "1001");
            JsonObject info = new JsonObject();
            for (String subject : new String[]{"1001", "3001"}) {
                JsonObject a = s.accounts.get(userId + "-" + subject);
                if (a == null) {
                    continue;
                }
                JsonObject o = new JsonObject();
                o.addProperty("disable", Params.intOf(a, "disable", 0));
                o.addProperty("msg", Params.opt(a, "msg", ""));
                o.addProperty("amount", a.get("bal").getAsLong());
                o.addProperty("count", Integer.toString(withdrawals.where(w -> userId.equals(Params.opt(w, "userId", ""))
                        && subject.equals(Params.opt(w, "subject", ""))).size()));
                info.add(subject, o);
            }
            JsonObject o = new JsonObject();
            o.addProperty("status", "1".equals(Params.opt(agent, "allowWithdraw", "0")) ? 1 : 0);
            o.addProperty("disable", Params.intOf(main, "disable", 0));
            o.addProperty("msg", Params.opt(main, "msg", ""));
            o.addProperty("amount", main.get("bal").getAsLong());
            o.addProperty("taxPoint", Params.intOf(agent, "taxPoint", 0));
            o.addProperty("bankAccount", Params.opt(agent, "bankAccount", ""));
            o.addProperty("accountInfo", info.toString());
            return o;
        });

        r.add("withdrawApply", (s, session, p) -> {
            JsonObject agent = s.agents.require(Params.userId(p, session), "合伙人");
            String userId = agent.get("userId").getAsString();
            String type = Params.req(p, "type");
            String subject = "0".equals(type) ? Params.req(p, "subject") : "2001";
            if (!"1001".equals(subject) && !"3001".equals(subject) && !"2001".equals(subject)) {
                throw StubError.notFound("账户", subject);
            }
            if (!"1".equals(Params.opt(agent, "allowWithdraw", "0"))) {
                throw StubError.fail("提现权限未开通");
            }
            JsonObject account = s.account(userId, subject);
            if (Params.intOf(account, "disable", 0) == 1) {
                throw StubError.fail(Params.opt(account, "msg", "该账号不允许提现"));
            }
            long amount = Params.intOf(p, "amount", 0);
            if (amount <= 0) {
                throw StubError.fail("提现金额必须大于0");
            }
            if (amount > account.get("bal").getAsLong()) {
                throw StubError.fail("可提现余额不足");
            }
            long now = System.currentTimeMillis();
            s.addBill(userId, subject, 2, amount, now);
            int taxPoint = Params.intOf(agent, "taxPoint", 0);
            withdrawals.add(withdrawal(agent, subject, amount, taxPoint, now, "0", Params.opt(agent, "parentId", ""), ""));
            return Envelope.ok("提现申请已提交");
        });

        r.add("withdrawGetApplyList", (s, session, p) -> {
            String status = Params.req(p, "status");
            List<JsonObject> rows = withdrawals.where(w -> session.userId.equals(Params.opt(w, "auditorId", ""))
                    && status.equals(Params.opt(w, "status", "")));
            return Envelope.rows(applyRows(rows), p, 20);
        });

        r.add("withdrawGetList", (s, session, p) -> {
            boolean handledOnly = "1".equals(Params.opt(p, "handledOnly", "0"));
            boolean self = "1".equals(Params.opt(p, "selfContained", "1"));
            List<JsonObject> rows = withdrawals.where(w -> {
                boolean mine = session.userId.equals(Params.opt(w, "userId", ""));
                boolean handled = handlers(w).contains(session.userId);
                return (handled || (!handledOnly && session.userId.equals(Params.opt(w, "auditorId", ""))) || (self && mine))
                        && (self || !mine);
            });
            return Envelope.rows(applyRows(rows), p, 20);
        });

        r.add("withdrawAudit", (s, session, p) -> {
            JsonObject w = withdrawals.require(Params.req(p, "withdrawId"), "提现申请");
            String status = Params.req(p, "status");
            if (!session.userId.equals(Params.opt(w, "auditorId", ""))
                    || !("0".equals(Params.opt(w, "status", "")) || "7".equals(Params.opt(w, "status", "")))) {
                throw StubError.fail("该申请已处理或无权审核");
            }
            String message;
            switch (status) {
                case "1":
                    w.addProperty("status", "1");
                    w.addProperty("auditorId", "");
                    message = "已同意该提现申请";
                    break;
                case "2":
                    w.addProperty("status", "7");
                    w.addProperty("auditorId", Params.opt(session.user(s), "parentId", ""));
                    message = "已上交至上级审核";
                    break;
                case "0":
                    String reason = Params.req(p, "reason");
                    w.addProperty("status", "3");
                    w.addProperty("reason", reason);
                    w.addProperty("auditorId", "");
                    s.addBill(w.get("userId").getAsString(), w.get("subject").getAsString(), 3,
                            w.get("amount").getAsLong(), System.currentTimeMillis());
                    message = "已拒绝该提现申请";
                    break;
                default:
                    throw StubError.fail("审核状态错误: " + status);
            }
            List<String> by = new ArrayList<>(handlers(w));
            by.add(session.userId);
            w.addProperty("handledBy", String.join(",", by));
            return Envelope.ok(message);
        });

        r.add("ForceNoticeQueryRpc", (s, session, p) -> {
            List<JsonObject> mine = notices(s, session.userId);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject m : mine) {
                if ("1".equals(Params.opt(m, "forceFlag", "0")) && "0".equals(Params.opt(m, "readStatus", ""))) {
                    rows.add(m);
                }
            }
            JsonObject o = Envelope.rows(rows, p, 20);
            o.addProperty("unreadCount", unread(mine));
            return o;
        });

        r.add("NoticeListRpc", (s, session, p) -> {
            List<JsonObject> mine = notices(s, Params.userId(p, session));
            JsonObject o = Envelope.rows(mine, p, 20);
            o.addProperty("unreadCount", unread(mine));
            return o;
        });

        r.add("SetNoticeReadedRpc", (s, session, p) -> {
            String id = Params.req(p, "noticeId");
            JsonObject m = s.messages.get(id);
            if (m == null || !session.userId.equals(Params.opt(m, "userId", ""))) {
                throw StubError.notFound("消息", id);
            }
            m.addProperty("readStatus", "1");
            return null;
        });

        r.add("profitBillListRpc", (s, session, p) -> {
            String userId = Params.userId(p, session);
            String subject = Params.req(p, "subject");
            String start = Params.opt(p, "startDate", "");
            String end = Params.opt(p, "endDate", "");
            long from = start.isEmpty() ? Long.MIN_VALUE : day(s, start, 0);
            long to = end.isEmpty() ? Long.MAX_VALUE : day(s, end, 1);
            List<JsonObject> rows = s.bills.where(b -> userId.equals(Params.opt(b, "userId", ""))
                    && subject.equals(Params.opt(b, "subject", ""))
                    && b.get("createTime").getAsLong() >= from && b.get("createTime").getAsLong() < to);
            rows.sort(Comparator.comparingLong((JsonObject b) -> b.get("createTime").getAsLong()).reversed());
            return Envelope.rows(rows, p, 20);
        });

        r.add("InvoiceAddRpc", (s, session, p) -> {
            String subject = Params.req(p, "subject");
            if (!"1001".equals(subject) && !"3001".equals(subject)) {
                throw StubError.notFound("账户", subject);
            }
            String img = Params.req(p, "img");
            if (images.get(img) == null) {
                throw StubError.notFound("图片", img);
            }
            JsonObject inv = new JsonObject();
            inv.addProperty("userId", session.userId);
            inv.addProperty("subject", subject);
            inv.addProperty("amount", Math.round(yuan(p, "amount") * 100));
            for (String k : new String[]{"taxAmount", "ticketAmount"}) {
                yuan(p, k);
                inv.addProperty(k, Params.req(p, k));
            }
            for (String k : new String[]{"quantity", "invoiceNo", "invoiceUnit", "ticketDate", "postName", "postNo"}) {
                inv.addProperty(k, Params.req(p, k));
            }
            inv.addProperty("img", img);
            inv.addProperty("status", 1);
            inv.addProperty("createTime", System.currentTimeMillis());
            invoices.add(inv);
            return Envelope.ok("发票提交成功，请等待审核");
        });

        r.add("InvoiceListRpc", (s, session, p) -> {
            String subject = Params.req(p, "subject");
            List<JsonObject> rows = invoices.where(i -> session.userId.equals(Params.opt(i, "userId", ""))
                    && subject.equals(Params.opt(i, "subject", "")));
            rows.sort(Comparator.comparingLong((JsonObject i) -> i.get("createTime").getAsLong()).reversed());
            return Envelope.rows(rows, p, 20);
        });
    }

    /** Applications of subordinates and a few handled and invoiced ones of the seeded agent. */
    private static void seed(Store s, Table withdrawals, Table invoices) {
        String top = Store.AGENT_ID;
        withdrawals.add(withdrawal(s.agents.get("10002"), "1001", 20000, 6, s.daysAgo(5, 10), "0", top, ""));
        withdrawals.add(withdrawal(s.agents.get("10003"), "1001", 8000, 6, s.daysAgo(2, 14), "0", top, ""));
        withdrawals.add(withdrawal(s.agents.get("10007"), "1001", 5000, 6, s.daysAgo(3, 9), "7", top, "10002"));
        withdrawals.add(withdrawal(s.agents.get("10004"), "1001", 12000, 6, s.daysAgo(10, 11), "1", "", top));
        invoice(s, invoices, top, "1001", 30000, 2, s.daysAgo(40, 10));
        invoice(s, invoices, top, "1001", 12000, 3, s.daysAgo(10, 15));
        invoice(s, invoices, top, "3001", 5000, 1, s.daysAgo(5, 16));
    }

    private static JsonObject withdrawal(JsonObject agent, String subject, long amount, int taxPoint, long time,
                                         String status, String auditorId, String handledBy) {
        long tax = amount * taxPoint / 100;
        JsonObject w = new JsonObject();
        w.addProperty("userId", agent.get("userId").getAsString());
        w.addProperty("name", Params.opt(agent, "name", ""));
        w.addProperty("account", Params.opt(agent, "account", ""));
        w.addProperty("subject", subject);
        w.addProperty("amount", amount);
        w.addProperty("taxPoint", taxPoint);
        w.addProperty("taxAmount", tax);
        w.addProperty("payAmount", amount - tax);
        w.addProperty("applyTime", time);
        w.addProperty("status", status);
        w.addProperty("auditorId", auditorId);
        w.addProperty("handledBy", handledBy);
        return w;
    }

    private static void invoice(Store s, Table invoices, String userId, String subject, long amount, int status, long time) {
        JsonObject i = new JsonObject();
        i.addProperty("userId", userId);
        i.addProperty("subject", subject);
        i.addProperty("amount", amount);
        i.addProperty("taxAmount", "0");
        i.addProperty("ticketAmount", Long.toString(amount / 100));
        i.addProperty("quantity", "1");
        i.addProperty("invoiceNo", "10000" + invoices.nextId() + "~10000" + invoices.nextId());
        i.addProperty("invoiceUnit", "示例科技有限公司");
        i.addProperty("ticketDate", Store.day(time));
        i.addProperty("img", "");
        i.addProperty("postName", "顺丰速运");
        i.addProperty("postNo", "SF10000" + invoices.nextId());
        i.addProperty("status", status);
        i.addProperty("createTime", time);
        invoices.add(i);
    }

    /** Rows as the app reads them: every field a string, amounts in fen, status as text. */
    private static List<JsonObject> applyRows(List<JsonObject> rows) {
        rows.sort(Comparator.comparingLong((JsonObject w) -> w.get("applyTime").getAsLong()).reversed());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject w : rows) {
            JsonObject o = new JsonObject();
            for (String k : new String[]{"withdrawId", "name", "account", "amount", "taxPoint", "taxAmount", "payAmount", "applyTime"}) {
                o.addProperty(k, Params.opt(w, k, ""));
            }
            o.addProperty("statusDes", statusDes(Params.opt(w, "status", "")));
            out.add(o);
        }
        return out;
    }

    private static String statusDes(String status) {
        switch (status) {
            case "0":
                return "待审核";
            case "7":
                return "已上交";
            case "1":
                return "已同意";
            case "3":
                return "已拒绝";
            default:
                return "";
        }
    }

    private static List<String> handlers(JsonObject w) {
        List<String> out = new ArrayList<>();
        for (String id : Params.opt(w, "handledBy", "").split(",")) {
            if (!id.isEmpty()) {
                out.add(id);
            }
        }
        return out;
    }

    private static List<JsonObject> notices(Store s, String userId) {
        List<JsonObject> rows = s.messages.where("userId", userId);
        rows.sort(Comparator.comparingLong((JsonObject m) -> m.get("createTime").getAsLong()).reversed());
        return rows;
    }

    private static int unread(List<JsonObject> messages) {
        int n = 0;
        for (JsonObject m : messages) {
            if ("0".equals(Params.opt(m, "readStatus", ""))) {
                n++;
            }
        }
        return n;
    }

    private static Set<String> descendants(Store s, String userId) {
        Set<String> out = new HashSet<>();
        List<String> todo = new ArrayList<>();
        todo.add(userId);
        while (!todo.isEmpty()) {
            for (JsonObject a : s.agents.where("parentId", todo.remove(0))) {
                if (out.add(a.get("userId").getAsString())) {
                    todo.add(a.get("userId").getAsString());
                }
            }
        }
        return out;
    }

    /** A money field in yuan; absent gives the "missing" error, text the "format" error. */
    private static double yuan(JsonObject p, String key) {
        try {
            return Double.parseDouble(Params.req(p, key));
        } catch (NumberFormatException e) {
            throw StubError.fail("金额格式错误: " + key);
        }
    }

    /** Epoch ms of a yyyy-MM-dd day, plus some days. */
    private static long day(Store s, String text, int plusDays) {
        try {
            return java.time.LocalDate.parse(text.trim()).plusDays(plusDays).atStartOfDay(s.zone).toInstant().toEpochMilli();
        } catch (RuntimeException e) {
            throw StubError.fail("日期格式错误: " + text);
        }
    }
}
