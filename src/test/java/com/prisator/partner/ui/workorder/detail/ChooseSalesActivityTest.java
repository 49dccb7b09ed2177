/*
 * Robolectric tests for choosing who takes over a work order. The first test reaches the chooser
 * from the work-order detail screen, checks that confirming with nobody chosen is refused, then
 * hands the order to a staff member. It checks the finishing result code and the bill's new
 * dispatch flag and handler in the store. The second test opens the chooser for a partner's
 * merchant, where that partner is offered, and checks that the operate request targets the
 * partner.
 */
package com.prisator.partner.ui.workorder.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.prisator.partner.R;
import com.prisator.partner.testing.StubBackend;
import com.prisator.partner.testing.UiDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChooseSalesActivityTest {

    @Before
    public void setUp() {
        StubBackend.connect();
        StubBackend.login(StubBackend.AGENT);
    }

    /**
     * Builds the chooser straight from the two extras it reads, skipping the detail screen.
     */
    private static ChooseSalesActivity open(String merchNo, String workBillId) {
        return Robolectric.buildActivity(ChooseSalesActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ChooseSalesActivity.class).putExtra("merchNo", merchNo).putExtra("workBillId", workBillId)).setup().get();
    }

    /** From an order waiting to be allocated: nobody chosen is refused; a staff member takes it over and the caller is told. */
    @Test
    public void handsOrderToStaff() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The detail screen is reached through its start helper on a plain activity, and the
        // started intent is replayed to build it.
        WorkOrderDetailActivity.start(caller, false, "1", "0");
        WorkOrderDetailActivity detail = Robolectric.buildActivity(WorkOrderDetailActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        // The merchant field being filled shows the order has loaded, and only then can the
        // transfer button go on to the chooser.
        StubBackend.waitUntil(() -> ((TextView) detail.findViewById(R.id.tv_merchant)).length() > 0);
        UiDriver.click(detail.findViewById(R.id.tv_transfer));
        ChooseSalesActivity a = Robolectric.buildActivity(ChooseSalesActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        RecyclerView list = a.findViewById(R.id.recyclerView);
        // For this order no partner row is offered, so the partner section is hidden and only the
        // two staff rows show.
        StubBackend.waitUntil(() -> list.getAdapter().getItemCount() == 2 && a.findViewById(R.id.ll_partner).getVisibility() == View.GONE);
        UiDriver.click(a.findViewById(R.id.tv_right));
        assertEquals("请选择合伙人或者员工", ShadowToast.getTextOfLatestToast());
        // The refused confirm sends no operate request at all.
        assertNull(StubBackend.server().lastParam("workBillOperateRpc"));

        View zhou = UiDriver.row(list, 0);
        assertEquals("周杰", ((TextView) zhou.findViewById(R.id.tv_name)).getText().toString());
        UiDriver.click(zhou.findViewById(R.id.ll_choose));
        UiDriver.click(a.findViewById(R.id.tv_right));
        StubBackend.waitUntil(a::isFinishing);
        // The chooser finishes with result code 8193, which is how the caller is told.
        assertEquals(8193, shadowOf(a).getResultCode());
        synchronized (StubBackend.server().store()) {
            JsonObject bill = StubBackend.server().store().table("workBills", "workBillId").get("1");
            // The bill is now marked dispatched, and its handler is the chosen staff member,
            // 20001.
            assertEquals("1", bill.get("dispatchFlag").getAsString());
            assertEquals("20001", bill.get("handlerId").getAsString());
        }
    }

    /** For a partner's merchant that partner is offered, and can be chosen instead. */
    @Test
    public void handsOrderToPartner() {
        ChooseSalesActivity a = open("898310000000005", "4");
        // The partner section is filled asynchronously, so the test waits for the partner's name
        // before choosing it.
        StubBackend.waitUntil(() -> "李娜".equals(((TextView) a.findViewById(R.id.tv_partner_name)).getText().toString()));
        UiDriver.click(a.findViewById(R.id.ll_partner));
        UiDriver.click(a.findViewById(R.id.tv_right));
        StubBackend.waitUntil(a::isFinishing);
        // Choosing the partner makes the operate request target that partner's user id, 10002.
        assertEquals("10002", StubBackend.server().lastParam("workBillOperateRpc").get("targetUserId").getAsString());
    }
}
