/*
 * Checks the registration record list: loading, filters and what tapping a row does. The test
 * first adds a broken old record to the stub store, then opens the activity and waits for eight
 * rows. The helpers click a filter tab and return an item of the popup it opens, read a row's
 * name, or tap a row and return the Intent it started. Month, status and type filters are each
 * checked by the parameters the last `merRegList` request carried and by the row count.
 */
package com.prisator.partner.ui.neworder.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.prisator.partner.R;
import com.prisator.partner.bean.MerRegListBean;
import com.prisator.partner.stub.Store;
import com.prisator.partner.testing.StubBackend;
import com.prisator.partner.testing.UiDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class NewOrderRecordActivityTest {

    private NewOrderRecordActivity a;
    private RecyclerView list;

    /**
     * Clicking a tab opens a popup window; the item is looked up in the content of the latest
     * popup Robolectric recorded.
     */
    private View popupItem(int tab, int item) {
        UiDriver.click(a.findViewById(tab));
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(item);
    }

    private String name(int position) {
        return ((TextView) UiDriver.row(list, position).findViewById(R.id.tv_name)).getText().toString();
    }

    /**
     * Returns the next started Intent, or null if the tap started nothing, as with the row that
     * only shows a toast.
     */
    private Intent tap(int position) {
        UiDriver.click(UiDriver.row(list, position));
        return shadowOf(a).getNextStartedActivity();
    }

    /** All records newest first; month, status and type filters; rows resume the form, open the detail or report bad data. */
    @Test
    public void browsesAndFiltersRecords() {
        StubBackend.connect();
        StubBackend.login(StubBackend.AGENT);
        Store store = StubBackend.server().store();
        // The record is added under the store lock, before the activity exists, so the first list
        // request already includes it.
        synchronized (store) {
            JsonObject bad = new JsonObject();
            bad.addProperty("userId", Store.AGENT_ID);
            bad.addProperty("merName", "半途租赁");
            bad.addProperty("merPhone", "13700000019");
            bad.addProperty("merNo", "898310000000099");
            // Empty `protocolId`, `netType` "2" and a creation time 400 days back make this the
            // oldest row, at position 7, and the row that shows the bad-data toast.
            bad.addProperty("protocolId", "");
            bad.addProperty("netType", "2");
            bad.addProperty("status", "0");
            bad.addProperty("createTime", store.daysAgo(400, 9));
            store.table("registrations", "autoId").add(bad);
        }
        a = Robolectric.buildActivity(NewOrderRecordActivity.class).setup().get();
        list = a.findViewById(R.id.recyclerView);
        // Eight rows in total, including the added one; the newest is expected at position 0.
        StubBackend.waitUntil(() -> list.getAdapter().getItemCount() == 8);
        assertEquals("新开奶茶店", name(0));
        JsonObject sent = StubBackend.server().lastParam("merRegList");
        assertEquals("2", sent.get("ver").getAsString());
        // The first request carries no status, so records of every status are listed.
        assertNull(sent.get("status"));

        // Row 6 is a finished record and opens the detail screen with the row bean as a parcelable
        // extra.
        Intent done = tap(6);
        assertEquals("com.prisator.partner.ui.neworder.detail.NewOrderDetailActivity", done.getComponent().getClassName());
        assertEquals("张记便利店", ((MerRegListBean.RowsBean) done.getParcelableExtra("rowsBean")).getMerName());
        tap(7);
        assertEquals("数据异常", ShadowToast.getTextOfLatestToast());

        UiDriver.click(popupItem(R.id.tv_date, R.id.date2));
        // The second date item filters by the current month, formatted as "yyyy-MM" from today's
        // date.
        String month = new SimpleDateFormat("yyyy-MM").format(new Date());
        StubBackend.waitUntil(() -> month.equals(StubBackend.server().lastParam("merRegList").get("month").getAsString()));
        assertEquals(month, ((TextView) a.findViewById(R.id.tv_date)).getText().toString());

        // The first date item is picked to clear the month filter, and the backend is settled
        // before the status filter is tried.
        UiDriver.click(popupItem(R.id.tv_date, R.id.date1));
        StubBackend.settle();
        UiDriver.click(popupItem(R.id.tv_state, R.id.item2));
        // Status item 2 sends status "0" and leaves four rows.
        StubBackend.waitUntil(() -> "0".equals(StubBackend.server().lastParam("merRegList").get("status").getAsString())
                && list.getAdapter().getItemCount() == 4);
        assertEquals("待处理", ((TextView) a.findViewById(R.id.tv_state)).getText().toString());

        // The type item adds type "3" on top of the status filter, which leaves one row.
        UiDriver.click(popupItem(R.id.tv_type, R.id.item3));
        StubBackend.waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("3", StubBackend.server().lastParam("merRegList").get("type").getAsString());
        Intent resume = tap(0);
        // An unfinished record of this type resumes the small/micro form with entrance "1" and ver
        // "2".
        assertEquals("com.prisator.partner.ui.neworder.small_micro.SMNeworderActivity", resume.getComponent().getClassName());
        assertEquals("1", resume.getStringExtra("entrance"));
        assertEquals("2", resume.getStringExtra("ver"));

        UiDriver.click(a.findViewById(R.id.im_home));
        // The home button's Intent carries the type extra " record", compared exactly with its
        // leading space.
        assertEquals(" record", shadowOf(a).getNextStartedActivity().getStringExtra("type"));
    }
}
