/*
 * Checks two paths out of the settings screen for a logged-in agent. The first opens About, whose
 * label shows the app version. The second logs out, which has to end the session on the server as
 * well as in the app.
 */
package com.prisator.partner.ui.mine.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.prisator.partner.R;
import com.prisator.partner.session.UserSession;
import com.prisator.partner.testing.StubBackend;
import com.prisator.partner.testing.UiDriver;
import com.prisator.partner.ui.mine.settings.about.AboutActivity;
import com.prisator.partner.ui.start.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    private SettingsActivity a;

    @Before
    public void setUp() {
        StubBackend.connect();
        StubBackend.login(StubBackend.AGENT);
        a = Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    /** Settings open About, which shows the app's version. */
    @Test
    public void opensAboutWithTheVersion() {
        UiDriver.click(a.findViewById(R.id.ll_about));
        // getNextStartedActivity removes the intent from the activity's queue; the same intent is
        // then used to build the About screen with its extras.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), next.getComponent().getClassName());
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, next).setup().get();
        // The expected text pins both the label's prefix and the version name of this build.
        assertEquals("版本号:1.0", ((TextView) about.findViewById(R.id.tv_app_version)).getText().toString());
    }

    /** Logging out ends the server session, clears the token and opens the login screen. */
    @Test
    public void logsOut() {
        // The token is saved before logout because the app clears it, and the server's session map
        // is checked against it afterwards.
        String token = UserSession.getInstance().getToken();
        UiDriver.click(a.findViewById(R.id.btn_logout));
        StubBackend.waitUntil(() -> UserSession.getInstance().getToken().isEmpty());

        // This check shows that the logout request reached the backend, not just that the app
        // cleared its own state.
        assertTrue(!StubBackend.server().store().sessions.containsKey(token));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Logout clears the token but leaves the username in UserSession.
        assertEquals(StubBackend.AGENT, UserSession.getInstance().getUsername());
    }
}
