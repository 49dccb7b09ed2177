/*
 * Robolectric tests of the profit detail screen. setUp logs in, runs the stub's getAmountRpc and
 * withdrawGetInfo handlers directly for the current session, and passes their results as the
 * extras the home screen would give. One test checks the two account balances against the store
 * and the screen each button opens. The other disables the cooperation account and checks that,
 * after the refresh event, cash-out is refused with the store's message.
 */
package com.prisator.partner.ui.home.profit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.prisator.partner.R;
import com.prisator.partner.bean.CashOutInfo;
import com.prisator.partner.bean.ProfitAmount;
import com.prisator.partner.bean.UpdateAccountInfo;
import com.prisator.partner.stub.Session;
import com.prisator.partner.stub.Store;
import com.prisator.partner.testing.StubBackend;
import com.prisator.partner.testing.UiDriver;
import com.prisator.partner.ui.home.balance.BalanceDetailActivity;
import com.prisator.partner.ui.home.cashout.CashOutActivity;
import com.prisator.partner.ui.home.invoice.InvoiceJumpActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProfitDetailActivityTest {

    private Store store;
    private ProfitDetailActivity activity;

    @Before
    public void setUp() {
        store = StubBackend.connect().store();
        StubBackend.login(StubBackend.AGENT);
        // The home screen passes what it loaded: the profit amounts and the cash-out info.
        Session session = store.sessions.values().iterator().next();
        Gson gson = new Gson();
        ProfitAmount amount = gson.fromJson(answer(session, "getAmountRpc"), ProfitAmount.class);
        CashOutInfo info = gson.fromJson(answer(session, "withdrawGetInfo"), CashOutInfo.class);
        activity = Robolectric.buildActivity(ProfitDetailActivity.class, new Intent()
                .putExtra(ProfitDetailActivity.PROFIT_AMOUNT_EXTRA, amount)
                .putExtra(ProfitDetailActivity.CASH_OUT_INFO_EXTRA, info)).setup().get();
    }

    private JsonObject answer(Session session, String command) {
        // Runs the registered handler in-process with an empty parameter object and returns its
        // JSON reply, which Gson then maps onto the bean for the extra.
        return StubBackend.server().registry().get(command).handle(store, session, new JsonObject());
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsBothAccountsAndOpensTheirScreens() {
        // Waits for the screen's own withdrawGetInfo request and for yesterday's deal figure, so
        // both accounts have loaded before the checks.
        StubBackend.waitUntil(() -> StubBackend.server().lastParam("withdrawGetInfo") != null && text(R.id.tv_deal_yesterday).length() > 0);
        // Balances are stored in hundredths and shown with two decimals, so 12345 shows as
        // "123.45". Account 1001 shows its profitTotal and account 3001 its bal.
        assertEquals(String.format("%.2f", store.account("10001", "1001").get("profitTotal").getAsLong() / 100.0), text(R.id.tv_account_balance));
        assertEquals(String.format("%.2f", store.account("10001", "3001").get("bal").getAsLong() / 100.0), text(R.id.tv_cooperation_withdrawal_balance));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_cooperation_content).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_invoice_balance).getVisibility());

        UiDriver.click(activity.findViewById(R.id.btn_withdrawal_balance));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CashOutActivity.class.getName(), next.getComponent().getClassName());
        // Each button passes its own account's subject: 1001 to cash-out and 3001 to the balance
        // detail.
        assertEquals("1001", next.getStringExtra("subject"));
        UiDriver.click(activity.findViewById(R.id.btn_cooperation_account_balance));
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BalanceDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("3001", next.getStringExtra("subject"));
        UiDriver.click(activity.findViewById(R.id.btn_invoice_balance));
        assertEquals(InvoiceJumpActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void disabledAccountRefusesCashOutAfterTheRefresh() {
        synchronized (store) {
            // Marks account 3001 disabled with a message under the store lock, before any refresh
            // reads it.
            store.account("10001", "3001").addProperty("disable", 1);
            store.account("10001", "3001").addProperty("msg", "合作账户暂停提现");
        }
        // The UpdateAccountInfo event makes the screen reload account info; the wait on
        // cooperationDisableCode shows that the new state has arrived.
        EventBus.getDefault().post(new UpdateAccountInfo());
        StubBackend.waitUntil(() -> activity.cooperationDisableCode == 1);
        UiDriver.click(activity.findViewById(R.id.btn_cooperation_withdrawal_balance));
        // The refusal shows the store's message text and starts no screen.
        assertEquals("合作账户暂停提现", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
