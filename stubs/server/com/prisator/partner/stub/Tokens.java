package com.prisator.partner.stub;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.UUID;

/**
 * Part of a stand-in for the agent platform server, for tests and the start command: makes the
 * session token. Three dot-separated parts like a JWT; the middle one is URL-safe
 * Base64 (no padding; android.util.Base64 URL_SAFE reads it) of
 * {@code {random, deviceId, operatorId, user{...}, operator{...}, permission{}}}, the fields that
 * bean/UserInfo.java reads. The token is also the key of its {@link Session} in the store.
 */
public final class Tokens {
    private static final String HEADER = b64("{\"alg\":\"HS256\",\"typ\":\"JWT\"}");

    private Tokens() {
    }

    /**
     * Issues a token for a login record (an agent, or a staff member: a record with ownerId),
     * built from the current records, and opens its session in the store.
     */
    public static String issue(Store store, JsonObject login, String deviceId) {
        boolean staff = login.has("ownerId");
        JsonObject agent = staff ? store.agents.require(Params.opt(login, "ownerId", ""), "合伙人") : login;
        String userId = Params.opt(agent, "userId", "");
        String operatorId = Params.opt(login, "userId", "");

        JsonObject user = record(agent);
        user.addProperty("operatorId", operatorId);
        JsonObject operator = record(login);
        if (staff) {
            operator.addProperty("userFlag", 6);
            operator.addProperty("companyName", Params.opt(agent, "companyName", ""));
            operator.addProperty("glevel", agent.get("glevel").getAsInt());
        }

        JsonObject payload = new JsonObject();
        payload.addProperty("random", UUID.randomUUID().toString().replace("-", ""));
        payload.addProperty("deviceId", deviceId == null ? "" : deviceId);
        payload.addProperty("operatorId", operatorId);
        payload.add("user", user);
        payload.add("operator", operator);
        payload.add("permission", new JsonObject());

        String body = HEADER + "." + b64(payload.toString());
        String token = body + "." + b64(Store.md5(body + "stub-secret"));
        store.sessions.put(token, new Session(token, userId, operatorId, staff));
        return token;
    }

    /** The payload of a token (for tests), or null when it is not three parts. */
    public static JsonObject payload(String token) {
        String[] parts = token == null ? new String[0] : token.split("\\.");
        if (parts.length != 3) {
            return null;
        }
        String json = new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8);
        return JsonParser.parseString(json).getAsJsonObject();
    }

    private static JsonObject record(JsonObject r) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"userFlag", "phone", "companyName", "name", "glevel", "userId", "account", "status"}) {
            if (r.has(k)) {
                o.add(k, r.get(k));
            }
        }
        return o;
    }

    private static String b64(String s) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(s.getBytes(StandardCharsets.UTF_8));
    }
}
