/*
 * Checks the MPOS merchant list for an agent. The count label and the list both settle at two
 * merchants, and the list request asks for business type 1. A row click starts the detail screen
 * with the merchant number, and the home icon starts the search screen.
 */
package com.prisator.partner.ui.merchant.mpos;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.prisator.partner.R;
import com.prisator.partner.testing.StubBackend;
import com.prisator.partner.testing.UiDriver;
import com.prisator.partner.ui.merchant.mpos.detail.MPosMerchantDetailActivity;
import com.prisator.partner.ui.search.SearchActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MPosMerchantActivityTest {

    @Before
    public void setUp() {
        StubBackend.connect();
        StubBackend.login(StubBackend.AGENT);
    }

    /** My and my partners' MPOS merchants; a row opens its detail, the home icon the search. */
    @Test
    public void listsAndOpensAMerchant() {
        MPosMerchantActivity a = Robolectric.buildActivity(MPosMerchantActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.recyclerView);
        TextView count = a.findViewById(R.id.merchant_num);
        // The label and the adapter fill from the same response, so both are awaited together.
        StubBackend.waitUntil(() -> "商户数: 2 户".equals(count.getText().toString())
                && list.getAdapter().getItemCount() == 2);
        // This screen fetches through merchTradeStatList, and its businessType parameter must be
        // 1.
        assertEquals("1", StubBackend.server().lastParam("merchTradeStatList").get("businessType").getAsString());

        UiDriver.click(UiDriver.row(list, 0));
        // getNextStartedActivity removes the intent it returns from the queue, so each click is
        // followed by exactly one read.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MPosMerchantDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("898310000000007", next.getStringExtra("mno")); // 王氏五金, 王强's, registered first

        UiDriver.click(a.findViewById(R.id.im_home));
        next = shadowOf(a).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), next.getComponent().getClassName());
        // The type extra is compared verbatim, leading space included.
        assertEquals(" mpos_merchant", next.getStringExtra("type"));
    }
}
