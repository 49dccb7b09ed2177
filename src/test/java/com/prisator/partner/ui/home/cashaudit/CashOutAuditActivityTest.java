/*
 * Opens the withdrawal audit screen, whose three fragment pages each hold a list. It waits for the
 * seeded counts 2, 1 and 1, then checks the first rows of the first two pages. It also checks what
 * the action button sends to the detail screen, and that the refresh event reloads the pending
 * page. The fragment list is read once, so the wait checks its size along with the adapters.
 */
package com.prisator.partner.ui.home.cashaudit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.prisator.partner.R;
import com.prisator.partner.bean.CashOutApplyList;
import com.prisator.partner.bean.UpdateCashOutAuditList;
import com.prisator.partner.stub.Store;
import com.prisator.partner.testing.StubBackend;
import com.prisator.partner.testing.UiDriver;
import com.prisator.partner.ui.home.cashaudit.detail.CashOutAuditDetailActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CashOutAuditActivityTest {

    private Store store;

    @Before
    public void setUp() {
        store = StubBackend.connect().store();
        StubBackend.login(StubBackend.AGENT);
    }

    private static RecyclerView list(Fragment page) {
        // getView is only non-null once the page's view exists, which the wait provides before the
        // first call.
        return page.getView().findViewById(R.id.recyclerView);
    }

    @Test
    public void threeTabsListTheApplicationsAndOpenOne() {
        CashOutAuditActivity activity = Robolectric.buildActivity(CashOutAuditActivity.class).setup().get();
        java.util.List<Fragment> pages = activity.getSupportFragmentManager().getFragments();
        StubBackend.waitUntil(() -> pages.size() == 3 && list(pages.get(0)).getAdapter().getItemCount() == 2
                && list(pages.get(1)).getAdapter().getItemCount() == 1 && list(pages.get(2)).getAdapter().getItemCount() == 1);

        View newest = UiDriver.row(list(pages.get(0)), 0);
        assertEquals("王强  13800000002", ((TextView) newest.findViewById(R.id.tv_name)).getText().toString());
        // The amount is shown with two decimals and the "元" suffix.
        assertEquals("80.00元", ((TextView) newest.findViewById(R.id.tv_cash)).getText().toString());
        assertEquals("孙磊  13800000006", ((TextView) UiDriver.row(list(pages.get(1)), 0).findViewById(R.id.tv_name)).getText().toString());

        UiDriver.click(newest.findViewById(R.id.btn_action));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CashOutAuditDetailActivity.class.getName(), next.getComponent().getClassName());
        // Opening from the first page sends from_type 1 and the whole row bean as "data".
        assertEquals(1, next.getIntExtra("from_type", 0));
        assertEquals("王强", ((CashOutApplyList.CashOutApplyBean) next.getSerializableExtra("data")).getName());

        // An audit elsewhere posts the refresh event; the pending tab reloads without the row.
        synchronized (store) {
            // Status "1" is the value the detail screen's agree action writes, so this stands in
            // for that action.
            store.table("withdrawals", "withdrawId").where("userId", "10003").get(0).addProperty("status", "1");
        }
        EventBus.getDefault().post(new UpdateCashOutAuditList());
        StubBackend.waitUntil(() -> list(pages.get(0)).getAdapter().getItemCount() == 1);
    }
}
