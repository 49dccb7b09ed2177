/*
 * Tests the cash-out screen, type "0", for one account subject. The first test covers a successful
 * withdrawal taken off the balance and recorded with its tax. The second covers refusals for an
 * empty amount, a short balance, a disabled account and an agent without withdraw permission. The
 * third covers Next doing nothing when the account info could not be loaded. open waits for the
 * available amount text, so each later action runs with account info in hand.
 */
package com.prisator.partner.ui.home.cashout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.prisator.partner.R;
import com.prisator.partner.stub.Store;
import com.prisator.partner.testing.StubBackend;
import com.prisator.partner.testing.UiDriver;
import com.prisator.partner.ui.sale.touup.TouUpSuccessActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CashOutActivityTest {

    private Store store;
    private CashOutActivity activity;

    @Before
    public void setUp() {
        store = StubBackend.connect().store();
        StubBackend.login(StubBackend.AGENT);
    }

    /**
     * The available amount text fills in only once the account info has arrived. Every later tap
     * in the first two tests relies on this wait.
     */
    private void open(String subject) {
        activity = Robolectric.buildActivity(CashOutActivity.class,
                new Intent().putExtra("type", "0").putExtra("subject", subject)).setup().get();
        TextView enable = activity.findViewById(R.id.tv_enable_cash_out);
        StubBackend.waitUntil(() -> enable.getText().length() > 0);
    }

    private void cashOut(String amount) {
        ((EditText) activity.findViewById(R.id.edt_cash_out)).setText(amount);
        UiDriver.click(activity.findViewById(R.id.btn_next));
    }

    @Test
    public void cashOutTakesTheAmountOffTheAccount() {
        long before = store.account("10001", "1001").get("bal").getAsLong();
        open("1001");
        assertEquals("分润账户提现", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        // The balance in cents is shown with two decimals followed by "元，".
        assertEquals(String.format("%.2f元，", before / 100.0),
                ((TextView) activity.findViewById(R.id.tv_enable_cash_out)).getText().toString());

        cashOut("100");
        StubBackend.waitUntil(() -> activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TouUpSuccessActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("0", next.getStringExtra("type"));
        // An amount of "100" takes 10000 cents off account 1001. The recorded withdrawal has
        // amount 10000 and taxAmount 600 (6%).
        assertEquals(before - 10000, store.account("10001", "1001").get("bal").getAsLong());
        JsonObject w = store.table("withdrawals", "withdrawId").where("userId", "10001").get(0);
        assertEquals("10000", w.get("amount").getAsString());
        assertEquals(600, w.get("taxAmount").getAsLong());
    }

    @Test
    public void refusedAmountsAndAccounts() {
        open("3001");
        // An empty amount is refused on the screen, so no withdrawApply request is recorded.
        cashOut("");
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        assertNull(StubBackend.server().lastParam("withdrawApply"));

        cashOut("99999");
        // 99999 is above the balance. This refusal comes back from the server, so the test waits
        // for its toast.
        StubBackend.waitUntil(() -> "可提现余额不足".equals(ShadowToast.getTextOfLatestToast()));

        synchronized (store) {
            // disable and msg are set on account 3001, then the screen is reopened so it loads
            // them. The toast shows msg.
            store.account("10001", "3001").addProperty("disable", 1);
            store.account("10001", "3001").addProperty("msg", "合作账户暂停提现");
        }
        open("3001");
        cashOut("10");
        // The toast is read right after the click, so this refusal does not wait on a request.
        assertEquals("合作账户暂停提现", ShadowToast.getTextOfLatestToast());

        synchronized (store) {
            // With allowWithdraw "0" on the agent, account 1001 is refused too.
            store.agents.get("10001").addProperty("allowWithdraw", "0");
        }
        open("1001");
        cashOut("10");
        assertEquals("提现权限未开通", ShadowToast.getTextOfLatestToast());
        // None of the refused attempts created a withdrawal row for 10001.
        assertTrue(store.table("withdrawals", "withdrawId").where("userId", "10001").isEmpty());
    }

    /** Without the account info (its request failed) Next does nothing. */
    @Test
    public void nextWaitsForTheAccountInfo() {
        // With the server stopped the account info request fails, so the screen is built directly.
        // settle replaces open's wait, because the text never fills in.
        StubBackend.server().stop();
        activity = Robolectric.buildActivity(CashOutActivity.class,
                new Intent().putExtra("type", "0").putExtra("subject", "1001")).setup().get();
        StubBackend.settle();
        cashOut("100");
        // Next neither finishes the screen nor sends a request without the account info.
        assertFalse(activity.isFinishing());
    }
}
