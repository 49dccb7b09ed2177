package com.prisator.partner.stub;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;

/**
 * Part of a stand-in for the agent platform server, for tests and the start command: the static
 * configuration lists (configGetRpc), the agent's own profit rules (myProfitRuleList) and its
 * profit packages (profitConfigList, profitConfigSet), kept in the table "profitConfigs".
 *
 * <p>A package's {@code value} is JSON text {"physnType-cardType-ruleKey": amount}; every key must
 * be one of the agent's own rules of the package's physnType, and one the "profit" config allows
 * in packages (opt "1").
 */
final class PackageHandlers {
    private PackageHandlers() {
    }

    static void register(Registry r, Store store) {
        JsonObject config = new JsonObject();
        config.add("physn_type", obj("1", "蓝牙MPOS", "7", "传统POS", "8", "电签POS", "9", "智能POS",
                "110", "手刷MPOS", "310", "扫码POS"));
        config.add("card_type", obj("0", "全部", "15", "扫码", "17", "借记卡", "18", "贷记卡"));
        config.add("rule_key", obj("1", "费率", "2", "分润", "3", "封顶", "8", "服务费"));
        JsonObject profit = new JsonObject();
        for (String key : new String[]{"7-17-1", "7-18-1", "7-15-1", "110-17-1", "110-18-1", "1-17-1", "1-18-1"}) {
            profit.add(key, obj("pre", "2", "opt", "1"));
        }
        profit.add("7-17-3", obj("pre", "0", "opt", "1"));
        profit.add("7-0-8", obj("pre", "0", "opt", "2"));
        config.add("profit", profit);

        // MPOS rules of the seeded agent under a type that partners' package slots ("1".."9") can hold
        for (String[] rule : new String[][]{{"1", "17", "0.55"}, {"1", "18", "0.58"}}) {
            JsonObject o = new JsonObject();
            o.addProperty("userId", Store.AGENT_ID);
            o.addProperty("physnType", rule[0]);
            o.addProperty("cardType", Integer.parseInt(rule[1]));
            o.addProperty("key", 1);
            o.addProperty("value", rule[2]);
            o.addProperty("ruleType", 1);
            o.addProperty("ruleVer", 1);
            o.addProperty("status", 1);
            store.rules.add(o);
        }
        Table packages = store.table("profitConfigs", "configID");
        addPackage(packages, "标准套餐", "7", "{\"7-17-1\":\"0.55\",\"7-17-3\":\"20\",\"7-18-1\":\"0.58\",\"7-15-1\":\"0.35\"}");
        addPackage(packages, "优惠套餐", "7", "{\"7-17-1\":\"0.52\",\"7-17-3\":\"19\",\"7-18-1\":\"0.55\",\"7-15-1\":\"0.32\"}");
        addPackage(packages, "MPOS套餐", "1", "{\"1-17-1\":\"0.60\",\"1-18-1\":\"0.62\"}");

        r.add("configGetRpc", (s, session, p) -> {
            String key = Params.req(p, "key");
            JsonObject rows = "bill_type".equals(key) ? s.billTypes
                    : config.has(key) ? config.getAsJsonObject(key) : null;
            if (rows == null) {
                throw StubError.notFound("配置", key);
            }
            JsonObject o = new JsonObject();
            o.addProperty("rows", rows.toString());
            return o;
        });
        r.add("myProfitRuleList", (s, session, p) -> Envelope.rows(s.rules.where("userId", session.userId), p, 1000));
        r.add("profitConfigList", (s, session, p) -> {
            String userId = Params.userId(p, session);
            String type = Params.opt(p, "physn_type", "");
            List<JsonObject> rows = packages.where(c -> userId.equals(Params.opt(c, "userId", ""))
                    && (type.isEmpty() || type.equals(Params.opt(c, "physnType", ""))));
            return Envelope.rows(rows, p, 1000);
        });
        r.add("profitConfigSet", (s, session, p) -> {
            String userId = Params.userId(p, session);
            String name = Params.req(p, "name");
            String type = Params.req(p, "physn_type");
            JsonObject value;
            try {
                value = JsonParser.parseString(Params.req(p, "value")).getAsJsonObject();
            } catch (RuntimeException e) {
                throw StubError.fail("套餐参数格式错误");
            }
            if (value.size() == 0) {
                throw StubError.fail("套餐参数不能为空");
            }
            for (String key : value.keySet()) {
                String[] part = key.split("-");
                boolean own = part.length == 3 && part[0].equals(type) && !s.rules.where(x -> userId.equals(Params.opt(x, "userId", ""))
                        && key.equals(Params.opt(x, "physnType", "") + "-" + Params.opt(x, "cardType", "") + "-" + Params.opt(x, "key", ""))).isEmpty();
                if (!own || !"1".equals(Params.opt(profit.getAsJsonObject(key), "opt", ""))) {
                    throw StubError.fail("无效的分润参数: " + key);
                }
                try {
                    Double.parseDouble(value.get(key).getAsString());
                } catch (RuntimeException e) {
                    throw StubError.fail("分润参数必须为数字: " + key);
                }
            }
            String configId = Params.opt(p, "config_id", "");
            JsonObject row;
            if (configId.isEmpty()) {
                row = new JsonObject();
                row.addProperty("userId", userId);
                row.addProperty("physnType", type);
            } else {
                row = packages.require(configId, "分润套餐");
                if (!userId.equals(Params.opt(row, "userId", "")) || !type.equals(Params.opt(row, "physnType", ""))) {
                    throw StubError.notFound("分润套餐", configId);
                }
            }
            row.addProperty("name", name);
            row.addProperty("value", value.toString());
            packages.add(row);
            return Envelope.ok("保存成功");
        });
    }

    private static void addPackage(Table packages, String name, String type, String value) {
        JsonObject row = new JsonObject();
        row.addProperty("userId", Store.AGENT_ID);
        row.addProperty("name", name);
        row.addProperty("physnType", type);
        row.addProperty("value", value);
        packages.add(row);
    }

    /** {k1: v1, k2: v2, ...} with string values. */
    static JsonObject obj(String... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.addProperty(kv[i], kv[i + 1]);
        }
        return o;
    }
}
