/*
 * Hosts the home fragment in an empty FragmentActivity and checks it against the stub store. It
 * covers the amounts derived from the agent's two accounts, the reload after an account update
 * event and the screens the cards open. It also covers merchant entry being blocked without a
 * physnType 7 profit rule, and the banner opening its article in the web view. Expected amounts
 * are computed from the store rather than written out, so they follow the seed data. The store is
 * kept from connect and changed under its lock before the event or the fragment load that should
 * see the change.
 */
package com.prisator.partner.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.prisator.partner.R;
import com.prisator.partner.bean.UpdateAccountInfo;
import com.prisator.partner.stub.Store;
import com.prisator.partner.testing.StubBackend;
import com.prisator.partner.testing.UiDriver;
import com.prisator.partner.ui.home.cashaudit.CashOutAuditActivity;
import com.prisator.partner.ui.home.profit.ProfitDetailActivity;
import com.prisator.partner.ui.webview.WebviewActivity;
import com.prisator.partner.utils.FormatUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomePageFragmentTest {

    private Store store;
    private FragmentActivity activity;

    @Before
    public void setUp() {
        store = StubBackend.connect().store();
        StubBackend.login(StubBackend.AGENT);
    }

    /**
     * commitNow attaches the fragment synchronously, so its views can be found as soon as open
     * returns.
     */
    private void open() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomePageFragment()).commitNow();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Adds one field over accounts 1001 and 3001 of agent 10001, in cents. Callers divide by 100.0
     * before formatting, so 12345 + 5000 = 17345 compares as 173.45.
     */
    private long sum(String field) {
        return store.account("10001", "1001").get(field).getAsLong() + store.account("10001", "3001").get(field).getAsLong();
    }

    @Test
    public void showsTheProfitSummaryAndReloadsOnAccountUpdate() {
        open();
        // Balance, withdraw info and message come from separate requests, so the wait covers all
        // three.
        StubBackend.waitUntil(() -> text(R.id.tv_account_balance).equals(FormatUtils.formatAmount(sum("profitTotal") / 100.0))
                && StubBackend.server().lastParam("withdrawGetInfo") != null && text(R.id.tv_message).length() > 0);
        assertEquals(FormatUtils.formatAmount(sum("bal") / 100.0), text(R.id.tv_withdrawal_balance));
        assertEquals(FormatUtils.formatAmount(sum("needInvoiceBal") / 100.0), text(R.id.tv_balance_due));
        assertEquals("系统升级通知", text(R.id.tv_message));

        synchronized (store) {
            // Adds a 50000-cent bill to account 1001. The expected withdrawal balance is
            // recomputed from the store, so the check does not depend on how the bill changes bal.
            store.addBill("10001", "1001", 1, 50000, System.currentTimeMillis());
        }
        // Posting the update event is what makes the fragment fetch the amounts again.
        EventBus.getDefault().post(new UpdateAccountInfo());
        StubBackend.waitUntil(() -> text(R.id.tv_withdrawal_balance).equals(FormatUtils.formatAmount(sum("bal") / 100.0)));

        UiDriver.click(activity.findViewById(R.id.rl_account_card));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProfitDetailActivity.class.getName(), next.getComponent().getClassName());
        // The profit detail screen receives both the amount and the cash-out info as serializable
        // extras.
        assertNotNull(next.getSerializableExtra(ProfitDetailActivity.PROFIT_AMOUNT_EXTRA));
        assertNotNull(next.getSerializableExtra(ProfitDetailActivity.CASH_OUT_INFO_EXTRA));
        UiDriver.click(activity.findViewById(R.id.ll_cash_out_check));
        assertEquals(CashOutAuditActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void merchantEntryNeedsTheType7Rule() {
        synchronized (store) {
            // Deletes every physnType 7 rule before the fragment loads, so the rule list it
            // fetches lacks that type.
            store.rules.where("physnType", "7").forEach(r -> store.rules.remove(r.get("ruleId").getAsString()));
        }
        open();
        // Waits for the rule list request and the message, so the tap below is handled with the
        // rules loaded.
        StubBackend.waitUntil(() -> StubBackend.server().lastParam("myProfitRuleList") != null && text(R.id.tv_message).length() > 0);
        UiDriver.click(activity.findViewById(R.id.ll_merchant_addition));
        assertEquals("进件权限未开通", ShadowToast.getTextOfLatestToast());
        // The refusal starts no activity.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void bannerOpensTheArticle() {
        open();
        View banner = activity.findViewById(R.id.banner);
        StubBackend.waitUntil(() -> banner.getVisibility() == View.VISIBLE);
        ViewPager pager = (ViewPager) ((android.view.ViewGroup) banner).getChildAt(0);
        // The pager is measured and laid out at 1080x400 so that its first page view has a size
        // and position before it is clicked.
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 1080, 400);
        UiDriver.click(pager.getChildAt(0));

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), next.getComponent().getClassName());
        // The article address is built from the stub server's base url.
        String url = StubBackend.server().url() + "files/article1.html";
        assertEquals(url, next.getStringExtra("url"));
        // Starting the web view activity with the same intent checks both its title and the url it
        // loads.
        WebviewActivity article = Robolectric.buildActivity(WebviewActivity.class, next).setup().get();
        assertEquals("合伙人招募计划", ((TextView) article.findViewById(R.id.title)).getText().toString());
        assertEquals(url, shadowOf((WebView) article.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
