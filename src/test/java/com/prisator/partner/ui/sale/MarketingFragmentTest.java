/*
 * Hosts MarketingFragment in an empty FragmentActivity. It waits for the marketing balance from
 * the stub, then taps the three entries: top-up gives a toast, and bills and cash-out start their
 * activities on the host.
 */
package com.prisator.partner.ui.sale;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.prisator.partner.R;
import com.prisator.partner.testing.StubBackend;
import com.prisator.partner.testing.UiDriver;
import com.prisator.partner.ui.home.cashout.CashOutActivity;
import com.prisator.partner.ui.sale.detail.CashOutListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MarketingFragmentTest {

    /** The marketing account balance; cash-out and bills open their screens, top-up is not open yet. */
    @Test
    public void showsBalanceAndOpensEntries() {
        StubBackend.connect();
        StubBackend.login(StubBackend.AGENT);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MarketingFragment f = new MarketingFragment();
        // commitNow attaches the fragment synchronously, so getView is non-null on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        View v = f.getView();
        TextView balance = v.findViewById(R.id.tv_marketing_balance);
        // The balance is formatted with a currency sign and two decimals, from the same 880.00 the
        // stub starts with.
        StubBackend.waitUntil(() -> balance.getText().toString().equals("¥880.00"));

        UiDriver.click(v.findViewById(R.id.tv_top_up));
        // Top-up starts no activity, so the next started intent in the queue is still the one from
        // the details icon.
        assertEquals("功能尚未开通，敬请期待", ShadowToast.getTextOfLatestToast());
        UiDriver.click(v.findViewById(R.id.iv_details));
        assertEquals(CashOutListActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        UiDriver.click(v.findViewById(R.id.tv_cash_out));
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(CashOutActivity.class.getName(), next.getComponent().getClassName());
        // Type "1" is what CashOutActivity needs to open on the marketing account.
        assertEquals("1", next.getStringExtra("type"));
    }
}
