package com.prisator.partner.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

/**
 * Part of a stand-in for the agent platform server, for tests and the start command: merchant
 * entry (进件). Registrations live in the table "registrations" (autoId; the row merRegList lists,
 * plus the form in the v2 key names), images in "images", bank branches in "banks", licence
 * records in "businesses"; industries ("mccs") and rate packages ("feePackages", {@code fee}
 * "fee_1".."fee_7") are the pickers' and merchant detail's.
 *
 * <p>Small/micro (netType 3) and lease (2) orders are one call each (filialeInMicro,
 * filialeInLease; legacy merRegMicro, merRegLease1); licence orders (1) take three steps
 * (filialeInStepOne/Two, licenseStepFinal; legacy merRegLicense1/2/3). A submitted order waits in
 * review: {@code auditStatus} "2" (1 待提交资料, 2 审核中, 3/4 审核未通过, 5 审核通过; the back
 * office sets it, with {@code auditText}); an order may be submitted again by its autoId until it
 * is approved. The queries return the saved form; the fee package ids are turned back into the
 * rates they stand for, since that is how the rate step matches them (the withdraw package by its
 * value as well).
 *
 * <p>merRegGetBank is this stand-in's name for the bank branch search.
 */
final class MerchantEntryHandlers {
    private MerchantEntryHandlers() {
    }

