/*
 * Robolectric tests for the login screen against the stub backend. Each test builds a fresh
 * activity, types into the two fields through a helper and clicks the login button. The tests
 * cover three cases: a good login storing the account, password, user id and token in UserSession;
 * a wrong password showing the server's message and no token; and empty fields rejected locally.
 */
package com.prisator.partner.ui.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.prisator.partner.R;
import com.prisator.partner.session.UserSession;
import com.prisator.partner.testing.StubBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private LoginActivity activity;

    @Before
    public void setUp() {
        // Only the connection is set up here; logging in is what the tests exercise.
        StubBackend.connect();
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * After the click, the main looper is idled so work the click handler posts to the UI thread
     * runs before the caller checks toasts.
     */
    private void logIn(String account, String password) {
        ((EditText) activity.findViewById(R.id.ed_account)).setText(account);
        ((EditText) activity.findViewById(R.id.ed_password)).setText(password);
        activity.findViewById(R.id.btn_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void goodAccountKeepsTokenAndAccount() {
        logIn(StubBackend.AGENT, StubBackend.PASSWORD);
        // A non-empty token marks the end of the asynchronous login; the other session fields are
        // read only after that.
        StubBackend.waitUntil(() -> !UserSession.getInstance().getToken().isEmpty());

        assertEquals(StubBackend.AGENT, UserSession.getInstance().getUsername());
        assertEquals(StubBackend.PASSWORD, UserSession.getInstance().getUserPwd());
        assertEquals("10001", UserSession.getInstance().getUserId());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        logIn(StubBackend.AGENT, "654321");
        // The toast text comes from the server's error reply, so the test waits for that exact
        // message.
        StubBackend.waitUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(UserSession.getInstance().getToken().isEmpty());
    }

    @Test
    public void emptyFieldsAreRefusedWithoutARequest() {
        logIn("", StubBackend.PASSWORD);
        assertEquals(activity.getString(R.string.login_account_empty), ShadowToast.getTextOfLatestToast());
        logIn(StubBackend.AGENT, "");
        assertEquals(activity.getString(R.string.login_password_empty), ShadowToast.getTextOfLatestToast());
        // No request reaches the server for either empty field, so both checks happen on the
        // device before sending.
        assertTrue(StubBackend.server().requests().isEmpty());
    }
}
