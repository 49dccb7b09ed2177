/*
 * Drives the merchant profit list screen in Robolectric against the stub backend. It opens the
 * screen with a PartnerProfit extra and checks the header. It then waits for the list to load,
 * checks what the screen sent to the stub, and follows the two ways out of the screen: a row tap
 * and the search icon. Connecting and logging in come first so any request the screen makes
 * reaches a logged-in stub.
 */
package com.prisator.partner.ui.partner.list;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.prisator.partner.R;
import com.prisator.partner.bean.DealProfitData;
import com.prisator.partner.bean.PartnerProfit;
import com.prisator.partner.testing.StubBackend;
import com.prisator.partner.testing.UiDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class PartnerProfitActivityTest {

    /** This month's self-run POS+ merchants by profit; a row opens its days, the search icon the profit search. */
    @Test
    public void listsMerchantProfit() {
        StubBackend.connect();
        StubBackend.login(StubBackend.AGENT);
        PartnerProfit profit = new PartnerProfit();
        profit.setDate(new Date());
        profit.setSelfManage(1);
        profit.setBusinessType(3);
        profit.setProfitTotal(12345);
        // The PartnerProfit travels under the key "data". Its date is the current time, and
        // selfManage 1 with businessType 3 is the pair the title assertion below expects.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PartnerProfitActivity.class).putExtra("data", profit);
        PartnerProfitActivity a = Robolectric.buildActivity(PartnerProfitActivity.class, intent).setup().get();
        assertEquals("自营POS+分润", ((TextView) a.findViewById(R.id.title)).getText().toString());
        // profitTotal is held in hundredths, so 12345 is shown as 123.45.
        assertEquals("123.45", ((TextView) a.findViewById(R.id.textView3)).getText().toString());

        RecyclerView list = a.findViewById(R.id.recyclerView);
        // The list fills asynchronously. Polling until the adapter holds the stub's three rows
        // means the request captured below is the finished first load.
        StubBackend.waitUntil(() -> list.getAdapter().getItemCount() == 3);
        JsonObject sent = StubBackend.server().lastParam("agentMerchantProfitStatListReq");
        assertEquals(1, sent.get("selfManage").getAsInt());
        assertEquals(3, sent.get("businessType").getAsInt());
        // The first load asks for page 1, so paging counts from 1 here, not 0.
        assertEquals(1, sent.get("pageIndex").getAsInt());

        // The row's name is read before the click so it can be matched against the userName inside
        // the DealProfitData the detail screen receives.
        String first = ((TextView) UiDriver.row(list, 0).findViewById(R.id.textView1)).getText().toString();
        UiDriver.click(UiDriver.row(list, 0));
        // getNextStartedActivity takes the recorded intent off the queue, so each navigation is
        // consumed once, in the order it was started.
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals("com.prisator.partner.ui.home.deal.detail.DealProfitDetailActivity", detail.getComponent().getClassName());
        DealProfitData data = (DealProfitData) detail.getSerializableExtra("data");
        assertEquals(first, data.getUserName());
        assertEquals(3, data.getBusinessType());

        // On this screen, im_home is the search entry. Its intent must name the "partner_profit"
        // search type and carry the original PartnerProfit under "partner".
        UiDriver.click(a.findViewById(R.id.im_home));
        Intent search = shadowOf(a).getNextStartedActivity();
        assertEquals("partner_profit", search.getStringExtra("type"));
        assertEquals(1, ((PartnerProfit) search.getSerializableExtra("partner")).getSelfManage());
    }
}
