package com.prisator.partner.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;

/**
 * Part of a stand-in for the agent platform server, for tests and the start command: reads the
 * fields of a request's {@code param} JSON. Values may come as strings or numbers; all are read
 * as text first.
 */
public final class Params {
    private Params() {
    }

    /** The field as text, or {@code def} when absent or JSON null. Arrays/objects come as JSON text. */
    public static String opt(JsonObject p, String key, String def) {
        if (p == null || !p.has(key) || p.get(key).isJsonNull()) {
            return def;
        }
        JsonElement e = p.get(key);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** The field as text; absent or empty gives the "missing field" error envelope. */
    public static String req(JsonObject p, String key) {
        String v = opt(p, key, null);
        if (v == null || v.trim().isEmpty()) {
            throw StubError.missing(key);
        }
        return v;
    }

    public static int intOf(JsonObject p, String key, int def) {
        String v = opt(p, key, null);
        if (v == null || v.trim().isEmpty()) {
            return def;
        }
        try {
            return (int) Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            throw new StubError(Envelope.FAIL, "参数格式错误: " + key);
        }
    }

    /**
     * The user id a command is about: {@code user_id}, {@code userId} or {@code s_user_id}
     * (the app uses all three, each equal to the token's user.userId), else the session's.
     */
    public static String userId(JsonObject p, Session s) {
        for (String k : new String[]{"user_id", "userId", "s_user_id"}) {
            String v = opt(p, k, null);
            if (v != null && !v.isEmpty()) {
                return v;
            }
        }
        return s.userId;
    }

    /** A form field that holds JSON (e.g. {@code param}) as an object; absent → "missing" error. */
    public static JsonObject json(Map<String, String> form, String field) {
        String text = form.get(field);
        if (text == null || text.trim().isEmpty()) {
            throw StubError.missing(field);
        }
        try {
            return JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException e) {
            throw StubError.fail("参数格式错误: " + field);
        }
    }
}
