/*
 * Tests the order detail screen on orders written straight into the store's registrations table.
 * open() builds one licence order with the given list and audit statuses, turns the same JSON into
 * the list-row bean and starts the screen with it, as the order list would. A rejected order must
 * show its reason and offer resubmission through the legal-person entry screen. An order in review
 * hides both actions, and an approved one opens add-machine with its protocol and customer ids.
 */
package com.prisator.partner.ui.neworder.detail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.prisator.partner.R;
import com.prisator.partner.bean.MerRegListBean;
import com.prisator.partner.stub.Store;
import com.prisator.partner.testing.StubBackend;
import com.prisator.partner.ui.neworder.EntryTesting;
import com.prisator.partner.ui.neworder.legal_person.LpNeworderActivity;
import com.prisator.partner.widget.ItemLinearLayoutLeftAlignWIthBg;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** An order's detail shows its review status; a rejected one can be resubmitted, an approved one gets machines. */
@RunWith(RobolectricTestRunner.class)
public class NewOrderDetailActivityTest {

    private Store store;

    @Before
    public void setUp() {
        EntryTesting.allowTaps();
        store = StubBackend.connect().store();
        StubBackend.login(StubBackend.AGENT);
    }

    /** A licence order of the agent as the back office left it, and the detail screen opened on its list row. */
    private NewOrderDetailActivity open(String listStatus, String auditStatus, String auditText) {
        JsonObject row = new JsonObject();
        row.addProperty("userId", Store.AGENT_ID);
        row.addProperty("merName", "晨曦书店");
        row.addProperty("merPhone", "13700000066");
        // A list status of "1" also fills the merchant number, protocol id and customer id; any
        // other status leaves all three empty.
        row.addProperty("merNo", "1".equals(listStatus) ? "898310000000066" : "");
        row.addProperty("protocolId", "1".equals(listStatus) ? "PRO0066" : "");
        row.addProperty("customerId", "1".equals(listStatus) ? "700066" : "");
        row.addProperty("netType", "1");
        row.addProperty("status", listStatus);
        row.addProperty("ver", "2");
        row.addProperty("createTime", store.daysAgo(3, 10));
        row.addProperty("clerkName", "周杰");
        row.addProperty("auditStatus", auditStatus);
        row.addProperty("auditText", auditText);
        // The row is added to the table first; the table is keyed by autoId, and the bean built
        // next carries whatever autoId the row then holds.
        store.table("registrations", "autoId").add(row);
        MerRegListBean.RowsBean bean = new Gson().fromJson(row, MerRegListBean.RowsBean.class);
        return Robolectric.buildActivity(NewOrderDetailActivity.class, new Intent().putExtra("rowsBean", bean)).setup().get();
    }

    private static String status(NewOrderDetailActivity activity) {
        // The status is the right-hand text of the custom row view, not a plain TextView.
        return ((ItemLinearLayoutLeftAlignWIthBg) activity.findViewById(R.id.item_statu)).getRightText();
    }

    @Test
    public void rejectedOrderShowsTheReasonAndIsResubmitted() {
        // List status 0 with audit status 3 and a reason is the rejected case.
        NewOrderDetailActivity activity = open("0", "3", "营业执照照片不清晰");
        // The status text is polled because the screen fills it asynchronously.
        StubBackend.waitUntil(() -> "审核未通过".equals(status(activity)));
        assertEquals("营业执照照片不清晰", ((TextView) activity.findViewById(R.id.failure_desc)).getText().toString());
        assertEquals("晨曦书店", ((ItemLinearLayoutLeftAlignWIthBg) activity.findViewById(R.id.item_name)).getRightText());
        // netType "1" is shown as a business-licence order.
        assertEquals("营业执照", ((ItemLinearLayoutLeftAlignWIthBg) activity.findViewById(R.id.item_type)).getRightText());
        View resubmit = activity.findViewById(R.id.tv_operation);
        assertEquals(View.VISIBLE, resubmit.getVisibility());

        resubmit.performClick();
        EntryTesting.idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LpNeworderActivity.class.getName(), next.getComponent().getClassName());
        // Resubmission passes entrance "2" together with the order's autoId and ver.
        assertEquals("2", next.getStringExtra("entrance"));
        assertEquals(activity.getIntent().<MerRegListBean.RowsBean>getParcelableExtra("rowsBean").getAutoId(), next.getStringExtra("autoId"));
        assertEquals("2", next.getStringExtra("ver"));
    }

    @Test
    public void reviewAndApprovedOrdersShowTheirStatus() {
        NewOrderDetailActivity inReview = open("0", "2", "资料已提交，等待审核");
        // Audit status 2 shows as in review, and both action views are hidden.
        StubBackend.waitUntil(() -> "审核中".equals(status(inReview)));
        assertEquals(View.GONE, inReview.findViewById(R.id.tv_operation).getVisibility());
        assertEquals(View.GONE, inReview.findViewById(R.id.tv_right).getVisibility());

        // List status 1 with audit status 5 is the approved case; open() filled its merchant,
        // protocol and customer ids.
        NewOrderDetailActivity approved = open("1", "5", "");
        assertEquals("审核通过", status(approved));
        approved.findViewById(R.id.tv_right).performClick();
        EntryTesting.idle();
        Intent addMachine = shadowOf(approved).getNextStartedActivity();
        // Add-machine receives type "order", the protocol id as f42id and the customer id, the
        // same extras the add-machine test passes for a POS merchant.
        assertEquals("order", addMachine.getStringExtra("type"));
        assertEquals("PRO0066", addMachine.getStringExtra("f42id"));
        assertEquals("700066", addMachine.getStringExtra("customerId"));
    }
}
