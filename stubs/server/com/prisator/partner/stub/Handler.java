package com.prisator.partner.stub;

import com.google.gson.JsonObject;

/**
 * Part of a stand-in for the agent platform server, for tests and the start command: one
 * invoke command. It gets the whole {@code param} JSON (with {@code command_id}) and the session
 * of the token, reads and changes the {@link Store}, and returns the answer.
 *
 * <p>The answer may be a full envelope or only the payload fields: when it has no
 * {@code ret_code}, the server adds {@code "ret_code":"00","ret_msg":"成功"}. {@code null}
 * means a plain success envelope. Throw {@link StubError} (e.g. through {@link Params#req}) for
 * an error envelope.
 */
public interface Handler {
    JsonObject handle(Store store, Session session, JsonObject param);
}
