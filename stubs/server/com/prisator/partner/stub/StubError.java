package com.prisator.partner.stub;

/**
 * Part of a stand-in for the agent platform server, for tests and the start command: a failure
 * that a handler throws and the server turns into the error envelope
 * {@code {"ret_code":code,"ret_msg":message}}.
 */
public class StubError extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public final String code;

    public StubError(String code, String message) {
        super(message);
        this.code = code;
    }

    /** A business refusal, e.g. a wrong password; the app toasts the message. */
    public static StubError fail(String message) {
        return new StubError(Envelope.FAIL, message);
    }

    /** A required request field is absent or empty. */
    public static StubError missing(String field) {
        return new StubError(Envelope.MISSING, "缺少参数: " + field);
    }

    /** An id that names nothing in the store. */
    public static StubError notFound(String what, String id) {
        return new StubError(Envelope.NOT_FOUND, what + "不存在: " + id);
    }
}