    static void register(Registry r, Store store) {
        Table images = store.table("images", "imgId");
        Table banks = store.table("banks", "bankCd");
        Table businesses = store.table("businesses", "bussno");
        seed(banks, businesses);

        r.add("clerkListRpc", (s, session, p) -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject st : s.staff.where("ownerId", Params.userId(p, session))) {
                JsonObject o = new JsonObject();
                o.addProperty("clerkId", st.get("userId").getAsString());
                o.addProperty("name", Params.opt(st, "name", ""));
                rows.add(o);
            }
            return Envelope.rows(rows, p, 100);
        });
        r.add("uploadImgRpc", (s, session, p) -> {
            String data = Params.req(p, "base64");
            int comma = data.indexOf(',');
            byte[] bytes;
            try {
                bytes = Base64.getDecoder().decode(data.substring(comma + 1));
            } catch (IllegalArgumentException e) {
                throw StubError.fail("图片格式错误");
            }
            if (!data.startsWith("data:image/") || comma < 0 || bytes.length == 0) {
                throw StubError.fail("图片内容为空");
            }
            JsonObject img = new JsonObject();
            img.addProperty("userId", Params.userId(p, session));
            img.addProperty("size", bytes.length);
            images.add(img);
            String id = img.get("imgId").getAsString();
            img.addProperty("file", "img" + id + ".jpg");
            s.files.put("img" + id + ".jpg", bytes);
            return Envelope.ok(id);
        });
        r.add("getImgUrlRpc", (s, session, p) -> {
            JsonObject img = images.require(Params.req(p, "imgId"), "图片");
            return Envelope.ok(s.baseUrl + "files/" + img.get("file").getAsString());
        });
        r.add("merRegOCR", (s, session, p) -> {
            images.require(Params.req(p, "imgId"), "图片");
            // no text recognition here: the card is read as the signed-in agent's own
            JsonObject agent = session.user(s);
            JsonObject o = new JsonObject();
            o.addProperty("name", Params.opt(agent, "realName", ""));
            o.addProperty("number", Params.opt(agent, "idcard", ""));
            o.addProperty("timelimit", s.today.minusYears(5).toString().replace("-", "") + "-"
                    + s.today.plusYears(15).toString().replace("-", ""));
            return o;
        });
        r.add("merRegGetBank", (s, session, p) -> {
            String key = Params.opt(p, "keyword", "");
            return Envelope.rows(banks.where(b -> Params.opt(b, "name", "").contains(key)
                    || Params.opt(b, "bankName", "").contains(key)), p, 100);
        });
        r.add("merRegGetBuss", (s, session, p) -> {
            JsonObject b = businesses.get(Params.req(p, "bussno"));
            if (b == null) {
                throw StubError.fail("未查询到该营业执照的工商信息");
            }
            return Envelope.data(b.deepCopy());
        });

        r.add("filialeInMicro", (s, session, p) -> {
            JsonObject g = open(s, session, p, "3");
            copy(p, g, "merchName", "provCode", "provName", "cityCode", "cityName", "areaCode", "areaName", "certName",
                    "certNo", "certExpireDate", "mccCode", "certType", "detAddress", "serviceFeeId", "accountNo", "mobile",
                    "bankCode", "bankName", "unionBankNo", "unionBankName", "clerkId");
            g.addProperty("mccDesc", Params.opt(p, "mccdesc", ""));
            fees(s, p, g, "fee1", "fee2", "fee3", "fee4", "fee6", "fee7");
            return submit(s, g, pictures(images, p.get("picList"), "picType", "picPath", "xwshsfzz", "xwshsfzb"), "2");
        });
        r.add("merRegMicro", (s, session, p) -> {
            JsonObject g = open(s, session, p, "3");
            rename(p, g, "shopname", "merchName", "prov", "provCode", "provdesc", "provName", "city", "cityCode",
                    "citydesc", "cityName", "area", "areaCode", "areadesc", "areaName", "name", "certName", "idno", "certNo",
                    "idcardEnd", "certExpireDate", "mcc", "mccCode", "mccdesc", "mccDesc", "certType", "certType",
                    "address", "detAddress", "bankcard", "accountNo", "bankcode", "bankCode", "brhbankcode", "unionBankNo",
                    "bankcardname", "unionBankName", "phone", "mobile", "clerkId", "clerkId", "rentFeePackId", "serviceFeeId");
            fees(s, p, g, "fee_1", "fee_2", "fee_3", "fee_4", null, null);
            return submit(s, g, pictures(images, parse(p, "attach"), "picType", "picPath", "xwshsfzz", "xwshsfzb"), "1");
        });
        r.add("filialeInLease", (s, session, p) -> {
            JsonObject g = open(s, session, p, "2");
            copy(p, g, "lessorType", "lessorCompanyName", "lessorCertNo", "lessorName", "certName", "certNo",
                    "certExpireDate", "provCode", "cityCode", "areaCode", "detAddress", "merchName", "accountNo", "mobile",
                    "bankCode", "bankName", "unionBankNo", "unionBankName", "mccCode", "serviceFeeId", "clerkId");
            fees(s, p, g, "fee_1", "fee_2", "fee_3", "fee_4", "fee_6", "fee_7");
            return submit(s, g, pictures(images, p.get("picList"), "picType", "picPath",
                    "shjymtz", "shjystcpz", "czrsfzz", "czrsfzb", "zulinhetong1", "czryhkzm"), "2");
        });
        r.add("merRegLease1", (s, session, p) -> {
            JsonObject g = open(s, session, p, "2");
            copy(p, g, "lessorType", "lessorCompanyName", "lessorCertNo", "lessorName", "certName", "certNo",
                    "certExpireDate", "provCode", "cityCode", "areaCode", "detAddress", "merchName", "accountNo", "mobile",
                    "bankCode", "unionBankNo", "unionBankName", "clerkId");
            rename(p, g, "mcc", "mccCode", "rentFeePackId", "serviceFeeId");
            fees(s, p, g, "fee_1", "fee_2", "fee_3", "fee_4", null, null);
            return submit(s, g, pictures(images, p.get("attach"), "picType", "picPath",
                    "shjymtz", "shjystcpz", "czrsfzz", "czrsfzb", "zulinhetong1", "czryhkzm"), "1");
        });
        r.add("filialeInStepOne", (s, session, p) -> {
            JsonObject g = open(s, session, p, "1");
            copy(p, g, "merchName", "licenseNo", "provCode", "provName", "cityCode", "cityName", "areaCode", "areaName",
                    "certName", "certNo", "certExpireDate", "mccCode", "mccDesc", "certType", "detAddress", "serviceFeeId",
                    "clerkId");
            fees(s, p, g, "fee1", "fee2", "fee3", "fee4", "fee6", "fee7");
            return step(s, g, pictures(images, p.get("picList"), "picType", "picPath", "gsyyzz", "frsfzz", "frsfzb"), "2", false);
        });
        r.add("merRegLicense1", (s, session, p) -> {
            JsonObject g = open(s, session, p, "1");
            rename(p, g, "companyName", "merchName", "bussno", "licenseNo", "prov", "provCode", "provdesc", "provName",
                    "city", "cityCode", "citydesc", "cityName", "area", "areaCode", "areadesc", "areaName", "name",
                    "certName", "idno", "certNo", "idcardEnd", "certExpireDate", "mcc", "mccCode", "mccdesc", "mccDesc",
                    "certType", "certType", "address", "detAddress", "rentFeePackId", "serviceFeeId", "clerkId", "clerkId");
            fees(s, p, g, "fee_1", "fee_2", "fee_3", "fee_4", null, null);
            return step(s, g, pictures(images, p.get("attach"), "type", "url", "gsyyzz", "frsfzz", "frsfzb"), "1", false);
        });
        r.add("filialeInStepTwo", (s, session, p) -> step(s, saved(s, session, p, "1"),
                pictures(images, p.get("picList"), "picType", "picPath", "shjymtz", "shjystcpz"), "2", false));
        r.add("merRegLicense2", (s, session, p) -> step(s, saved(s, session, p, "1"),
                pictures(images, p.get("attach"), "type", "url", "shjymtz", "shjystcpz"), "1", false));
        r.add("licenseStepFinal", (s, session, p) -> {
            JsonObject g = saved(s, session, p, "1");
            copy(p, g, "accountType", "accountName", "accountNo", "bankCode", "bankName", "unionBankNo", "unionBankName",
                    "mobile");
            return step(s, g, pictures(images, p.get("picList"), "picType", "picPath", account(g)), "2", true);
        });
        r.add("merRegLicense3", (s, session, p) -> {
            JsonObject g = saved(s, session, p, "1");
            rename(p, g, "type", "accountType", "bankcard", "accountNo", "bankcode", "bankCode", "brhbankcode",
                    "unionBankNo", "brhbankname", "unionBankName", "phone", "mobile");
            return step(s, g, pictures(images, p.get("attach"), "type", "url", account(g)), "1", true);
        });

        r.add("merRegLeaseQuery", (s, session, p) -> query(s, saved(s, session, p, null), "2", "3"));
        r.add("merRegLicenseQuery", (s, session, p) -> query(s, saved(s, session, p, null), "1"));
        r.add("filialeInGetStatus", (s, session, p) -> {
            JsonObject g = saved(s, session, p, null);
            JsonObject d = new JsonObject();
            d.addProperty("status", auditStatus(g));
            d.addProperty("text", Params.opt(g, "auditText", "1".equals(auditStatus(g)) ? "请补充提交资料" : "资料审核中"));
            return Envelope.data(d);
        });
    }

    /** The order named by autoId (to submit it again), or a new one of that netType. */
    private static JsonObject open(Store s, Session session, JsonObject p, String netType) {
        if (!Params.opt(p, "autoId", "").isEmpty()) {
            JsonObject g = saved(s, session, p, netType);
            if ("5".equals(auditStatus(g))) {
                throw StubError.fail("该商户已审核通过，不能重复提交");
            }
            return g;
        }
        JsonObject g = new JsonObject();
        g.addProperty("userId", Params.userId(p, session));
        g.addProperty("netType", netType);
        g.addProperty("merNo", "");
        g.addProperty("protocolId", "");
        g.addProperty("customerId", "");
        g.addProperty("createTime", System.currentTimeMillis());
        g.addProperty("auditStatus", "1");
        return g;
    }

    /** The caller's own order of that netType (any when null), by autoId. */
    private static JsonObject saved(Store s, Session session, JsonObject p, String netType) {
        JsonObject g = s.table("registrations", "autoId").require(Params.req(p, "autoId"), "进件");
        if (!Params.userId(p, session).equals(Params.opt(g, "userId", ""))
                || (netType != null && !netType.equals(Params.opt(g, "netType", "")))) {
            throw StubError.notFound("进件", Params.opt(p, "autoId", ""));
        }
        return g;
    }

    private static String auditStatus(JsonObject g) {
        return Params.opt(g, "auditStatus", "1".equals(Params.opt(g, "status", "")) ? "5" : "2");
    }

    /** Checks the whole form of a one-call order, keeps it and puts it in review. */
    private static JsonObject submit(Store s, JsonObject g, JsonArray pics, String ver) {
        for (String k : new String[]{"merchName", "certName", "certNo", "certExpireDate", "mccCode", "provCode",
                "detAddress", "accountNo", "bankCode", "mobile"}) {
            Params.req(g, k);
        }
        g.add("picList", pics);
        g.addProperty("ver", ver);
        return review(s, g);
    }

    /** One step of a licence order: keeps what it brought; the last step puts it in review. */
    private static JsonObject step(Store s, JsonObject g, JsonArray pics, String ver, boolean last) {
        for (String k : new String[]{"merchName", "licenseNo", "certName", "certNo", "mccCode", "provCode", "detAddress"}) {
            Params.req(g, k);
        }
        JsonArray all = g.has("picList") ? g.getAsJsonArray("picList") : new JsonArray();
        for (JsonElement e : pics) {
            String type = e.getAsJsonObject().get("picType").getAsString();
            for (int i = all.size() - 1; i >= 0; i--) {
                if (type.equals(all.get(i).getAsJsonObject().get("picType").getAsString())) {
                    all.remove(i);
                }
            }
            all.add(e);
        }
        g.add("picList", all);
        g.addProperty("ver", ver);
        if (last) {
            for (String k : new String[]{"accountType", "accountNo", "bankCode", "mobile"}) {
                Params.req(g, k);
            }
            return review(s, g);
        }
        s.table("registrations", "autoId").add(listed(s, g));
        return withId(g);
    }

    private static JsonObject review(Store s, JsonObject g) {
        g.addProperty("auditStatus", "2");
        g.addProperty("auditText", "资料已提交，等待审核");
        g.addProperty("audit_info", "");
        s.table("registrations", "autoId").add(listed(s, g));
        return withId(g);
    }

    /** The fields merRegList shows, kept up to date with the form. */
    private static JsonObject listed(Store s, JsonObject g) {
        g.addProperty("merName", Params.opt(g, "merchName", ""));
        g.addProperty("merPhone", Params.opt(g, "mobile", ""));
        g.addProperty("status", "5".equals(auditStatus(g)) ? "1" : "0");
        g.addProperty("regIndex", "1".equals(auditStatus(g)) ? "1" : "2");
        JsonObject clerk = s.staff.get(Params.opt(g, "clerkId", ""));
        g.addProperty("clerkName", clerk == null ? "" : Params.opt(clerk, "name", ""));
        return g;
    }

    private static JsonObject withId(JsonObject g) {
        JsonObject o = new JsonObject();
        o.addProperty("autoId", g.get("autoId").getAsLong());
        o.addProperty("data", g.get("autoId").getAsString());
        return o;
    }

    /** The saved form, with the fee ids turned back into the rates the rate step matches. */
    private static JsonObject query(Store s, JsonObject g, String... netTypes) {
        boolean ok = false;
        for (String t : netTypes) {
            ok |= t.equals(Params.opt(g, "netType", ""));
        }
        if (!ok) {
            throw StubError.notFound("进件", g.get("autoId").getAsString());
        }
        JsonObject d = g.deepCopy();
        for (String k : new String[]{"userId", "auditStatus", "auditText", "audit_info", "fees", "merName", "merPhone",
                "status", "regIndex", "clerkName", "createTime"}) {
            d.remove(k);
        }
        Table packages = s.table("feePackages", "id");
        JsonObject fees = g.has("fees") ? g.getAsJsonObject("fees") : new JsonObject();
        JsonArray feeList = new JsonArray();
        String[][] calc = {{"01", "fee_1"}, {"02", "fee_3"}, {"03", "fee_4"}, {"04", "fee_7"}};
        for (String[] c : calc) {
            JsonObject pack = packages.get(Params.opt(fees, c[1], ""));
            if (pack == null) {
                continue;
            }
            JsonObject f = new JsonObject();
            f.addProperty("feeCalcType", c[0]);
            f.addProperty("rate", pack.get("value").getAsString());
            if ("01".equals(c[0])) {
                JsonObject top = packages.get(Params.opt(fees, "fee_2", ""));
                String v = top == null ? "" : top.get("value").getAsString();
                f.addProperty("top", "无封顶".equals(v) ? "-1" : v);
            }
            feeList.add(f);
        }
        d.add("feeList", feeList);
        JsonObject withdraw = packages.get(Params.opt(fees, "fee_6", ""));
        d.addProperty("withdrawPackageId", withdraw == null ? "" : withdraw.get("value").getAsString());
        JsonObject o = new JsonObject();
        o.add("data", d);
        o.addProperty("audit_info", Params.opt(g, "audit_info", ""));
        o.addProperty("clerkId", Params.opt(g, "clerkId", ""));
        return o;
    }

    private static void copy(JsonObject from, JsonObject to, String... keys) {
        for (String k : keys) {
            to.addProperty(k, Params.opt(from, k, ""));
        }
    }

    /** Pairs of (request key, form key), for the legacy key names. */
    private static void rename(JsonObject from, JsonObject to, String... pairs) {
        for (int i = 0; i < pairs.length; i += 2) {
            to.addProperty(pairs[i + 1], Params.opt(from, pairs[i], ""));
        }
    }

    /** Checks the package ids sent under these keys (debit, cap, credit, scan, withdraw, cloud) and keeps them. */
    private static void fees(Store s, JsonObject p, JsonObject g, String... keys) {
        Table packages = s.table("feePackages", "id");
        String[] kinds = {"fee_1", "fee_2", "fee_3", "fee_4", "fee_6", "fee_7"};
        JsonObject fees = new JsonObject();
        for (int i = 0; i < keys.length; i++) {
            String id = keys[i] == null ? "" : Params.opt(p, keys[i], "");
            if (id.isEmpty() && i >= 4) {
                continue;
            }
            JsonObject pack = packages.get(id);
            if (pack == null || !kinds[i].equals(Params.opt(pack, "fee", ""))) {
                throw id.isEmpty() ? StubError.missing(keys[i]) : StubError.notFound("费率套餐", id);
            }
            fees.addProperty(kinds[i], id);
        }
        String service = Params.opt(g, "serviceFeeId", "");
        if (!service.isEmpty() && !"fee_5".equals(Params.opt(packages.get(service), "fee", ""))) {
            throw StubError.notFound("服务费套餐", service);
        }
        g.add("fees", fees);
    }

    /** The pictures as {picType, picPath}; each must be an uploaded image, the listed types are required. */
    private static JsonArray pictures(Table images, JsonElement list, String typeKey, String pathKey, String... required) {
        JsonArray out = new JsonArray();
        if (list != null && list.isJsonArray()) {
            for (JsonElement e : list.getAsJsonArray()) {
                JsonObject pic = e.getAsJsonObject();
                String path = Params.opt(pic, pathKey, "");
                if (path.isEmpty()) {
                    continue;
                }
                images.require(path, "图片");
                JsonObject o = new JsonObject();
                o.addProperty("picType", Params.opt(pic, typeKey, ""));
                o.addProperty("picPath", path);
                out.add(o);
            }
        }
        for (String type : required) {
            boolean found = false;
            for (JsonElement e : out) {
                found |= type.equals(e.getAsJsonObject().get("picType").getAsString());
            }
            if (!found) {
                throw StubError.missing("picList." + type);
            }
        }
        return out;
    }

    /** The account picture a licence order's account type needs. */
    private static String account(JsonObject g) {
        return "1".equals(Params.opt(g, "accountType", "")) ? "khxkz" : "fryhkzm";
    }

    private static JsonElement parse(JsonObject p, String key) {
        String text = Params.opt(p, key, "");
        try {
            return text.isEmpty() ? null : JsonParser.parseString(text);
        } catch (RuntimeException e) {
            throw StubError.fail("参数格式错误: " + key);
        }
    }

    private static void seed(Table banks, Table businesses) {
        // code, head office no., branch (union) no., branch name, bank name
        bank("102", "102100099996", "102290040012", "中国工商银行上海市浦东分行", "中国工商银行", banks);
        bank("102", "102100099996", "102100000303", "中国工商银行北京朝阳支行", "中国工商银行", banks);
        bank("105", "105100000017", "105290036005", "中国建设银行上海浦东分行", "中国建设银行", banks);
        bank("308", "308584000013", "308290003158", "招商银行上海分行营业部", "招商银行", banks);
        bank("308", "308584000013", "308584001024", "招商银行深圳南山支行", "招商银行", banks);

        business("91310115MA1H7XKQ2B", "上海示例餐饮管理有限公司", "上海市浦东新区世纪大道200号", businesses);
        business("91440300MA5F6NJ53K", "深圳示例商贸有限公司", "深圳市南山区科技园路8号", businesses);
    }

    private static void bank(String code, String prn, String cd, String name, String bankName, Table t) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("prnBankNo", prn);
        o.addProperty("bankCd", cd);
        o.addProperty("name", name);
        o.addProperty("bankName", bankName);
        t.add(o);
    }

    private static void business(String no, String name, String address, Table t) {
        JsonObject o = new JsonObject();
        o.addProperty("bussno", no);
        o.addProperty("companyname", name);
        o.addProperty("address", address);
        t.add(o);
    }
}
