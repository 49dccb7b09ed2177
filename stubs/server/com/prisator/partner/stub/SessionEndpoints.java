package com.prisator.partner.stub;

import com.google.gson.JsonObject;

import java.util.Map;
import java.util.Random;

/**
 * Part of a stand-in for the agent platform server, for tests and the start command: the
 * session endpoints outside invoke: {@code mobile/login},
 * {@code mobile/easyLogin}, {@code mobile/logout} and the forgot-password steps
 * {@code mobile/fpwd/send|verify|reset}.
 *
 * <p>The fpwd screens are missing from the app, so their keys are this server's choice:
 * send {@code {phone}}, verify {@code {phone, code}}, reset {@code {phone, code, password}}
 * (password hashed as login sends it; code may be left out after a successful verify).
 * {@code mobile} or {@code account} are taken for phone, {@code smsCode}/{@code verifyCode} for
 * code, {@code newPassword}/{@code pwd} for password.
 */
final class SessionEndpoints {
    private static final Random RANDOM = new Random();

    private SessionEndpoints() {
    }

    /** {@code param{account, password(hash)}} → {@code data} = token. */
    static JsonObject login(Store s, Map<String, String> form) {
        JsonObject p = Params.json(form, "param");
        String account = Params.req(p, "account");
        String password = Params.req(p, "password");
        JsonObject login = s.findLogin(account);
        if (login == null) {
            throw StubError.fail("账号不存在");
        }
        if (!password.equalsIgnoreCase(Params.opt(login, "password", ""))) {
            throw StubError.fail("密码错误");
        }
        int status = login.get("status").getAsInt();
        if (status == 8) {
            throw StubError.fail("账号正在审核中");
        }
        if (status == 9) {
            throw StubError.fail("账号审核未通过");
        }
        JsonObject o = Envelope.data(Tokens.issue(s, login, deviceId(form)));
        o.addProperty("ret_msg", "登录成功");
        return o;
    }

    /** {@code token} → {@code data} = a new token built from the current records; the old one ends. */
    static JsonObject easyLogin(Store s, Map<String, String> form) {
        Session old = session(s, form);
        JsonObject login = old.operator(s);
        s.sessions.remove(old.token);
        return Envelope.data(Tokens.issue(s, login, deviceId(form)));
    }

    static JsonObject logout(Store s, Map<String, String> form) {
        s.sessions.remove(session(s, form).token);
        return Envelope.ok("登出成功");
    }

    /** Keeps a 6-digit code for a known phone in {@code store.resetCodes}. */
    static JsonObject send(Store s, Map<String, String> form) {
        String phone = phone(s, Params.json(form, "param"));
        s.resetCodes.put(phone, String.format("%06d", RANDOM.nextInt(1000000)));
        s.resetVerified.remove(phone);
        return Envelope.ok("验证码已发送");
    }

    static JsonObject verify(Store s, Map<String, String> form) {
        JsonObject p = Params.json(form, "param");
        String phone = phone(s, p);
        checkCode(s, phone, first(p, "code", "smsCode", "verifyCode", true));
        s.resetVerified.add(phone);
        return Envelope.ok("验证成功");
    }

    /** Sets the new password hash on every login with that phone; ends status 4 (first login). */
    static JsonObject reset(Store s, Map<String, String> form) {
        JsonObject p = Params.json(form, "param");
        String phone = phone(s, p);
        String password = first(p, "password", "newPassword", "pwd", true);
        String code = first(p, "code", "smsCode", "verifyCode", false);
        if (code != null || !s.resetVerified.contains(phone)) {
            checkCode(s, phone, code == null ? Params.req(p, "code") : code);
        }
        for (Table t : new Table[]{s.agents, s.staff}) {
            for (JsonObject r : t.where("phone", phone)) {
                r.addProperty("password", password.toLowerCase());
                if (Params.intOf(r, "status", 0) == 4) {
                    r.addProperty("status", 1); // a first-login password is now set
                }
            }
        }
        s.resetCodes.remove(phone);
        s.resetVerified.remove(phone);
        return Envelope.ok("密码重置成功");
    }

    private static void checkCode(Store s, String phone, String code) {
        String kept = s.resetCodes.get(phone);
        if (kept == null) {
            throw StubError.fail("请先获取验证码");
        }
        if (!kept.equals(code)) {
            throw StubError.fail("验证码错误");
        }
    }

    /** The phone of the request; it must belong to an agent or staff login. */
    private static String phone(Store s, JsonObject p) {
        String phone = first(p, "phone", "mobile", "account", false);
        if (phone == null) {
            throw StubError.missing("phone");
        }
        if (s.agents.where("phone", phone).isEmpty() && s.staff.where("phone", phone).isEmpty()) {
            throw StubError.fail("该手机号未注册");
        }
        return phone;
    }

    private static String first(JsonObject p, String a, String b, String c, boolean required) {
        for (String k : new String[]{a, b, c}) {
            String v = Params.opt(p, k, null);
            if (v != null && !v.isEmpty()) {
                return v;
            }
        }
        if (required) {
            throw StubError.missing(a);
        }
        return null;
    }

    /** The token's session, or the M0 envelope. */
    static Session session(Store s, Map<String, String> form) {
        Session session = s.session(form.get("token"));
        if (session == null) {
            throw new StubError(Envelope.SESSION_EXPIRED, "登录已失效，请重新登录");
        }
        return session;
    }

    /** deviceId of the {@code common} JSON, when there is one. */
    static String deviceId(Map<String, String> form) {
        try {
            return Params.opt(Params.json(form, "common"), "deviceId", "");
        } catch (StubError e) {
            return "";
        }
    }
}
