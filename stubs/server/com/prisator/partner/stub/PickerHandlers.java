package com.prisator.partner.stub;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of a stand-in for the agent platform server, for tests and the start command: the two
 * pickers of merchant entry. Industries (merRegGetMCC) come from the table "mccs"
 * (top level with empty {@code parentId}; {@code netTypes} lists the entry types a category is
 * open to), regions (merRegGetArea) from the table "regions" (levels 1 province, 2 city,
 * 3 district, each below its {@code parentCode}).
 */
final class PickerHandlers {
    private PickerHandlers() {
    }

    static void register(Registry r, Store store) {
        Table mccs = store.table("mccs", "id");
        Table regions = store.table("regions", "regioncode");
        if (mccs.size() == 0) {
            seedMccs(mccs);
        }
        if (regions.size() == 0) {
            seedRegions(regions);
        }

        r.add("merRegGetMCC", (s, session, p) -> {
            String netType = Params.opt(p, "netType", "");
            String parent = Params.opt(p, "id", "");
            if (!parent.isEmpty()) {
                mccs.require(parent, "行业");
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject m : mccs.where("parentId", parent)) {
                if (netType.isEmpty() || ("," + Params.opt(m, "netTypes", "") + ",").contains("," + netType + ",")) {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", m.get("id").getAsString());
                    o.addProperty("name", m.get("name").getAsString());
                    o.addProperty("mcc", m.get("id").getAsString());
                    rows.add(o);
                }
            }
            return Envelope.rows(rows, p, 1000);
        });

        r.add("merRegGetArea", (s, session, p) -> {
            String level = Params.req(p, "regionLevel");
            String parent = "1".equals(level) ? "" : Params.req(p, "regionParentCode");
            if (!parent.isEmpty()) {
                regions.require(parent, "地区");
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject g : regions.where(g -> level.equals(Params.opt(g, "level", ""))
                    && parent.equals(Params.opt(g, "parentCode", "")))) {
                JsonObject o = new JsonObject();
                o.addProperty("regioncode", g.get("regioncode").getAsString());
                o.addProperty("regionname", g.get("regionname").getAsString());
                rows.add(o);
            }
            return Envelope.rows(rows, p, 1000);
        });
    }

    private static void seedMccs(Table mccs) {
        String all = "1,2,3";
        String[][] rows = {
                {"5000", "", "零售", all}, {"5411", "5000", "超市", all}, {"5499", "5000", "便利店", all},
                {"5992", "5000", "花店", all},
                {"5800", "", "餐饮", all}, {"5812", "5800", "餐厅", all}, {"5814", "5800", "快餐", all},
                {"7200", "", "生活服务", all}, {"7230", "7200", "美发", all}, {"7210", "7200", "洗衣", "1,2"},
                {"6000", "", "金融", all}};
        for (String[] m : rows) {
            JsonObject o = new JsonObject();
            o.addProperty("id", m[0]);
            o.addProperty("parentId", m[1]);
            o.addProperty("name", m[2]);
            o.addProperty("netTypes", m[3]);
            mccs.add(o);
        }
    }

    private static void seedRegions(Table regions) {
        String[][] rows = {
                {"310000", "上海市", "1", ""}, {"310100", "上海市", "2", "310000"},
                {"310115", "浦东新区", "3", "310100"}, {"310104", "徐汇区", "3", "310100"},
                {"110000", "北京市", "1", ""}, {"110100", "北京市", "2", "110000"},
                {"110105", "朝阳区", "3", "110100"}, {"110108", "海淀区", "3", "110100"},
                {"440000", "广东省", "1", ""}, {"440100", "广州市", "2", "440000"}, {"440106", "天河区", "3", "440100"},
                {"440300", "深圳市", "2", "440000"}, {"440305", "南山区", "3", "440300"},
                {"441900", "东莞市", "2", "440000"}};
        for (String[] g : rows) {
            JsonObject o = new JsonObject();
            o.addProperty("regioncode", g[0]);
            o.addProperty("regionname", g[1]);
            o.addProperty("level", g[2]);
            o.addProperty("parentCode", g[3]);
            regions.add(o);
        }
    }
}
