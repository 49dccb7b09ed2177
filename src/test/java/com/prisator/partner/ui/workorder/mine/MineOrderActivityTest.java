/*
 * Robolectric test for the work-order screen whose query depends on the dispatchFlag extra. With
 * "0", the pending and finished tabs query by finishFlag, and a finished row opens the order
 * detail for feedback. With "1", the first tab is labelled for staff, the tabs query by agentFlag,
 * and the search entry passes the type and flag on. Each tab is a fragment found by its position
 * in the fragment manager.
 */
package com.prisator.partner.ui.workorder.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.prisator.partner.R;
import com.prisator.partner.testing.StubBackend;
import com.prisator.partner.testing.UiDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MineOrderActivityTest {

    /**
     * Opens the screen with only the dispatchFlag extra, which decides how its tabs query.
     */
    private static MineOrderActivity open(String dispatchFlag) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MineOrderActivity.class).putExtra("dispatchFlag", dispatchFlag);
        return Robolectric.buildActivity(MineOrderActivity.class, intent).setup().get();
    }

    private static RecyclerView tab(MineOrderActivity a, int index) {
        return a.getSupportFragmentManager().getFragments().get(index).getView().findViewById(R.id.recyclerView);
    }

    /** My pending and finished orders; handed-on orders by staff and partner; a row opens the order. */
    @Test
    public void browsesWorkOrders() {
        StubBackend.connect();
        StubBackend.login(StubBackend.AGENT);
        MineOrderActivity a = open("0");
        StubBackend.waitUntil(() -> tab(a, 0).getAdapter().getItemCount() == 2);
        assertEquals("0", StubBackend.server().lastParam("workBillQueryRpc").get("finishFlag").getAsString());
        UiDriver.click(a.findViewById(R.id.ll_finished));
        // The second fragment is created on the first switch to that tab, so the count of two is
        // waited on before index 1 is read.
        StubBackend.waitUntil(() -> a.getSupportFragmentManager().getFragments().size() == 2
                && tab(a, 1).getAdapter().getItemCount() == 1);
        assertEquals("1", StubBackend.server().lastParam("workBillQueryRpc").get("finishFlag").getAsString());
        UiDriver.click(UiDriver.row(tab(a, 1), 0));
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals("com.prisator.partner.ui.workorder.detail.WorkOrderDetailActivity", detail.getComponent().getClassName());
        // A row from the finished tab opens the detail in feedback mode and passes the flag
        // through unchanged.
        assertTrue(detail.getBooleanExtra("isFeedback", false));
        assertEquals("0", detail.getStringExtra("dispatchFlag"));

        MineOrderActivity b = open("1");
        assertEquals("员工", ((TextView) b.findViewById(R.id.tv_pending)).getText().toString());
        StubBackend.waitUntil(() -> tab(b, 0).getAdapter().getItemCount() == 1);
        // With flag "1", the tabs split by agentFlag, 0 for the first tab and 1 for the second,
        // not by finishFlag.
        assertEquals("0", StubBackend.server().lastParam("workBillQueryRpc").get("agentFlag").getAsString());
        UiDriver.click(b.findViewById(R.id.ll_finished));
        StubBackend.waitUntil(() -> b.getSupportFragmentManager().getFragments().size() == 2
                && tab(b, 1).getAdapter().getItemCount() == 1);
        assertEquals("1", StubBackend.server().lastParam("workBillQueryRpc").get("agentFlag").getAsString());

        UiDriver.click(b.findViewById(R.id.im_home));
        Intent search = shadowOf(b).getNextStartedActivity();
        // The search entry is told the list type and the same flag, so it can search the same set
        // of orders.
        assertEquals("WorkOrder", search.getStringExtra("type"));
        assertEquals("1", search.getStringExtra("dispatchFlag"));
    }
}
