/*
 * Tests the new-order hub against the stub backend. open() logs in as the agent, builds the hub
 * and waits until both the profit-rule request and the MCC request have been sent. tap() clicks a
 * view, runs the main looper and returns the activity it started, or null if none was started. The
 * refusal test first removes the agent's type-7 rules and then sets userFlag 8, checking the toast
 * for each case.
 */
package com.prisator.partner.ui.neworder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.prisator.partner.R;
import com.prisator.partner.databases.Repository;
import com.prisator.partner.stub.Store;
import com.prisator.partner.testing.StubBackend;
import com.prisator.partner.ui.neworder.lease.LeaseActivity;
import com.prisator.partner.ui.neworder.legal_person.LpNeworderActivity;
import com.prisator.partner.ui.neworder.small_micro.SMNeworderActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The merchant-entry hub checks the entry permission and caches the MCC list once a day. */
@RunWith(RobolectricTestRunner.class)
public class NewOrderActivityTest {

    private Store store;

    @Before
    public void setUp() {
        // This must run before any screen uses FileProvider or checks for a camera: it clears
        // FileProvider's cached roots and turns on the camera feature.
        EntryTesting.allowTaps();
        store = StubBackend.connect().store();
    }

    private NewOrderActivity open() {
        StubBackend.login(StubBackend.AGENT);
        NewOrderActivity activity = Robolectric.buildActivity(NewOrderActivity.class).setup().get();
        // Waiting for both requests means the hub has at least asked for its rules and MCC list;
        // their answers may still be on the way.
        StubBackend.waitUntil(() -> StubBackend.server().lastParam("myProfitRuleList") != null
                && StubBackend.server().lastParam("merRegGetMCC") != null);
        return activity;
    }

    private Intent tap(NewOrderActivity activity, int id) {
        activity.findViewById(id).performClick();
        // Running the main looper executes work posted by the click, so any activity start is
        // recorded before the queue is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void permittedAgentOpensEachEntryTypeAndCachesTheMccList() {
        NewOrderActivity activity = open();
        // The answer arrives asynchronously, so the hub's hasPermission field is polled before any
        // entry button is tapped.
        StubBackend.waitUntil(() -> activity.hasPermission);
        // The MCC cache counts as filled once any MCC id in the store can be read back through
        // Repository.
        StubBackend.waitUntil(() -> store.table("mccs", "id").all().stream()
                .anyMatch(m -> Repository.getInstance().getMCCBean(m.get("id").getAsString()) != null));

        Intent micro = tap(activity, R.id.iv_small_micro);
        assertEquals(SMNeworderActivity.class.getName(), micro.getComponent().getClassName());
        // The micro-merchant entry passes entrance "0"; the detail test expects "2" when an order
        // is resubmitted.
        assertEquals("0", micro.getStringExtra("entrance"));
        assertEquals(LeaseActivity.class.getName(), tap(activity, R.id.iv_lease).getComponent().getClassName());
        assertEquals(LpNeworderActivity.class.getName(), tap(activity, R.id.iv_legal_person).getComponent().getClassName());
        activity.findViewById(R.id.tv_right).performClick();
        EntryTesting.idle();
        assertTrue(shadowOf(activity).getNextStartedActivity().getComponent().getClassName().endsWith("NewOrderRecordActivity"));
    }

    @Test
    public void entryIsRefusedWithoutTheType7RuleAndForABranchCompany() {
        // Removes every rule of the agent whose physnType is "7" before the hub is opened.
        for (JsonObject rule : store.rules.where("userId", Store.AGENT_ID)) {
            if ("7".equals(rule.get("physnType").getAsString())) {
                store.rules.remove(rule.get("ruleId").getAsString());
            }
        }
        NewOrderActivity activity = open();
        // No state changes on a refusal, so the test gives the backend 500 ms to answer before
        // tapping.
        long answered = System.currentTimeMillis() + 500;
        StubBackend.waitUntil(() -> System.currentTimeMillis() > answered);
        // A null intent means no screen was started.
        assertNull(tap(activity, R.id.iv_small_micro));
        assertEquals("进件权限未开通", ShadowToast.getTextOfLatestToast());

        // userFlag 8 is written straight into the agent record, and a fresh hub is opened so that
        // it reads the changed profile.
        store.agents.get(Store.AGENT_ID).addProperty("userFlag", 8);
        NewOrderActivity branch = open();
        assertNull(tap(branch, R.id.iv_lease));
        assertEquals("分公司进件请登录PC版合伙人平台", ShadowToast.getTextOfLatestToast());
    }
}
