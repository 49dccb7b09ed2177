/*
 * Robolectric tests for the staff list screen, run against the stub backend with extra staff
 * records seeded into its store. The first test checks that the list loads newest first, ten rows
 * a page, and loads the next page on scroll. It then switches the sort through the condition popup
 * and checks that a row opens the staff detail with the right id. The second test stops the server
 * while the next page is loading, restarts it, and checks that the page is requested again.
 */
package com.prisator.partner.ui.staff.list;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.prisator.partner.R;
import com.prisator.partner.stub.Store;
import com.prisator.partner.testing.UiDriver;
import com.prisator.partner.testing.StubBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StaffListActivityTest {

    @Before
    public void setUp() {
        // Each test starts connected to the stub backend and logged in as the agent, so the
        // screen's requests get answers.
        StubBackend.connect();
        StubBackend.login(StubBackend.AGENT);
    }

    /**
     * Reads the name line of the row at the given position; callers compare it with the combined
     * name and phone text the row shows.
     */
    private static String name(RecyclerView list, int position) {
        return ((TextView) UiDriver.row(list, position).findViewById(R.id.tv_name)).getText().toString();
    }

    /**
     * Adds ten staff rows owned by the agent, on top of the staff the store already holds. For i =
     * 3 the phone is 13900000103, and the creation time is 203 days ago; every added row is at
     * least 200 days old.
     */
    private static void addTenStaff() {
        Store store = StubBackend.server().store();
        // The store is edited only while its monitor is held, the same lock the tests take before
        // reading it back.
        synchronized (store) {
            for (int i = 0; i < 10; i++) {
                JsonObject o = new JsonObject();
                o.addProperty("ownerId", Store.AGENT_ID);
                o.addProperty("name", "员工" + i);
                o.addProperty("phone", "1390000010" + i);
                o.addProperty("account", "e" + i + "@" + Store.AGENT_ACCOUNT);
                o.addProperty("createTime", store.daysAgo(200 + i, 9));
                store.staff.add(o);
            }
        }
    }

    /** Newest staff first, ten a page with load-more, sort by partners brought in, a row opens the detail. */
    @Test
    public void listsPagesAndSortsStaff() {
        addTenStaff();
        StaffListActivity a = Robolectric.buildActivity(StaffListActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.recyclerView);
        // Ten rows is one full first page, so the older added staff are still off the list at this
        // point.
        StubBackend.waitUntil(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("吴芳  13900000002", name(list, 0));
        // The default order is by creation time, so the newest seeded staff member is first, ahead
        // of all the 200-day-old additions.
        assertEquals("createTime", StubBackend.server().lastParam("staffList").get("orderField").getAsString());

        UiDriver.scrollToEnd(list);
        // Reaching the end asks for page two; the total settles at 12, which is the ten of page
        // one plus the two rows left over.
        StubBackend.waitUntil(() -> list.getAdapter().getItemCount() == 12);
        assertEquals("2", StubBackend.server().lastParam("staffList").get("pageIndex").getAsString());

        UiDriver.click(a.findViewById(R.id.tv_condition));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        UiDriver.click(popup.getContentView().findViewById(R.id.pos_number_of_merchants));
        // Both conditions are waited on because the old rows remain until the resorted first page
        // replaces them. Once the request carries the new order field, the count drops back to one
        // page of 10.
        StubBackend.waitUntil(() -> "agentNum".equals(StubBackend.server().lastParam("staffList").get("orderField").getAsString())
                && list.getAdapter().getItemCount() == 10);
        assertEquals("累积发展合伙人", ((TextView) a.findViewById(R.id.tv_condition)).getText().toString());
        assertEquals("周杰  13900000001", name(list, 0));
        assertEquals("累积发展合伙人：2", ((TextView) UiDriver.row(list, 0).findViewById(R.id.tv_pos_num)).getText().toString());

        // Tapping the top row of the resorted list must open the detail screen, carrying that
        // staff member's id as an extra.
        UiDriver.click(UiDriver.row(list, 0));
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals("com.prisator.partner.ui.staff.detail.StaffDetailActivity", detail.getComponent().getClassName());
        assertEquals(Store.STAFF_ID, detail.getStringExtra("staffId"));
    }

    /** A next page that fails on the way is asked for again on the next scroll. */
    @Test
    public void aFailedNextPageIsAskedForAgain() {
        addTenStaff();
        StaffListActivity a = Robolectric.buildActivity(StaffListActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.recyclerView);
        StubBackend.waitUntil(() -> list.getAdapter().getItemCount() == 10);
        // The port is kept so the server can come back at the same address the app is already
        // using.
        int port = StubBackend.server().port();
        StubBackend.server().stop();
        UiDriver.scrollToEnd(list);
        // The scroll happens while the server is down, so that page request fails before the
        // server is started again.
        StubBackend.settle();
        StubBackend.server().start(port);

        // Scrolling back a little first makes the next scroll reach the end again, which triggers
        // a new load-more.
        list.scrollBy(0, -100);
        UiDriver.scrollToEnd(list);
        StubBackend.waitUntil(() -> list.getAdapter().getItemCount() == 12);
        // The retry still asks for page 2; the failed attempt did not move the page index forward.
        assertEquals("2", StubBackend.server().lastParam("staffList").get("pageIndex").getAsString());
    }
}
