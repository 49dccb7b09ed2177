package com.prisator.partner.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Part of a stand-in for the agent platform server, for tests and the start command: the merchant
 * and device lists and the device transfers. Every answer is
 * computed from the store's agents, merchants, devices and trades; PhysnTransferRpc moves devices
 * (and a bound merchant) between an agent and its superior or one of its partners, and keeps each
 * move as a batch in the table "physnTransfers".
 */
final class DeviceMerchantListHandlers {
    private DeviceMerchantListHandlers() {
    }

    static void register(Registry r, Store store) {
        store.table("physnTransfers", "BATCHNO");
        r.add("merchTradeStatList", DeviceMerchantListHandlers::merchTradeStatList);
        r.add("agentDirectDeviceStat", DeviceMerchantListHandlers::agentDirectDeviceStat);
        r.add("childAgentDeviceStatList", DeviceMerchantListHandlers::childAgentDeviceStatList);
        r.add("ListPartnerDetailRpc", DeviceMerchantListHandlers::listPartnerDetail);
        r.add("ListPhysnRpc", DeviceMerchantListHandlers::listPhysn);
        r.add("GetChildRpc", DeviceMerchantListHandlers::getChild);
        r.add("PhysnTransferRpc", DeviceMerchantListHandlers::physnTransfer);
    }

