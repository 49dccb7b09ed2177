/*
 * Covers cash-out from the marketing account, which CashOutActivity handles when it is opened with
 * type "1". setUp connects and logs in to the stub and keeps its Store, so tests can change
 * account state before the screen loads and read balances afterwards. Each test builds a fresh
 * activity through open(), which returns only after the balance has loaded. Store reads and edits
 * hold the store's monitor.
 */
package com.prisator.partner.ui.sale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.prisator.partner.R;
import com.prisator.partner.stub.Store;
import com.prisator.partner.testing.StubBackend;
import com.prisator.partner.testing.UiDriver;
import com.prisator.partner.ui.home.cashout.CashOutActivity;
import com.prisator.partner.ui.sale.touup.TouUpSuccessActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MarketingCashOutTest {

    /**
     * The stub's in-memory data. Tests change and read it directly to set up cases and verify
     * results.
     */
    private Store store;

    @Before
    public void setUp() {
        store = StubBackend.connect().store();
        StubBackend.login(StubBackend.AGENT);
    }

    /** Opens cash-out as the marketing tab does (type "1") and waits for the marketing balance. */
    private CashOutActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CashOutActivity.class).putExtra("type", "1");
        CashOutActivity a = Robolectric.buildActivity(CashOutActivity.class, intent).setup().get();
        // An empty balance text means the account query has not come back yet. Entering an amount
        // before then would act on an unloaded screen.
        StubBackend.waitUntil(() -> ((TextView) a.findViewById(R.id.tv_enable_cash_out)).getText().length() > 0);
        return a;
    }

    /**
     * Types the amount and presses next. Nothing here waits, so callers wait for whatever outcome
     * they expect.
     */
    private void cashOut(CashOutActivity a, String amount) {
        ((EditText) a.findViewById(R.id.edt_cash_out)).setText(amount);
        UiDriver.click(a.findViewById(R.id.btn_next));
    }

    /** The marketing balance is cashed out and taken off the marketing account. */
    @Test
    public void cashesOutFromTheMarketingAccount() {
        CashOutActivity a = open();
        assertEquals("营销账户提现", ((TextView) a.findViewById(R.id.title)).getText().toString());
        // The stub's marketing account starts at 880.00, which is the 88000 held as a long below.
        assertEquals("880.00元，", ((TextView) a.findViewById(R.id.tv_enable_cash_out)).getText().toString());
        cashOut(a, "100");
        // The screen finishes itself once the withdrawal succeeds, so isFinishing marks when the
        // request has completed.
        StubBackend.waitUntil(a::isFinishing);

        assertEquals("1", StubBackend.server().lastParam("withdrawApply").get("type").getAsString());
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(TouUpSuccessActivity.class.getName(), next.getComponent().getClassName());
        synchronized (store) {
            // Subject 2001 holds hundredths: 880.00 is 88000, minus 100.00 (10000) leaves 78000.
            assertEquals(78000, store.account(Store.AGENT_ID, "2001").get("bal").getAsLong());
        }
    }

    /** Checks: a stopped account shows its message, no cash-out right shows its toast; nothing is sent. */
    @Test
    public void refusesWhenCashOutIsStopped() {
        synchronized (store) {
            // Setting disable together with msg makes the account query report a stop with this
            // text. The toast is read right after the click without waiting, so the screen refuses
            // using data it has already loaded.
            store.account(Store.AGENT_ID, "2001").addProperty("disable", 1);
            store.account(Store.AGENT_ID, "2001").addProperty("msg", "营销账户暂停提现");
        }
        cashOut(open(), "100");
        assertEquals("营销账户暂停提现", ShadowToast.getTextOfLatestToast());

        synchronized (store) {
            // The stop is lifted before the second case so that only the agent's allowWithdraw
            // flag can cause the refusal.
            store.account(Store.AGENT_ID, "2001").addProperty("disable", 0);
            store.agents.get(Store.AGENT_ID).addProperty("allowWithdraw", "0");
        }
        cashOut(open(), "100");
        assertEquals("提现权限未开通", ShadowToast.getTextOfLatestToast());
        // Both refusals happen before any withdrawApply call, so no parameters for it were ever
        // recorded.
        assertNull(StubBackend.server().lastParam("withdrawApply"));
    }
}
