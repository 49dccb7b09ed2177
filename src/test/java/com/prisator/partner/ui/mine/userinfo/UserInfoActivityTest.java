/*
 * Builds the user-info screen once for each login type and checks that the name and account follow
 * the current login; there is no wait, so both fields must be filled during setup.
 */
package com.prisator.partner.ui.mine.userinfo;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.prisator.partner.R;
import com.prisator.partner.testing.StubBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {

    /** The name and account of the login, the staff member's own for a staff login. */
    @Test
    public void showsNameAndAccountOfTheLogin() {
        StubBackend.connect();
        StubBackend.login(StubBackend.AGENT);
        UserInfoActivity a = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        assertEquals("张伟", ((TextView) a.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(StubBackend.AGENT, ((TextView) a.findViewById(R.id.tv_account)).getText().toString());

        // The staff login replaces the agent session, and a new screen is built because the first
        // one read the old login.
        StubBackend.login(StubBackend.STAFF);
        a = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        assertEquals("周杰", ((TextView) a.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(StubBackend.STAFF, ((TextView) a.findViewById(R.id.tv_account)).getText().toString());
    }
}
