/*
 * Sets the logged-in agent to status 7, then fills in the real-name form's name, ID number and
 * bank card and presses next. A valid form goes to authMineRpc, updates the agent in the store,
 * closes the screen and leaves the session at status 1. Empty fields are caught on the device with
 * their hint toast, and a malformed ID number is refused by the backend without touching the
 * session.
 */
package com.prisator.partner.ui.mine.realname;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import com.google.gson.JsonObject;
import com.prisator.partner.R;
import com.prisator.partner.session.UserSession;
import com.prisator.partner.stub.Store;
import com.prisator.partner.testing.StubBackend;
import com.prisator.partner.testing.UiDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RealnameActivityTest {

    private RealnameActivity a;
    /**
     * The store's record of the agent, kept so the tests can check what authentication wrote into
     * it.
     */
    private JsonObject agent;

    @Before
    public void setUp() {
        StubBackend.connect();
        agent = StubBackend.server().store().agents.get(Store.AGENT_ID);
        // Status 7 is set before login so the session starts with it.
        synchronized (StubBackend.server().store()) {
            agent.addProperty("status", 7);
        }
        StubBackend.login(StubBackend.AGENT);
        a = Robolectric.buildActivity(RealnameActivity.class).setup().get();
    }

    /**
     * Each call overwrites all three fields, so an earlier attempt leaves nothing behind.
     */
    private void fill(String name, String id, String card) {
        ((EditText) a.findViewById(R.id.edt_name)).setText(name);
        ((EditText) a.findViewById(R.id.edt_id_card_numb)).setText(id);
        ((EditText) a.findViewById(R.id.edt_bank_card_numb)).setText(card);
        UiDriver.click(a.findViewById(R.id.btn_next));
    }

    /** Name, ID and card go to authMineRpc; the refreshed token no longer has status 7. */
    @Test
    public void authenticatesAndRefreshesTheToken() {
        fill("张伟伟", "110101199003071234", "6222020200112345678");
        // The screen finishes only on success, so finishing is the signal to check the results.
        StubBackend.waitUntil(a::isFinishing);

        assertEquals("实名认证成功", ShadowToast.getTextOfLatestToast());
        synchronized (StubBackend.server().store()) {
            assertEquals("张伟伟", agent.get("realName").getAsString());
            assertEquals("110101199003071234", agent.get("idcard").getAsString());
        }
        // The session's status goes from 7 to 1 once the token is refreshed.
        assertEquals(1, UserSession.getInstance().getUserBean().getStatus());
    }

    /** An empty field shows its hint and sends nothing; a wrong ID number gets the server's refusal. */
    @Test
    public void checksTheFields() {
        // Each empty field yields its own hint, checked in the order name, ID, card.
        fill("", "110101199003071234", "6222020200112345678");
        assertEquals(a.getString(R.string.realname_name_hint), ShadowToast.getTextOfLatestToast());
        fill("张伟伟", "", "6222020200112345678");
        assertEquals(a.getString(R.string.realname_id_card_numb_hint), ShadowToast.getTextOfLatestToast());
        fill("张伟伟", "110101199003071234", "");
        assertEquals(a.getString(R.string.realname_name_bank_card_numb_hint), ShadowToast.getTextOfLatestToast());
        // None of the empty-field attempts reached the backend.
        assertNull(StubBackend.server().lastParam("authMineRpc"));

        // A four-digit ID passes the local checks but is refused by the backend.
        fill("张伟伟", "1101", "6222020200112345678");
        StubBackend.waitUntil(() -> "身份证号格式错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
        // On refusal the screen stays open and the session keeps status 7.
        assertEquals(7, UserSession.getInstance().getUserBean().getStatus());
    }
}
