package com.prisator.partner.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * Part of a stand-in for the agent platform server, for tests and the start command: builds the
 * JSON envelope {@code {ret_code, ret_msg, ...}} that every answer of the app's protocol has.
 * Success is {@code "00"}; {@code "M0"} sends the app back to login.
 */
public final class Envelope {
    public static final String OK = "00";
    /** Business refusal (wrong password, rule broken...). */
    public static final String FAIL = "01";
    /** A required field is missing. */
    public static final String MISSING = "02";
    /** A wrong id. */
    public static final String NOT_FOUND = "03";
    /** command_id that no handler serves. */
    public static final String UNKNOWN_COMMAND = "04";
    /** Unknown or expired token: the app clears the session and opens login. */
    public static final String SESSION_EXPIRED = "M0";
    /** A handler crashed. */
    public static final String SERVER_ERROR = "99";

    private Envelope() {
    }

    public static JsonObject make(String code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("ret_code", code);
        o.addProperty("ret_msg", msg);
        return o;
    }

    public static JsonObject ok() {
        return make(OK, "成功");
    }

    public static JsonObject ok(String msg) {
        return make(OK, msg);
    }

    public static JsonObject error(String code, String msg) {
        return make(code, msg);
    }

    /** Success with a {@code data} member (read by DataSubscriber and the {@code getData()} beans). */
    public static JsonObject data(JsonElement data) {
        JsonObject o = ok();
        o.add("data", data);
        return o;
    }

    public static JsonObject data(String data) {
        JsonObject o = ok();
        o.addProperty("data", data);
        return o;
    }

    /**
     * Success with one page of {@code rows}, plus {@code total}, {@code pageIndex} and
     * {@code pageSize}. The page comes from the request's pageIndex (1-based) and pageSize
     * (strings or numbers), defaulting to page 1 of {@code defaultSize}.
     */
    public static JsonObject rows(List<JsonObject> all, JsonObject param, int defaultSize) {
        int index = Math.max(1, Params.intOf(param, "pageIndex", 1));
        int size = Math.max(1, Params.intOf(param, "pageSize", defaultSize));
        JsonArray page = new JsonArray();
        for (int i = (index - 1) * size; i < all.size() && i < index * size; i++) {
            page.add(all.get(i));
        }
        JsonObject o = ok();
        o.add("rows", page);
        o.addProperty("total", all.size());
        o.addProperty("pageIndex", index);
        o.addProperty("pageSize", size);
        return o;
    }
}
