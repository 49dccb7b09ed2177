/*
 * Drives the password-reset screen for an agent login against the stub backend: it requests an SMS
 * code, submits that code with a new password, and then checks what the store holds. Setup gives
 * the agent record status 4 before logging in, and the success test expects status 1 afterwards,
 * along with a replaced password hash and a start of the login screen. Bad input is checked twice:
 * in the app, where no request is sent, and on the server, for a code that was never issued.
 */
package com.prisator.partner.ui.mine.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.prisator.partner.R;
import com.prisator.partner.session.UserSession;
import com.prisator.partner.stub.Store;
import com.prisator.partner.testing.StubBackend;
import com.prisator.partner.testing.UiDriver;
import com.prisator.partner.ui.start.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SetPasswordActivityTest {

    private SetPasswordActivity a;
    private Store store;
    private JsonObject agent;

    @Before
    public void setUp() {
        store = StubBackend.connect().store();
        agent = store.agents.get(Store.AGENT_ID);
        // The record is changed under the store's lock, as every other store access in these tests
        // is, because backend requests may touch the same record.
        synchronized (store) {
            agent.addProperty("status", 4);
        }
        StubBackend.login(StubBackend.AGENT);
        a = Robolectric.buildActivity(SetPasswordActivity.class).setup().get();
    }

    /**
     * Fills the code, new password and confirmation fields, then taps submit; each call overwrites
     * all three fields.
     */
    private void submit(String code, String password, String again) {
        ((EditText) a.findViewById(R.id.edt_code)).setText(code);
        ((EditText) a.findViewById(R.id.edt_password)).setText(password);
        ((EditText) a.findViewById(R.id.edt_password_again)).setText(again);
        UiDriver.click(a.findViewById(R.id.btn_submit));
    }

    /** An SMS code to the login's phone, then the new password; the next login uses it. */
    @Test
    public void setsANewPassword() {
        UiDriver.click(a.findViewById(R.id.tv_send_code));
        // The code is read only after the "sent" toast appears, because until then the store may
        // not hold a reset code for this login.
        StubBackend.waitUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        String code;
        synchronized (store) {
            // Reset codes are keyed by the login name, StubBackend.AGENT, not by the agent id.
            code = store.resetCodes.get(StubBackend.AGENT);
        }
        submit(code, "654321", "654321");
        // An empty token shows that the app ended the session after the reset, so the store is
        // checked only after that.
        StubBackend.waitUntil(() -> UserSession.getInstance().getToken().isEmpty());

        synchronized (store) {
            // The expected hash is computed with Store.md5, the same function the store uses,
            // rather than written out.
            assertEquals(Store.md5("654321"), agent.get("password").getAsString());
            assertEquals(1, agent.get("status").getAsInt());
        }
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Empty code or password and a mismatch are refused at once; a wrong code by the server. */
    @Test
    public void checksTheInput() {
        // Three cases are refused before any request: an empty code, an empty password, and
        // confirmations that differ only in the last digit (654321 against 654322); each case
        // shows its own string resource as a toast.
        submit("", "654321", "654321");
        assertEquals(a.getString(R.string.code_hint), ShadowToast.getTextOfLatestToast());
        submit("123456", "", "");
        assertEquals(a.getString(R.string.new_password_hint), ShadowToast.getTextOfLatestToast());
        submit("123456", "654321", "654322");
        assertEquals(a.getString(R.string.password_not_same), ShadowToast.getTextOfLatestToast());
        assertEquals(1, StubBackend.server().requests().size()); // the login only

        // A well-formed code that was never issued passes the app's checks and is refused by the
        // server, so the stored hash must still be Store.PASSWORD_HASH.
        submit("123456", "654321", "654321");
        StubBackend.waitUntil(() -> "请先获取验证码".equals(ShadowToast.getTextOfLatestToast()));
        synchronized (store) {
            assertEquals(Store.PASSWORD_HASH, agent.get("password").getAsString());
        }
    }
}
