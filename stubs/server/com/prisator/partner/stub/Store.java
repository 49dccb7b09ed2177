package com.prisator.partner.stub;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Part of a stand-in for the agent platform server, for tests and the start command: the whole
 * server state, in memory. Records are Gson objects in {@link Table}s keyed by id; handlers
 * compute every answer from them and change them. {@link Seed} fills a fresh store.
 *
 * <p>Times are epoch milliseconds (the beans read {@code long}); amounts are fen. User ids are
 * numeric strings. Area classes can keep their own tables with {@link #table(String, String)}.
 * Handlers run one at a time, under {@code synchronized (store)}; a test that changes the store
 * while the server runs should do the same.
 */
public final class Store {
    /** The seeded password of every login, and what the app sends for it (lowercase hex MD5). */
    public static final String PASSWORD = "123456";
    public static final String PASSWORD_HASH = md5(PASSWORD);
    /** The seeded agent login (user.userFlag 1, glevel 1). */
    public static final String AGENT_ACCOUNT = "13800000000";
    public static final String AGENT_ID = "10001";
    /** The seeded staff login of that agent (operator.userFlag 6). */
    public static final String STAFF_ACCOUNT = "zhoujie@13800000000";
    public static final String STAFF_ID = "20001";

    private final Map<String, Table> tables = new LinkedHashMap<>();

    /** Agents: the seeded login and its partners; a partner's {@code parentId} is its superior. */
    public final Table agents = table("agents", "userId", 10001);
    /** Staff members; {@code ownerId} is their agent. Logins with operator userFlag 6. */
    public final Table staff = table("staff", "userId", 20001);
    /** Merchants; {@code userId} is the agent they belong to, {@code staffId} the clerk or "". */
    public final Table merchants = table("merchants", "merchantNo", 898310000000001L);
    /** Devices (POS/MPOS terminals) by SN; {@code userId} holds them, {@code merchantNo} when bound. */
    public final Table devices = table("devices", "physn", 1);
    /** Card trades of merchants (amount and profit in fen, {@code time}). */
    public final Table trades = table("trades", "tradeId", 1);
    /** Account bills: {@code val1} balance before, {@code val2} amount, {@code val3} balance after. */
    public final Table bills = table("bills", "autoId", 1);
    /** Accounts per agent and subject ("1001" profit, "3001" cooperation, "2001" marketing). */
    public final Table accounts = table("accounts", "accountId", 1);
    /** Messages (notices) per agent. */
    public final Table messages = table("messages", "autoId", 1);
    /** The agents' own profit rules (myProfitRuleList); physnType "7" enables merchant entry. */
    public final Table rules = table("rules", "ruleId", 1);

    /** Open sessions by token. */
    public final Map<String, Session> sessions = new HashMap<>();
    /** Forgot-password codes by phone (mobile/fpwd/send); tests read them here. */
    public final Map<String, String> resetCodes = new HashMap<>();
    /** Phones whose reset code passed mobile/fpwd/verify. */
    public final Set<String> resetVerified = new HashSet<>();
    /** Bill type code → label (configGetRpc key bill_type). */
    public final JsonObject billTypes = new JsonObject();
    /** The version check answer; {@code url} relative to the server root. */
    public final JsonObject latestVersion = new JsonObject();
    /** The home banner config (checkJLInfo); URLs relative to the server root. */
    public final JsonObject banner = new JsonObject();
    /** Files served at {@code GET /files/<name>} (banner images, articles, uploads). */
    public final Map<String, byte[]> files = new HashMap<>();
    /** The APK served at {@code GET /download/app.apk}. */
    public byte[] apk = new byte[0];
    /** The server's root URL once started ("http://127.0.0.1:PORT/"), for answers with absolute links. */
    public volatile String baseUrl = "";

    public final ZoneId zone = ZoneId.systemDefault();
    public final LocalDate today;

    public Store() {
        this(LocalDate.now());
    }

    /** A store seeded relative to {@code today} (dates of trades, bills, messages). */
    public Store(LocalDate today) {
        this.today = today;
        Seed.fill(this);
    }

    /** The named table, made empty on first use. */
    public Table table(String name, String idField) {
        return table(name, idField, 1);
    }

    public Table table(String name, String idField, long firstId) {
        Table t = tables.get(name);
        if (t == null) {
            t = new Table(name, idField, firstId);
            tables.put(name, t);
        }
        return t;
    }

    /** The session of a token, or null. */
    public Session session(String token) {
        return token == null ? null : sessions.get(token);
    }

    /** The agent or staff record whose {@code account} is given, or null. */
    public JsonObject findLogin(String account) {
        for (Table t : new Table[]{agents, staff}) {
            for (JsonObject r : t.where("account", account)) {
                return r;
            }
        }
        return null;
    }

    /** The account of an agent for a subject, made with zero balance on first use. */
    public JsonObject account(String userId, String subject) {
        JsonObject a = accounts.get(userId + "-" + subject);
        if (a == null) {
            a = new JsonObject();
            a.addProperty("accountId", userId + "-" + subject);
            a.addProperty("userId", userId);
            a.addProperty("subject", subject);
            a.addProperty("bal", 0L);
            a.addProperty("needInvoiceBal", 0L);
            a.addProperty("profitTotal", 0L);
            accounts.add(a);
        }
        return a;
    }

    /**
     * Books an amount (fen, positive) on an account and records the bill. Types 2 (cash-out) and
     * 5 (spending) take money off; the others add it. Type 1 (profit) also counts in profitTotal.
     */
    public JsonObject addBill(String userId, String subject, int type, long amount, long time) {
        JsonObject a = account(userId, subject);
        long before = a.get("bal").getAsLong();
        long after = (type == 2 || type == 5) ? before - amount : before + amount;
        a.addProperty("bal", after);
        if (type == 1) {
            a.addProperty("profitTotal", a.get("profitTotal").getAsLong() + amount);
        }
        JsonObject b = new JsonObject();
        b.addProperty("userId", userId);
        b.addProperty("subject", subject);
        b.addProperty("type", type);
        b.addProperty("val1", before);
        b.addProperty("val2", amount);
        b.addProperty("val3", after);
        b.addProperty("createTime", time);
        return bills.add(b);
    }

    /** Epoch ms of {@code days} before today at the given hour, in the store's zone. */
    public long daysAgo(int days, int hour) {
        return today.minusDays(days).atTime(hour, 0).atZone(zone).toInstant().toEpochMilli();
    }

    public static String fmt(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
    }

    public static String day(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(ms));
    }

    /** Lowercase hex MD5 of the UTF-8 text, as the app's PasswordHasher sends passwords. */
    public static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
