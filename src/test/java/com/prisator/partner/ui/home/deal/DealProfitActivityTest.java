/*
 * Robolectric test of the deal-profit screen against the stub backend. It logs in as the agent,
 * sums the expected self POS profit straight from the stub store, and compares that sum with the
 * first fragment's figure. It then follows the screen's two exits: the POS box leads to the
 * partner profit list, and the date icon leads to the range picker, whose result is fed back to
 * check the reload. The steps must run in this order because each reuses the activity and the text
 * view found earlier.
 */
package com.prisator.partner.ui.home.deal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.prisator.partner.R;
import com.prisator.partner.bean.PartnerProfit;
import com.prisator.partner.stub.Store;
import com.prisator.partner.testing.StubBackend;
import com.prisator.partner.testing.UiDriver;
import com.prisator.partner.utils.DateUtils;
import com.prisator.partner.utils.FormatUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class DealProfitActivityTest {

    /** This month's profit and trade split; a box opens that category's merchants; a picked range reloads. */
    @Test
    public void showsIncomeAnalysis() {
        StubBackend.connect();
        StubBackend.login(StubBackend.AGENT);
        long selfPos = 0;
        Store store = StubBackend.server().store();
        // Epoch millis of midnight on the first day of the store's current month, in the store's
        // zone. A trade counts only if its time is at or after this, so on the 15th every trade
        // from the 1st on is summed.
        long monthStart = store.today.withDayOfMonth(1).atStartOfDay(store.zone).toInstant().toEpochMilli();
        // Locks the store while walking its trades, as the other tests do whenever they touch the
        // store directly.
        synchronized (store) {
            for (JsonObject t : store.trades.where("userId", Store.AGENT_ID)) {
                if ("3".equals(t.get("businessType").getAsString()) && t.get("time").getAsLong() >= monthStart) {
                    selfPos += t.get("profit").getAsLong();
                }
            }
        }
        DealProfitActivity a = Robolectric.buildActivity(DealProfitActivity.class).setup().get();
        View profitTab = a.getSupportFragmentManager().getFragments().get(0).getView();
        TextView posSelf = profitTab.findViewById(R.id.tv_pos_profit_self);
        // The figure is loaded asynchronously, so the test waits for any text before comparing.
        StubBackend.waitUntil(() -> posSelf.length() > 0);
        // Profits are kept in hundredths, so a summed 12345 must show as formatAmount(123.45).
        assertEquals(FormatUtils.formatAmount(selfPos / 100.0), posSelf.getText().toString());
        assertEquals(DateUtils.firstDayOfMonth(new Date()), StubBackend.server().lastParam("agentProfitStatReq").get("startDate").getAsString());

        // The POS box passes a PartnerProfit with selfManage 0 and businessType 3, the same type
        // summed above.
        UiDriver.click(profitTab.findViewById(R.id.ll_partner_pos_container));
        Intent next = shadowOf(a).getNextStartedActivity();
        PartnerProfit profit = (PartnerProfit) next.getSerializableExtra("data");
        assertEquals("com.prisator.partner.ui.partner.list.PartnerProfitActivity", next.getComponent().getClassName());
        assertEquals(0, profit.getSelfManage());
        assertEquals(3, profit.getBusinessType());

        UiDriver.click(a.findViewById(R.id.iv_select_date));
        Intent pick = shadowOf(a).getNextStartedActivity();
        assertEquals("com.prisator.partner.ui.dateselect.DateSelectActivity", pick.getComponent().getClassName());
        // Hands back a January 2020 range with result code 3. The wait needs both the new
        // startDate in the request and "0.00" on screen, so it passes only after the reload has
        // landed.
        shadowOf(a).receiveResult(pick, 3, new Intent().putExtra("startDate", "2020-01-01").putExtra("endDate", "2020-01-31"));
        StubBackend.waitUntil(() -> "2020-01-01".equals(StubBackend.server().lastParam("agentProfitStatReq").get("startDate").getAsString())
                && "0.00".equals(posSelf.getText().toString()));
        assertEquals("2020-01-01至2020-01-31", ((TextView) a.findViewById(R.id.tv_select_date)).getText().toString());
    }
}
