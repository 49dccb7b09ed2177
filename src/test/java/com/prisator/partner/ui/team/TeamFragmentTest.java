/*
 * Robolectric tests for the team fragment, hosted in a bare FragmentActivity after logging in as a
 * given account. An agent login gets the full panel: counts read from the stub store, a refresh
 * when the host is paused and resumed, and entries that each start their screen. A staff login
 * gets a compact panel with its own counts and a refused entry. The helpers share the host
 * controller and the fragment's root view set by open, so open must run before text, tap or opens.
 */
package com.prisator.partner.ui.team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.prisator.partner.R;
import com.prisator.partner.stub.Store;
import com.prisator.partner.testing.StubBackend;
import com.prisator.partner.testing.UiDriver;
import com.prisator.partner.ui.device.mpos.MPosDeviceActivity;
import com.prisator.partner.ui.device.pos.PosDeviceActivity;
import com.prisator.partner.ui.merchant.mpos.MPosMerchantActivity;
import com.prisator.partner.ui.merchant.pos.PosMerchantActivity;
import com.prisator.partner.ui.neworder.NewOrderActivity;
import com.prisator.partner.ui.partner.add.AddPartnerActivity;
import com.prisator.partner.ui.partner.audit.list.PartnerAuditActivity;
import com.prisator.partner.ui.partner.list.PartnerListActivity;
import com.prisator.partner.ui.staff.add.AddStaffActivity;
import com.prisator.partner.ui.staff.list.StaffListActivity;
import com.prisator.partner.ui.workorder.mine.MineOrderActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TeamFragmentTest {

    private Store store;
    /**
     * The controller is kept, not just the activity, so the test can drive pause and resume later.
     */
    private ActivityController<FragmentActivity> host;
    private View v;

    @Before
    public void setUp() {
        store = StubBackend.connect().store();
    }

    /**
     * Logs in first, so the fragment's first requests are made as that account. commitNow attaches
     * the fragment at once, so its view exists when it is read on the next line.
     */
    private void open(String account) {
        StubBackend.login(account);
        host = Robolectric.buildActivity(FragmentActivity.class).setup();
        TeamFragment f = new TeamFragment();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        v = f.getView();
    }

    private String text(int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Returns the intent the click started, or null when the click started nothing.
     */
    private Intent tap(int id) {
        UiDriver.click(v.findViewById(id));
        return shadowOf(host.get()).getNextStartedActivity();
    }

    private void opens(int id, Class<?> screen) {
        assertEquals(screen.getName(), tap(id).getComponent().getClassName());
    }

    /** The team's counts from the store, refreshed on resume; each entry opens its screen. */
    @Test
    public void showsCountsAndOpensEntries() {
        // The expected work-order count is read from the store itself, so the check follows
        // whatever bills the store holds for the agent.
        int bills;
        synchronized (store) {
            bills = store.table("workBills", "workBillId").where("userId", Store.AGENT_ID).size();
        }
        open(StubBackend.AGENT);
        // Waiting for the profit-rule request too makes sure that request has been sent before the
        // counts are checked.
        StubBackend.waitUntil(() -> text(R.id.tv_new_add_num).length() > 0
                && StubBackend.server().lastParam("myProfitRuleList") != null);
        assertEquals("团队", text(R.id.title));
        assertEquals("3人", text(R.id.tv_new_add_num));
        assertEquals("1人", text(R.id.tv_stay_audit_num));
        assertEquals("商户：4户", text(R.id.tv_commercial_tenant));
        assertEquals("3户", text(R.id.tv_pos_num));
        assertEquals("设备：10台", text(R.id.tv_equipment));
        assertEquals("7台", text(R.id.tv_eq_pos_num));
        assertEquals("2人", text(R.id.tv_staff_name1));
        assertEquals("工单：" + bills, text(R.id.td_work_order));

        synchronized (store) {
            // Setting one pending partner's status to 1 moves it from awaiting review to added.
            // After the refresh the added count goes from 3 to 4 and the pending count from 1 to
            // 0.
            store.agents.get("10005").addProperty("status", 1);
        }
        host.pause().resume();
        StubBackend.waitUntil(() -> "4人".equals(text(R.id.tv_new_add_num)));
        assertEquals("0人", text(R.id.tv_stay_audit_num));

        opens(R.id.iv_staff_add, AddStaffActivity.class);
        opens(R.id.ll_staff, StaffListActivity.class);
        opens(R.id.iv_add, AddPartnerActivity.class);
        opens(R.id.ll_partner_left, PartnerListActivity.class);
        opens(R.id.ll_partner_right, PartnerAuditActivity.class);
        opens(R.id.ll_commercial_tenant_left, PosMerchantActivity.class);
        opens(R.id.ll_commercial_tenant_right, MPosMerchantActivity.class);
        opens(R.id.ll_equipment_left, PosDeviceActivity.class);
        opens(R.id.ll_equipment_right, MPosDeviceActivity.class);
        // The two work-order entries differ only by the dispatchFlag extra, "0" for the allocation
        // entry and "1" for the unfinished entry.
        assertEquals("0", tap(R.id.ll_allocation_work_order).getStringExtra("dispatchFlag"));
        Intent unfinished = tap(R.id.ll_unfinished_work_order);
        assertEquals(MineOrderActivity.class.getName(), unfinished.getComponent().getClassName());
        assertEquals("1", unfinished.getStringExtra("dispatchFlag"));
        opens(R.id.iv_jinjian, NewOrderActivity.class);
        // The purchase entry starts no activity.
        assertNull(tap(R.id.iv_purchase));
    }

    /** For a staff login: the compact panel, titled with its account, counting what it brought in. */
    @Test
    public void staffSeesTheCompactPanel() {
        synchronized (store) {
            // Removes every profit rule owned by the agent before the staff login. With none left,
            // the staff entry below shows a toast instead of opening a screen.
            for (com.google.gson.JsonObject rule : store.rules.where("userId", Store.AGENT_ID)) {
                store.rules.remove(rule.get("ruleId").getAsString());
            }
        }
        open(StubBackend.STAFF);
        StubBackend.waitUntil(() -> text(R.id.tv_new_add_num2).length() > 0);
        assertEquals(StubBackend.STAFF, text(R.id.title));
        // The full team section is hidden for a staff login; only the compact counts are filled.
        assertEquals(View.GONE, v.findViewById(R.id.ll_team_content).getVisibility());
        assertEquals("2人", text(R.id.tv_new_add_num2));
        assertEquals("2户", text(R.id.tv_pos_num2));
        assertEquals("0户", text(R.id.tv_mpos_num2));

        assertNull(tap(R.id.iv_jinjian2));
        assertEquals("进件权限未开通", ShadowToast.getTextOfLatestToast());
    }
}
