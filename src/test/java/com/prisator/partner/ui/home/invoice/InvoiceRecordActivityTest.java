/*
 * Robolectric test of the invoice record list for subject 1001. It checks the title, waits for the
 * two stub invoices, and checks their order, status text and amount format, plus the subject sent
 * in the list request.
 */
package com.prisator.partner.ui.home.invoice;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.prisator.partner.R;
import com.prisator.partner.testing.StubBackend;
import com.prisator.partner.testing.UiDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InvoiceRecordActivityTest {

    @Before
    public void setUp() {
        StubBackend.connect();
        StubBackend.login(StubBackend.AGENT);
    }

    @Test
    public void listsTheSubjectsInvoicesNewestFirst() {
        InvoiceRecordActivity activity = Robolectric.buildActivity(InvoiceRecordActivity.class,
                new Intent().putExtra("subject", "1001")).setup().get();
        assertEquals("开票记录-甲公司", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        StubBackend.waitUntil(() -> list.getAdapter().getItemCount() == 2);
        // Row 0 is the newest one, the rejected invoice; its amount shows with a yuan sign and two
        // decimals.
        assertEquals("审核未通过", ((TextView) UiDriver.row(list, 0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("¥120.00", ((TextView) UiDriver.row(list, 0).findViewById(R.id.tv_cash)).getText().toString());
        assertEquals("已审核通过", ((TextView) UiDriver.row(list, 1).findViewById(R.id.tv_name)).getText().toString());
        // The subject from the intent is passed unchanged into the list request.
        assertEquals("1001", StubBackend.server().lastParam("InvoiceListRpc").get("subject").getAsString());
    }
}
