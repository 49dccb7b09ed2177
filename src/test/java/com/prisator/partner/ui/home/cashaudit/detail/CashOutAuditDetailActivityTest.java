/*
 * Tests the detail screen's three actions against the stub: agree, hand up and refuse. open builds
 * the "data" bean by calling the stub's withdrawGetApplyList handler directly, so the bean matches
 * what the list screen receives. fromType picks the status filter for that call: 1 queries status
 * "0", and any other value queries "7". Each action's result is checked in the store's withdrawals
 * table, and for refusal also in the applicant's balance.
 */
package com.prisator.partner.ui.home.cashaudit.detail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.prisator.partner.R;
import com.prisator.partner.bean.CashOutApplyList;
import com.prisator.partner.stub.Session;
import com.prisator.partner.stub.Store;
import com.prisator.partner.testing.StubBackend;
import com.prisator.partner.testing.UiDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CashOutAuditDetailActivityTest {

    private Store store;

    @Before
    public void setUp() {
        store = StubBackend.connect().store();
        StubBackend.login(StubBackend.AGENT);
    }

    /** The application row as the list screen received it, opened as from that list's tab. */
    private CashOutAuditDetailActivity open(String applicant, int fromType) {
        JsonObject p = new JsonObject();
        // fromType 1 lists applications of status "0", and any other value lists those of status
        // "7".
        p.addProperty("status", fromType == 1 ? "0" : "7");
        // Takes the first session in the store, which is the one setUp's login created.
        Session session = store.sessions.values().iterator().next();
        CashOutApplyList page = new Gson().fromJson(StubBackend.server().registry().get("withdrawGetApplyList")
                .handle(store, session, p), CashOutApplyList.class);
        CashOutApplyList.CashOutApplyBean row = null;
        // The loop keeps the last row with a matching name. If none matches, row stays null and
        // the intent carries no data.
        for (CashOutApplyList.CashOutApplyBean b : page.getRows()) {
            if (b.getName().equals(applicant)) {
                row = b;
            }
        }
        return Robolectric.buildActivity(CashOutAuditDetailActivity.class,
                new Intent().putExtra("data", row).putExtra("from_type", fromType)).setup().get();
    }

    private JsonObject withdrawal(String userId) {
        // The user's first withdrawal row, the one each action changes.
        return store.table("withdrawals", "withdrawId").where("userId", userId).get(0);
    }

    @Test
    public void agreeAndHandUp() {
        CashOutAuditDetailActivity agree = open("李娜", 1);
        assertEquals("200.00", ((TextView) agree.findViewById(R.id.tv_cash)).getText().toString());
        // A 200.00 application pays out 188.00, so 12.00 (6%) is withheld.
        assertEquals("188.00", ((TextView) agree.findViewById(R.id.tv_amount_get)).getText().toString());
        UiDriver.click(agree.findViewById(R.id.btn_agress));
        StubBackend.waitUntil(agree::isFinishing);
        assertEquals("已同意该提现申请", ShadowToast.getTextOfLatestToast());
        // Agreeing writes status "1".
        assertEquals("1", withdrawal("10002").get("status").getAsString());

        CashOutAuditDetailActivity handUp = open("孙磊", 2);
        // When opened with from_type 2, the hand-up button is hidden.
        assertEquals(View.GONE, handUp.findViewById(R.id.btn_hand_up).getVisibility());
        handUp = open("王强", 1);
        UiDriver.click(handUp.findViewById(R.id.btn_hand_up));
        StubBackend.waitUntil(handUp::isFinishing);
        // Hand-up writes status "7", the status the fromType 2 listing queries.
        assertEquals("7", withdrawal("10003").get("status").getAsString());
    }

    @Test
    public void refusingNeedsAReasonAndGivesTheMoneyBack() {
        // The balance is read before refusing, so the refund can be checked as a difference.
        long before = store.account("10002", "1001").get("bal").getAsLong();
        CashOutAuditDetailActivity activity = open("李娜", 1);
        UiDriver.click(activity.findViewById(R.id.btn_refuse));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_refuse).getVisibility());
        // Submitting with an empty reason is refused by a toast, and no audit request is recorded.
        UiDriver.click(activity.findViewById(R.id.submit));
        assertEquals(activity.getString(R.string.pl_input_refuse_reason), ShadowToast.getTextOfLatestToast());
        assertNull(StubBackend.server().lastParam("withdrawAudit"));

        ((EditText) activity.findViewById(R.id.edt_reason)).setText("信息不全");
        UiDriver.click(activity.findViewById(R.id.submit));
        StubBackend.waitUntil(activity::isFinishing);
        assertEquals("3", withdrawal("10002").get("status").getAsString());
        // Refusal writes status "3" and returns 20000 cents, the full 200.00, to the applicant's
        // account 1001.
        assertEquals(before + 20000, store.account("10002", "1001").get("bal").getAsLong());
    }
}
