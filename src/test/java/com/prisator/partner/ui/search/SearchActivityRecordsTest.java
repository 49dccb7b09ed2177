/*
 * Each test opens SearchActivity with a type extra that picks which list it searches. It enters a
 * query through the search key and waits for the expected row count. Then it checks the parameters
 * the stub received and the intent a row tap starts. The helpers share the activity and list
 * fields that open() sets, so open must run before search, text or tap.
 */
package com.prisator.partner.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.prisator.partner.R;
import com.prisator.partner.bean.PartnerProfit;
import com.prisator.partner.testing.StubBackend;
import com.prisator.partner.testing.UiDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;

/** The searches of the staff, partner, registration, work-order and profit lists. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityRecordsTest {

    /**
     * Set by open() for each test and used by all the helpers.
     */
    private SearchActivity a;
    private RecyclerView list;

    @Before
    public void setUp() {
        StubBackend.connect();
        StubBackend.login(StubBackend.AGENT);
    }

    private void open(Intent intent) {
        a = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        list = a.findViewById(R.id.recyclerView);
    }

    /**
     * The type strings are passed exactly as written, including any leading space, since
     * SearchActivity matches on them.
     */
    private static Intent type(String type) {
        return new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("type", type);
    }

    /**
     * The field gets focus and text, then the search editor action, like the keyboard's search
     * key. The wait needs the adapter to exist and hold exactly rows items.
     */
    private void search(String text, int rows) {
        EditText enter = a.findViewById(R.id.ed_enter);
        enter.requestFocus();
        enter.setText(text);
        enter.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        StubBackend.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
    }

    private String text(int position, int id) {
        return ((TextView) UiDriver.row(list, position).findViewById(id)).getText().toString();
    }

    /**
     * Taps a row and returns the intent it started, taking it off the recorded queue.
     */
    private Intent tap(int position) {
        UiDriver.click(UiDriver.row(list, position));
        return shadowOf(a).getNextStartedActivity();
    }

    /** Staff by name; the row opens the staff member. */
    @Test
    public void searchStaff() {
        open(type("staff"));
        search("周", 1);
        // The query is sent unchanged under nameOrPhone.
        assertEquals("周", StubBackend.server().lastParam("staffList").get("nameOrPhone").getAsString());
        Intent next = tap(0);
        assertEquals("com.prisator.partner.ui.staff.detail.StaffDetailActivity", next.getComponent().getClassName());
        assertEquals("20001", next.getStringExtra("staffId"));
    }

    /** Partners by phone; the row opens the partner. */
    @Test
    public void searchPartners() {
        open(type(" partner"));
        search("13800000002", 1);
        // The row shows the name, two spaces, then the phone.
        assertEquals("王强  13800000002", text(0, R.id.tv_name));
        Intent next = tap(0);
        assertEquals("com.prisator.partner.ui.partner.detail.PartnerDetailActivity", next.getComponent().getClassName());
        assertEquals("10003", next.getStringExtra("subUserId"));
    }

    /** Registrations by phone or by name; a finished one opens its detail, an unfinished licence one resumes. */
    @Test
    public void searchRecords() {
        open(type(" record"));
        search("13700000002", 1);
        JsonObject sent = StubBackend.server().lastParam("merRegList");
        assertEquals("13700000002", sent.get("merPhone").getAsString());
        // A phone query fills merPhone and sends merName as an empty string, not leaving the key
        // out.
        assertEquals("", sent.get("merName").getAsString());
        assertEquals("com.prisator.partner.ui.neworder.detail.NewOrderDetailActivity", tap(0).getComponent().getClassName());

        // The second search reuses the same screen, which already holds one row.
        search("晨光", 1);
        // The row count was already 1 from the previous search, so the wait is on the new row's
        // text, not the count.
        StubBackend.waitUntil(() -> "晨光文具".equals(text(0, R.id.tv_name)));
        assertEquals("晨光", StubBackend.server().lastParam("merRegList").get("merName").getAsString());
        // This registration is unfinished, so tapping it resumes the legal-person flow with
        // entrance "1" instead of opening a detail screen.
        Intent resume = tap(0);
        assertEquals("com.prisator.partner.ui.neworder.legal_person.LpNeworderActivity", resume.getComponent().getClassName());
        assertEquals("1", resume.getStringExtra("entrance"));
    }

    /** Work orders handed on, by merchant name. */
    @Test
    public void searchWorkOrders() {
        open(type("WorkOrder").putExtra("dispatchFlag", "1"));
        search("超市", 1);
        JsonObject sent = StubBackend.server().lastParam("workBillQueryRpc");
        // dispatchFlag is copied from the intent into the request. The search sends pageIndex as a
        // string, starting at page 1.
        assertEquals("1", sent.get("dispatchFlag").getAsString());
        assertEquals("超市", sent.get("merch").getAsString());
        assertEquals("1", sent.get("pageIndex").getAsString());
    }

    /** This month's self-run POS+ merchants by name, with the debug toast the app shows. */
    @Test
    public void searchMerchantProfit() {
        PartnerProfit profit = new PartnerProfit();
        profit.setDate(new Date());
        profit.setSelfManage(1);
        profit.setBusinessType(3);
        // The PartnerProfit under "partner" supplies the month, selfManage and businessType for
        // the profit query.
        open(type("partner_profit").putExtra("partner", profit));
        search("水果", 1);
        assertEquals("水果", StubBackend.server().lastParam("agentMerchantProfitStatListReq").get("nameOrPhone").getAsString());
        assertEquals("优选水果店", text(0, R.id.textView1));
        // Only the toast's prefix is checked, since its tail carries the response data.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("数据获取成功:"));
    }

    /** This month's share profit of one sub-account. */
    @Test
    public void searchShareProfit() {
        open(type("shareprofit"));
        search("13800000003", 1);
        JsonObject sent = StubBackend.server().lastParam("profitGetList");
        assertEquals("13800000003", sent.get("subAccount").getAsString());
        // busiType is absent from the request, so get returns null, not an empty value.
        assertNull(sent.get("busiType"));
        assertEquals("赵敏  13800000003", text(0, R.id.tv_name));
    }
}
