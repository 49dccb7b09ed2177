package com.prisator.partner.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Part of a stand-in for the agent platform server, for tests and the start command: the data a
 * fresh {@link Store} starts with. One agent login with partners below it, two staff logins,
 * merchants, devices, trades, account bills, messages and profit rules, dated relative to the
 * store's {@code today}. Every login's password is {@link Store#PASSWORD}.
 */
final class Seed {
    private Seed() {
    }

    static void fill(Store s) {
        // userId, parentId, name, account (= phone), status (1 active, 8 applying, 9 refused), glevel, userFlag, days ago, staffId
        agent(s, "10001", "", "张伟", "13800000000", 1, 1, 1, 400, "");
        agent(s, "10002", "10001", "李娜", "13800000001", 1, 2, 3, 200, "");
        agent(s, "10003", "10001", "王强", "13800000002", 1, 2, 1, 90, "20001");
        agent(s, "10004", "10001", "赵敏", "13800000003", 1, 2, 1, 3, "20001");
        agent(s, "10005", "10001", "刘洋", "13800000004", 8, 2, 1, 1, "");
        agent(s, "10006", "10001", "陈静", "13800000005", 9, 2, 1, 10, "");
        agent(s, "10007", "10002", "孙磊", "13800000006", 1, 3, 1, 60, "");
        s.agents.get("10001").addProperty("companyName", "示例科技有限公司");

        staff(s, "20001", "周杰", "13900000001", "zhoujie", "500000", "E001", "华东区", 120);
        staff(s, "20002", "吴芳", "13900000002", "wufang", "450000", "E002", "", 30);

        // merchantNo suffix, name, phone, agent, clerk, businessType (3 POS, 1 MPOS), netType, days ago
        merchant(s, 1, "张记便利店", "13700000001", "10001", "", "3", "3", 300);
        merchant(s, 2, "优选水果店", "13700000002", "10001", "20001", "3", "1", 100);
        merchant(s, 3, "悦来餐馆", "13700000003", "10001", "20001", "3", "2", 20);
        merchant(s, 4, "小杨理发", "13700000004", "10001", "", "1", "3", 50);
        merchant(s, 5, "李家超市", "13700000005", "10002", "", "3", "1", 150);
        merchant(s, 6, "阳光花店", "13700000006", "10002", "", "3", "3", 10);
        merchant(s, 7, "王氏五金", "13700000007", "10003", "", "1", "3", 70);
        merchant(s, 8, "孙记早餐", "13700000008", "10007", "", "3", "3", 40);

        // a bound device per merchant, then unbound stock
        int n = 1;
        for (JsonObject m : s.merchants.all()) {
            boolean pos = "3".equals(m.get("businessType").getAsString());
            device(s, n++, m.get("userId").getAsString(), pos ? "7" : "1", m);
        }
        for (String type : new String[]{"7", "7", "8", "9", "1", "110"}) {
            device(s, n++, "10001", type, null);
        }
        device(s, n++, "10002", "7", null);
        device(s, n++, "10002", "8", null);
        device(s, n++, "10003", "110", null);

        trades(s);
        bills(s);
        messages(s);
        for (JsonObject a : s.agents.where("status", "1")) {
            rules(s, a.get("userId").getAsString());
        }

        String[][] types = {{"1", "分润入账"}, {"2", "提现"}, {"3", "提现退回"}, {"4", "充值"}, {"5", "活动支出"}};
        for (String[] t : types) {
            s.billTypes.addProperty(t[0], t[1]);
        }
        appInfo(s);
    }

    private static void agent(Store s, String id, String parent, String name, String phone, int status,
                              int glevel, int flag, int daysAgo, String staffId) {
        JsonObject a = new JsonObject();
        a.addProperty("userId", id);
        a.addProperty("parentId", parent);
        a.addProperty("account", phone);
        a.addProperty("phone", phone);
        a.addProperty("password", Store.PASSWORD_HASH);
        a.addProperty("name", name);
        a.addProperty("realName", name);
        a.addProperty("companyName", "");
        a.addProperty("userFlag", flag);
        a.addProperty("glevel", glevel);
        a.addProperty("status", status);
        a.addProperty("createTime", s.daysAgo(daysAgo, 9));
        a.addProperty("idcard", "11010119900307" + id.substring(1));
        a.addProperty("bankAccount", "62220202001" + id + "45");
        a.addProperty("taxPoint", 6);
        a.addProperty("allowWithdraw", "1");
        a.addProperty("rule", "{}");
        a.add("profitRuleConfigId", new JsonObject());
        a.addProperty("staffId", staffId);
        s.agents.add(a);
    }

    private static void staff(Store s, String id, String name, String phone, String prefix, String salary,
                              String empNo, String remark, int daysAgo) {
        JsonObject o = new JsonObject();
        o.addProperty("userId", id);
        o.addProperty("ownerId", Store.AGENT_ID);
        o.addProperty("name", name);
        o.addProperty("phone", phone);
        o.addProperty("account", prefix + "@" + Store.AGENT_ACCOUNT);
        o.addProperty("password", Store.PASSWORD_HASH);
        o.addProperty("salary", salary);
        o.addProperty("empNo", empNo);
        o.addProperty("remark", remark);
        o.addProperty("userFlag", 6);
        o.addProperty("status", 1);
        o.addProperty("createTime", s.daysAgo(daysAgo, 10));
        s.staff.add(o);
    }

    private static void merchant(Store s, int i, String name, String phone, String agent, String clerk,
                                 String businessType, String netType, int daysAgo) {
        JsonObject m = new JsonObject();
        m.addProperty("merchantNo", Long.toString(898310000000000L + i));
        m.addProperty("customerId", Long.toString(700000 + i));
        m.addProperty("f42Id", Long.toString(500000 + i));
        m.addProperty("name", name);
        m.addProperty("phone", phone);
        m.addProperty("userId", agent);
        m.addProperty("staffId", clerk);
        m.addProperty("businessType", businessType);
        m.addProperty("netType", netType);
        m.addProperty("type", "0");
        m.addProperty("regTime", s.daysAgo(daysAgo, 11));
        m.addProperty("prov", "310000");
        m.addProperty("provdesc", "上海市");
        m.addProperty("city", "310100");
        m.addProperty("citydesc", "上海市");
        m.addProperty("area", "310115");
        m.addProperty("areadesc", "浦东新区");
        m.addProperty("address", "世纪大道" + (100 + i) + "号");
        m.addProperty("rentFeeAmount", "0");
        JsonObject fee = new JsonObject();
        fee.add("01", rate("0.55", "20"));
        fee.add("02", rate("0.60", null));
        fee.add("03", rate("0.38", null));
        m.add("fee", fee);
        s.merchants.add(m);
    }

    private static JsonObject rate(String rate, String topFee) {
        JsonObject o = new JsonObject();
        o.addProperty("rate", rate);
        if (topFee != null) {
            o.addProperty("topFee", topFee);
        }
        return o;
    }

    private static void device(Store s, int n, String holder, String type, JsonObject merchant) {
        boolean pos = "7".equals(type) || "8".equals(type) || "9".equals(type) || "310".equals(type);
        JsonObject d = new JsonObject();
        d.addProperty("physn", String.format("%s%08d", pos ? "JLP" : "JLM", n));
        d.addProperty("userId", holder);
        d.addProperty("businessType", pos ? "3" : "1");
        d.addProperty("type", type);
        d.addProperty("status", "1");
        d.addProperty("rate", "0.60");
        d.addProperty("f41", String.format("%08d", 30000000 + n));
        d.addProperty("createTime", s.daysAgo(420, 8));
        long bound = merchant == null ? 0L : merchant.get("regTime").getAsLong();
        d.addProperty("bindStatus", merchant == null ? 2 : 1);
        d.addProperty("bindTime", bound);
        d.addProperty("activateStatus", merchant == null ? "0" : "1");
        d.addProperty("activateTime", bound == 0 ? 0L : bound + 3600_000L);
        d.addProperty("merchantNo", merchant == null ? "" : merchant.get("merchantNo").getAsString());
        s.devices.add(d);
    }

    /** Every few days in the last 60, each merchant trades on its device; profit 0.06%. */
    private static void trades(Store s) {
        int i = 0;
        for (JsonObject m : s.merchants.all()) {
            i++;
            String no = m.get("merchantNo").getAsString();
            String sn = s.devices.where("merchantNo", no).get(0).get("physn").getAsString();
            for (int d = 0; d < 60; d += 2 + i % 3) {
                long time = s.daysAgo(d, 9 + i);
                if (time < m.get("regTime").getAsLong()) {
                    break;
                }
                long amount = 10000 + (i * 7919L + d * 104729L) % 90000;
                JsonObject t = new JsonObject();
                t.addProperty("merchantNo", no);
                t.addProperty("physn", sn);
                t.addProperty("userId", m.get("userId").getAsString());
                t.addProperty("businessType", m.get("businessType").getAsString());
                t.addProperty("amount", amount);
                t.addProperty("profit", amount * 6 / 10000);
                t.addProperty("time", time);
                s.trades.add(t);
            }
        }
    }

    /** Account movements in time order, so each bill's balances chain up. */
    private static void bills(Store s) {
        List<Object[]> ev = new ArrayList<>();
        ev.add(new Object[]{"10001", "1001", 1, 150000L, s.daysAgo(30, 2)});
        for (int i = 0; i < 10; i++) {
            ev.add(new Object[]{"10001", "1001", 1, 1200L + i * 137, s.daysAgo(20 - 2 * i, 3)});
        }
        ev.add(new Object[]{"10001", "1001", 2, 50000L, s.daysAgo(8, 15)});
        ev.add(new Object[]{"10001", "3001", 1, 8000L, s.daysAgo(25, 3)});
        ev.add(new Object[]{"10001", "3001", 1, 6500L, s.daysAgo(15, 3)});
        ev.add(new Object[]{"10001", "3001", 1, 7200L, s.daysAgo(5, 3)});
        ev.add(new Object[]{"10001", "2001", 4, 100000L, s.daysAgo(40, 10)});
        ev.add(new Object[]{"10001", "2001", 5, 12000L, s.daysAgo(12, 10)});
        ev.add(new Object[]{"10002", "1001", 1, 30000L, s.daysAgo(18, 3)});
        ev.add(new Object[]{"10002", "1001", 1, 2100L, s.daysAgo(4, 3)});
        ev.sort(Comparator.comparingLong(e -> (Long) e[4]));
        for (Object[] e : ev) {
            s.addBill((String) e[0], (String) e[1], (Integer) e[2], (Long) e[3], (Long) e[4]);
        }
        s.account("10001", "1001").addProperty("needInvoiceBal", 20000L);
        s.account("10001", "3001").addProperty("needInvoiceBal", 5000L);
    }

    private static void messages(Store s) {
        message(s, "10001", "系统升级通知", "<p>系统将于本周六凌晨<b>2:00-4:00</b>升级，期间暂停服务。</p>", 1, "0", "1");
        message(s, "10001", "分润到账提醒", "<p>您昨日的分润已到账，请在分润账户查看。</p>", 2, "0", "0");
        message(s, "10001", "新政策发布", "<p>新一期激活返现政策已发布。</p>", 10, "1", "0");
        message(s, "10001", "机具调拨通知", "<p>您有一批机具已调拨完成。</p>", 20, "1", "0");
        message(s, "10002", "分润到账提醒", "<p>您昨日的分润已到账。</p>", 3, "0", "0");
    }

    private static void message(Store s, String userId, String title, String html, int daysAgo, String read, String force) {
        JsonObject o = new JsonObject();
        o.addProperty("userId", userId);
        o.addProperty("title", title);
        o.addProperty("content", html);
        o.addProperty("createTime", s.daysAgo(daysAgo, 9));
        o.addProperty("readStatus", read);
        o.addProperty("forceFlag", force);
        o.addProperty("noticeType", "1");
        s.messages.add(o);
    }

    /** physnType-cardType-key → value: "7-17-1" debit rate, "7-17-3" debit cap, "7-18-1" credit, "7-15-1" scan, "7-0-8" service. */
    private static void rules(Store s, String userId) {
        String[][] rows = {{"7", "17", "1", "0.50"}, {"7", "17", "3", "18"}, {"7", "18", "1", "0.52"},
                {"7", "15", "1", "0.30"}, {"7", "0", "8", "0"}, {"110", "17", "1", "0.55"}, {"110", "18", "1", "0.58"}};
        for (String[] r : rows) {
            JsonObject o = new JsonObject();
            o.addProperty("userId", userId);
            o.addProperty("physnType", r[0]);
            o.addProperty("cardType", Integer.parseInt(r[1]));
            o.addProperty("key", Integer.parseInt(r[2]));
            o.addProperty("value", r[3]);
            o.addProperty("ruleType", 1);
            o.addProperty("ruleVer", 1);
            o.addProperty("status", 1);
            s.rules.add(o);
        }
    }

    /** Version record (same code as the app's manifest, 1: no update), banner, APK, images. */
    private static void appInfo(Store s) {
        byte[] apk = new byte[4096];
        byte[] head = {'P', 'K', 3, 4};
        for (int i = 0; i < apk.length; i++) {
            apk[i] = i < head.length ? head[i] : (byte) (i * 31);
        }
        s.apk = apk;
        s.latestVersion.addProperty("app_id", "JLAGENT");
        s.latestVersion.addProperty("version_code", 1);
        s.latestVersion.addProperty("version_name", "1.0");
        s.latestVersion.addProperty("version_desc", "1. 修复已知问题\n2. 优化体验");
        s.latestVersion.addProperty("force_update", 0);
        s.latestVersion.addProperty("app_size", apk.length);
        s.latestVersion.addProperty("url", "download/app.apk");

        JsonArray recommend = new JsonArray();
        String[] titles = {"合伙人招募计划", "新机具上线"};
        int[] colors = {0x2F80ED, 0xF2994A};
        for (int i = 0; i < titles.length; i++) {
            s.files.put("banner" + (i + 1) + ".png", png(colors[i]));
            s.files.put("article" + (i + 1) + ".html",
                    ("<html><body><h1>" + titles[i] + "</h1><p>详情内容</p></body></html>").getBytes(StandardCharsets.UTF_8));
            JsonObject r = new JsonObject();
            r.addProperty("thumbnailUrl", "files/banner" + (i + 1) + ".png");
            r.addProperty("title", titles[i]);
            r.addProperty("contentUrl", "files/article" + (i + 1) + ".html");
            recommend.add(r);
        }
        s.banner.addProperty("enable", "1");
        s.banner.add("recommend", recommend);
    }

    /** A 64x32 PNG of one colour, encoded by hand (no AWT). */
    static byte[] png(int rgb) {
        int w = 64, h = 32;
        byte[] raw = new byte[h * (1 + 3 * w)];
        for (int y = 0, k = 0; y < h; y++) {
            raw[k++] = 0; // filter: none
            for (int x = 0; x < w; x++) {
                raw[k++] = (byte) (rgb >> 16);
                raw[k++] = (byte) (rgb >> 8);
                raw[k++] = (byte) rgb;
            }
        }
        Deflater z = new Deflater();
        z.setInput(raw);
        z.finish();
        byte[] buf = new byte[raw.length + 64];
        int len = z.deflate(buf);
        z.end();
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            DataOutputStream d = new DataOutputStream(ihdr);
            d.writeInt(w);
            d.writeInt(h);
            d.write(new byte[]{8, 2, 0, 0, 0}); // 8-bit RGB
            chunk(out, "IHDR", ihdr.toByteArray(), ihdr.size());
            chunk(out, "IDAT", buf, len);
            chunk(out, "IEND", new byte[0], 0);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data, int len) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        d.writeInt(len);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        d.write(t);
        d.write(data, 0, len);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data, 0, len);
        d.writeInt((int) crc.getValue());
    }
}
