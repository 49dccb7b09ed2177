/*
 * Opens the bill list with no extras and waits for the stub's two marketing bills. It then checks
 * the subject sent, the labels, the amounts, the running balance of the newest row, and that the
 * empty view stays hidden.
 */
package com.prisator.partner.ui.sale.detail;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.prisator.partner.R;
import com.prisator.partner.testing.UiDriver;
import com.prisator.partner.testing.StubBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CashOutListActivityTest {

    /** The marketing account's bills (subject 2001), newest first, with their type labels. */
    @Test
    public void showsMarketingBills() {
        StubBackend.connect();
        StubBackend.login(StubBackend.AGENT);
        CashOutListActivity a = Robolectric.buildActivity(CashOutListActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.recyclerView);
        // The adapter is checked for null first because the list may have none until the first
        // response arrives.
        StubBackend.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);

        // The marketing bills are asked for under subject "2001", the same account the cash-out
        // tests debit.
        assertEquals("2001", StubBackend.server().lastParam("profitBillListRpc").get("subject").getAsString());
        View row = UiDriver.row(list, 0);
        assertEquals("活动支出", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("¥120.00", ((TextView) row.findViewById(R.id.tv_cash)).getText().toString());
        // Row 0 shows its amount and the balance after it, 120.00 and 880.00, so it is the latest
        // entry, matching the account's current balance.
        assertEquals("余额：880.00元", ((TextView) row.findViewById(R.id.tv_balance)).getText().toString());
        assertEquals("充值", ((TextView) UiDriver.row(list, 1).findViewById(R.id.tv_name)).getText().toString());
        // With rows present, the empty placeholder must be GONE.
        assertEquals(View.GONE, a.findViewById(R.id.ll_empty).getVisibility());
    }
}
