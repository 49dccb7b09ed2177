/*
 * Checks the machine order screen's three tabs for an agent, each a fragment with its own list:
 * all orders, those waiting for payment, and paid ones. An unpaid row's pay button starts the
 * payment screen with the order and a pay mode. A paid row's check button starts the detail
 * screen.
 */
package com.prisator.partner.ui.mine.order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.prisator.partner.R;
import com.prisator.partner.bean.MachineOrder;
import com.prisator.partner.testing.UiDriver;
import com.prisator.partner.testing.StubBackend;
import com.prisator.partner.ui.mine.order.detail.MachineOrderDetailActivity;
import com.prisator.partner.ui.mine.order.pay.MachineOrderPaymentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MachineOrderActivityTest {

    /**
     * Tab fragments are looked up by their position in the fragment manager, so this depends on
     * them being added in tab order.
     */
    private static RecyclerView list(MachineOrderActivity a, int tab) {
        return a.getSupportFragmentManager().getFragments().get(tab).getView().findViewById(R.id.recyclerView);
    }

    /** All / waiting / paid tabs of the agent's orders; unpaid rows pay, paid rows show the voucher. */
    @Test
    public void listsOrdersByStatus() {
        StubBackend.connect();
        StubBackend.login(StubBackend.AGENT);
        MachineOrderActivity a = Robolectric.buildActivity(MachineOrderActivity.class).setup().get();
        assertEquals(3, ((TabLayout) a.findViewById(R.id.tabs)).getTabCount());
        // The fragments and their lists load separately. Counts of three, two and one mean all
        // tabs are loaded, and the waiting and paid counts add up to the full list.
        StubBackend.waitUntil(() -> a.getSupportFragmentManager().getFragments().size() == 3
                && list(a, 0).getAdapter().getItemCount() == 3
                && list(a, 1).getAdapter().getItemCount() == 2 && list(a, 2).getAdapter().getItemCount() == 1);

        // The first row of the full list is the newest order, still unpaid, with voucherId 2.
        View newest = UiDriver.row(list(a, 0), 0);
        assertEquals("优选水果店", ((TextView) newest.findViewById(R.id.tv_company)).getText().toString());
        assertEquals("购机款:", ((TextView) newest.findViewById(R.id.tv_cash_1)).getText().toString());
        assertEquals("¥199.00", ((TextView) newest.findViewById(R.id.tv_cash_2)).getText().toString());
        UiDriver.click(newest.findViewById(R.id.btn_wechat_pay));
        Intent pay = shadowOf(a).getNextStartedActivity();
        assertEquals(MachineOrderPaymentActivity.class.getName(), pay.getComponent().getClassName());
        // The WeChat button sends pay mode 2; getIntExtra falls back to 0 if the extra is missing,
        // so a missing extra fails here.
        assertEquals(2, pay.getIntExtra("pay_mode", 0));
        assertEquals("2", ((MachineOrder) pay.getSerializableExtra("order")).getVoucherId());

        // The only paid order is voucher 3, and its row shows the paid block.
        View paid = UiDriver.row(list(a, 2), 0);
        assertEquals(View.VISIBLE, paid.findViewById(R.id.ll_paid).getVisibility());
        UiDriver.click(paid.findViewById(R.id.btn_check_order));
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(MachineOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("3", ((MachineOrder) detail.getSerializableExtra("order")).getVoucherId());
    }
}
