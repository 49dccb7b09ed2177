/*
 * Robolectric test for the agent's own work-order list, which has a pending tab and a finished
 * tab, each a fragment with its own list. It checks the row count and the query flags sent for
 * each tab.
 */
package com.prisator.partner.ui.workorder.list;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.prisator.partner.R;
import com.prisator.partner.testing.StubBackend;
import com.prisator.partner.testing.UiDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WorkOrderActivityTest {

    /**
     * Fragments are looked up by their position in the manager, which matches tab order only
     * because the finished tab's fragment is added after the pending one.
     */
    private static RecyclerView tab(WorkOrderActivity a, int index) {
        return a.getSupportFragmentManager().getFragments().get(index).getView().findViewById(R.id.recyclerView);
    }

    /** My own orders, pending then finished. */
    @Test
    public void browsesMyWorkOrders() {
        StubBackend.connect();
        StubBackend.login(StubBackend.AGENT);
        WorkOrderActivity a = Robolectric.buildActivity(WorkOrderActivity.class).setup().get();
        StubBackend.waitUntil(() -> tab(a, 0).getAdapter().getItemCount() == 2);
        // The pending tab's query carries dispatchFlag 0.
        assertEquals("0", StubBackend.server().lastParam("workBillQueryRpc").get("dispatchFlag").getAsString());
        UiDriver.click(a.findViewById(R.id.tv_finished));
        // The finished tab's fragment exists only after its tab is clicked, so the wait checks the
        // fragment count before reading index 1.
        StubBackend.waitUntil(() -> a.getSupportFragmentManager().getFragments().size() == 2
                && tab(a, 1).getAdapter().getItemCount() == 1);
        assertEquals("1", StubBackend.server().lastParam("workBillQueryRpc").get("finishFlag").getAsString());
    }
}