    /**
     * Merchants of the agent ("1" own), of its partners' trees ("2"), or both ("0"); for a staff
     * login only the agent's own merchants that the staff member brought in, as the team tab counts.
     */
    static JsonObject merchTradeStatList(Store store, Session s, JsonObject p) {
        String businessType = Params.req(p, "businessType");
        String flag = Params.opt(p, "merchantFlag", "0");
        String query = Params.opt(p, "nameOrPhone", "");
        Set<String> below = descendants(store, s.userId);
        long monthStart = store.today.withDayOfMonth(1).atStartOfDay(store.zone).toInstant().toEpochMilli();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : store.merchants.where("businessType", businessType)) {
            String owner = text(m, "userId");
            boolean own = s.userId.equals(owner);
            boolean partner = below.contains(owner);
            if (!s.broughtIn(m) || (s.staff && !own)) {
                continue;
            }
            if (!("1".equals(flag) ? own : "2".equals(flag) ? partner : own || partner)) {
                continue;
            }
            if (!query.isEmpty() && !text(m, "name").contains(query) && !text(m, "phone").contains(query)) {
                continue;
            }
            long all = 0;
            long month = 0;
            for (JsonObject t : store.trades.where("merchantNo", text(m, "merchantNo"))) {
                long amount = t.get("amount").getAsLong();
                all += amount;
                if (t.get("time").getAsLong() >= monthStart) {
                    month += amount;
                }
            }
            JsonObject row = new JsonObject();
            row.addProperty("systemName", text(m, "name"));
            row.addProperty("systemPhone", text(m, "phone"));
            row.addProperty("systemCustomerId", text(m, "customerId"));
            row.addProperty("systemMerchno", text(m, "merchantNo"));
            row.addProperty("userId", Long.parseLong(owner));
            row.addProperty("regTime", m.get("regTime").getAsLong());
            row.addProperty("thisMonthAmount", month);
            row.addProperty("allAmount", all);
            rows.add(row);
        }
        String order = Params.opt(p, "orderField", "regTime");
        if ("thisMonthAmount".equals(order) || "allAmount".equals(order)) {
            rows.sort(Comparator.comparingLong((JsonObject o) -> o.get(order).getAsLong()).reversed());
        } else {
            rows.sort(Comparator.comparingLong(o -> o.get("regTime").getAsLong()));
        }
        return Envelope.rows(rows, p, 10);
    }

    /** Counts of the devices the agent itself holds. */
    static JsonObject agentDirectDeviceStat(Store store, Session s, JsonObject p) {
        String userId = Params.userId(p, s);
        JsonObject agent = store.agents.require(userId, "合伙人");
        String businessType = Params.req(p, "businessType");
        int[] n = count(store, ids(userId), businessType);
        JsonObject data = new JsonObject();
        data.addProperty("userId", Long.parseLong(userId));
        data.addProperty("name", text(agent, "name"));
        data.addProperty("account", text(agent, "account"));
        data.addProperty("totalDeviceNum", String.valueOf(n[0]));
        data.addProperty("bindDeviceNum", String.valueOf(n[1]));
        data.addProperty("actDeviceNum", String.valueOf(n[2]));
        return Envelope.data(data);
    }

    /** One row per active partner of the agent, counting the devices of that partner's whole tree. */
    static JsonObject childAgentDeviceStatList(Store store, Session s, JsonObject p) {
        String userId = Params.userId(p, s);
        store.agents.require(userId, "合伙人");
        String businessType = Params.req(p, "businessType");
        String query = Params.opt(p, "nameOrAccount", "");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject child : children(store, userId, "1")) {
            if (!query.isEmpty() && !text(child, "name").contains(query) && !text(child, "account").contains(query)) {
                continue;
            }
            String id = text(child, "userId");
            Set<String> tree = descendants(store, id);
            tree.add(id);
            int[] n = count(store, tree, businessType);
            JsonObject row = new JsonObject();
            row.addProperty("ROOT_ID", id);
            row.addProperty("ROOT_NAME", text(child, "name"));
            row.addProperty("ROOT_ACCOUNT", text(child, "account"));
            row.addProperty("SN_COUNT", String.valueOf(n[0]));
            row.addProperty("BIND_NUM", String.valueOf(n[1]));
            row.addProperty("ACT_NUM", String.valueOf(n[2]));
            rows.add(row);
        }
        return Envelope.rows(rows, p, 10);
    }

    /** Devices of an agent (containNext "1": with its partners' trees), filtered by type, SN range and status. */
    static JsonObject listPartnerDetail(Store store, Session s, JsonObject p) {
        String userId = Params.req(p, "userId");
        store.agents.require(userId, "合伙人");
        if (!userId.equals(s.userId) && !descendants(store, s.userId).contains(userId)) {
            throw StubError.fail("无权查看该合伙人的设备");
        }
        Set<String> holders = "1".equals(Params.opt(p, "containNext", "0")) ? descendants(store, userId) : new HashSet<>();
        holders.add(userId);
        Set<String> types = new HashSet<>();
        if (p.has("type") && p.get("type").isJsonArray()) {
            for (JsonElement e : p.getAsJsonArray("type")) {
                types.add(e.getAsString());
            }
        }
        String start = Params.opt(p, "startPhysn", "");
        String end = Params.opt(p, "endPhysn", "");
        String bind = Params.opt(p, "bindStatus", "");
        String act = Params.opt(p, "activateStatus", "");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject d : store.devices.all()) {
            String sn = text(d, "physn");
            if (!holders.contains(text(d, "userId")) || (!types.isEmpty() && !types.contains(text(d, "type")))
                    || (!start.isEmpty() && sn.compareTo(start) < 0) || (!end.isEmpty() && sn.compareTo(end) > 0)
                    || (!bind.isEmpty() && !bind.equals(text(d, "bindStatus")))
                    || (!act.isEmpty() && !act.equals(text(d, "activateStatus")))) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("physn", sn);
            row.addProperty("type", text(d, "type"));
            row.addProperty("status", text(d, "status"));
            row.addProperty("bindStatus", d.get("bindStatus").getAsInt());
            row.addProperty("bindTime", d.get("bindTime").getAsLong());
            row.addProperty("rate", text(d, "rate"));
            rows.add(row);
        }
        rows.sort(Comparator.comparing(o -> o.get("physn").getAsString()));
        return Envelope.rows(rows, p, 20);
    }

    /** The caller's own devices in an SN range with one bind status, all of them, for a transfer. */
    static JsonObject listPhysn(Store store, Session s, JsonObject p) {
        Params.req(p, "startPhysn");
        Params.req(p, "endPhysn");
        Params.req(p, "bindStatus");
        JsonObject own = p.deepCopy();
        own.addProperty("userId", s.userId);
        own.addProperty("pageSize", Integer.MAX_VALUE);
        return listPartnerDetail(store, s, own);
    }

    /** The agent's own partners, optionally only those with the given status. */
    static JsonObject getChild(Store store, Session s, JsonObject p) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject child : children(store, s.userId, Params.opt(p, "status", ""))) {
            JsonObject row = new JsonObject();
            row.addProperty("userId", text(child, "userId"));
            row.addProperty("name", text(child, "name"));
            row.addProperty("account", text(child, "account"));
            rows.add(row);
        }
        return Envelope.rows(rows, p, 20);
    }

    /**
     * Moves the agent's own devices: with userId down to that active partner (allocation, type 1),
     * without it up to the agent's superior (return, type 2). A merchno moves that merchant along.
     */
    static JsonObject physnTransfer(Store store, Session s, JsonObject p) {
        Params.req(p, "physns");
        JsonArray physns = p.get("physns").isJsonArray() ? p.getAsJsonArray("physns")
                : JsonParser.parseString(p.get("physns").getAsString()).getAsJsonArray();
        if (physns.size() == 0) {
            throw StubError.missing("physns");
        }
        String target = Params.opt(p, "userId", "");
        int type = target.isEmpty() ? 2 : 1;
        JsonObject other;
        if (type == 1) {
            other = store.agents.require(target, "合伙人");
            if (!s.userId.equals(text(other, "parentId")) || !"1".equals(text(other, "status"))) {
                throw StubError.fail("只能下拨给自己的合伙人");
            }
        } else {
            String parent = text(s.user(store), "parentId");
            if (parent.isEmpty()) {
                throw StubError.fail("没有上级，不能回拨");
            }
            target = parent;
            other = store.agents.require(parent, "合伙人");
        }
        List<JsonObject> devices = new ArrayList<>();
        for (JsonElement e : physns) {
            JsonObject d = store.devices.require(e.getAsString(), "设备");
            if (!s.userId.equals(text(d, "userId"))) {
                throw StubError.fail("设备不属于当前合伙人: " + e.getAsString());
            }
            devices.add(d);
        }
        String merchno = Params.opt(p, "merchno", "");
        JsonObject merchant = merchno.isEmpty() ? null : store.merchants.require(merchno, "商户");
        JsonArray moved = new JsonArray();
        for (JsonObject d : devices) {
            d.addProperty("userId", target);
            moved.add(text(d, "physn"));
        }
        if (merchant != null) {
            merchant.addProperty("userId", target);
        }
        JsonObject batch = new JsonObject();
        batch.addProperty("TYPE", type);
        batch.addProperty("USERID", Long.parseLong(target));
        batch.addProperty("NAME", text(other, "name"));
        batch.addProperty("ACCOUNT", text(other, "account"));
        batch.addProperty("COUNT", moved.size());
        batch.addProperty("CREATETIME", System.currentTimeMillis());
        batch.addProperty("fromUserId", s.userId);
        batch.addProperty("businessType", text(devices.get(0), "businessType"));
        batch.add("physns", moved);
        store.table("physnTransfers", "BATCHNO").add(batch);
        return Envelope.ok();
    }

    /** [total, bound, activated] devices of the type held by any of the agents. */
    private static int[] count(Store store, Set<String> holders, String businessType) {
        int[] n = new int[3];
        for (JsonObject d : store.devices.where("businessType", businessType)) {
            if (holders.contains(text(d, "userId"))) {
                n[0]++;
                n[1] += "1".equals(text(d, "bindStatus")) ? 1 : 0;
                n[2] += "1".equals(text(d, "activateStatus")) ? 1 : 0;
            }
        }
        return n;
    }

    private static List<JsonObject> children(Store store, String userId, String status) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : store.agents.where("parentId", userId)) {
            if (status.isEmpty() || status.equals(text(a, "status"))) {
                out.add(a);
            }
        }
        return out;
    }

    /** Every agent below the given one, at any depth. */
    private static Set<String> descendants(Store store, String userId) {
        Set<String> out = new HashSet<>();
        List<String> todo = new ArrayList<>();
        todo.add(userId);
        while (!todo.isEmpty()) {
            for (JsonObject a : store.agents.where("parentId", todo.remove(0))) {
                if (out.add(text(a, "userId"))) {
                    todo.add(text(a, "userId"));
                }
            }
        }
        return out;
    }

    private static Set<String> ids(String id) {
        Set<String> out = new HashSet<>();
        out.add(id);
        return out;
    }

    private static String text(JsonObject o, String field) {
        return Params.opt(o, field, "");
    }
}
