package com.prisator.partner.stub;

import com.google.gson.JsonObject;

/**
 * Part of a stand-in for the agent platform server, for tests and the start command: who a token
 * belongs to. {@code userId} is the agent (the token's {@code user}); {@code operatorId} is who
 * signed in: the agent itself, or a staff member ({@code staff}, operator userFlag 6).
 */
public final class Session {
    public final String token;
    public final String userId;
    public final String operatorId;
    public final boolean staff;

    public Session(String token, String userId, String operatorId, boolean staff) {
        this.token = token;
        this.userId = userId;
        this.operatorId = operatorId;
        this.staff = staff;
    }

    /** The agent record ({@code store.agents}). */
    public JsonObject user(Store store) {
        return store.agents.get(userId);
    }

    /**
     * Whether a partner or merchant record counts for this login: every one for an agent, for a
     * staff login only those the staff member brought in ({@code staffId}).
     */
    public boolean broughtIn(JsonObject record) {
        return !staff || operatorId.equals(Params.opt(record, "staffId", ""));
    }

    /** The signed-in record: the staff member for a staff login, else the agent. */
    public JsonObject operator(Store store) {
        return staff ? store.staff.get(operatorId) : store.agents.get(operatorId);
    }
}
