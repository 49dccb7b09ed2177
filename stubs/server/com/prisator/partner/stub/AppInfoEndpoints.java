package com.prisator.partner.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Part of a stand-in for the agent platform server, for tests and the start command: the
 * endpoints outside the agent API. The version check that
 * {@code postWithAppInfo} posts to {@code AppConfig.openApiUrl} (set to the server's root, so it
 * arrives at {@code POST /}; the real path {@code /access/basedata/BDA001/} works too), and the
 * home banner config ({@code GET config/checkJLInfo}). The APK itself is served by the server
 * at {@code GET /download/app.apk}.
 */
final class AppInfoEndpoints {
    private AppInfoEndpoints() {
    }

    /** {@code app_id, version_code, platform} → the {@code latestVersion} record, url made absolute. */
    static JsonObject version(Store s, Map<String, String> form, String base) {
        String appId = required(form, "app_id");
        required(form, "version_code");
        required(form, "platform");
        if (!appId.equals(Params.opt(s.latestVersion, "app_id", ""))) {
            throw StubError.fail("未知应用: " + appId);
        }
        JsonObject o = Envelope.ok();
        for (Map.Entry<String, JsonElement> e : s.latestVersion.entrySet()) {
            if (!"app_id".equals(e.getKey())) {
                o.add(e.getKey(), e.getValue().deepCopy());
            }
        }
        o.addProperty("url", absolute(base, Params.opt(s.latestVersion, "url", "")));
        return o;
    }

    /** {@code {enable, recommend[] {thumbnailUrl, title, contentUrl}}} with absolute URLs. */
    static JsonObject banner(Store s, String base) {
        JsonObject o = Envelope.ok();
        o.addProperty("enable", Params.opt(s.banner, "enable", "0"));
        JsonArray list = new JsonArray();
        if (s.banner.has("recommend")) {
            for (JsonElement e : s.banner.getAsJsonArray("recommend")) {
                JsonObject r = e.getAsJsonObject().deepCopy();
                for (String k : new String[]{"thumbnailUrl", "contentUrl"}) {
                    r.addProperty(k, absolute(base, Params.opt(r, k, "")));
                }
                list.add(r);
            }
        }
        o.add("recommend", list);
        return o;
    }

    static String absolute(String base, String url) {
        return url.startsWith("http://") || url.startsWith("https://") ? url : base + url;
    }

    private static String required(Map<String, String> form, String field) {
        String v = form.get(field);
        if (v == null || v.isEmpty()) {
            throw StubError.missing(field);
        }
        return v;
    }
}
