/*
 * One test walks the partner list as the agent and then as staff. The list loads ordered by
 * root_create_time. A sort chosen in the popup from openSort() re-requests the list with a new
 * orderField, and a row click opens the partner detail with its id and name. Logging in as staff
 * changes which sort options and row fields are shown.
 */
package com.prisator.partner.ui.partner.list;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.prisator.partner.R;
import com.prisator.partner.testing.StubBackend;
import com.prisator.partner.testing.UiDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PartnerListActivityTest {

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static PopupWindow openSort(PartnerListActivity a) {
        UiDriver.click(a.findViewById(R.id.tv_condition));
        // The sort menu is a PopupWindow, so it is read from the application shadow, not from the
        // activity's views.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Agreed partners newest first, sorted by POS merchants, a row opens the partner; staff see no profit sorts. */
    @Test
    public void listsAndSortsPartners() {
        StubBackend.connect();
        StubBackend.login(StubBackend.AGENT);
        PartnerListActivity a = Robolectric.buildActivity(PartnerListActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.recyclerView);
        StubBackend.waitUntil(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("赵敏  13800000003", text(UiDriver.row(list, 0), R.id.tv_name));
        // The first load asks for root_create_time, and the newest partner's row comes first.
        assertEquals("root_create_time", StubBackend.server().lastParam("childAgentStatList").get("orderField").getAsString());

        PopupWindow sort = openSort(a);
        assertEquals(View.VISIBLE, sort.getContentView().findViewById(R.id.pos_accumulated_contribution_profit).getVisibility());
        UiDriver.click(sort.getContentView().findViewById(R.id.pos_number_of_merchants));
        // Both the new orderField and the reordered first row are awaited, since the list only
        // changes after the new response.
        StubBackend.waitUntil(() -> "p_mernum".equals(StubBackend.server().lastParam("childAgentStatList").get("orderField").getAsString())
                && "李娜  13800000001".equals(text(UiDriver.row(list, 0), R.id.tv_name)));
        assertEquals("POS+商户数: 2", text(UiDriver.row(list, 0), R.id.tv_pos_num));
        // The condition label takes the name of the chosen sort.
        assertEquals("POS+商户数", ((TextView) a.findViewById(R.id.tv_condition)).getText().toString());

        UiDriver.click(UiDriver.row(list, 0));
        Intent detail = shadowOf(a).getNextStartedActivity();
        // The detail class is named as a string, and the row passes the id and the display name
        // without the phone number.
        assertEquals("com.prisator.partner.ui.partner.detail.PartnerDetailActivity", detail.getComponent().getClassName());
        assertEquals("10002", detail.getStringExtra("subUserId"));
        assertEquals("李娜", detail.getStringExtra("name"));

        // The staff login and a new activity are needed because the visible sorts and row fields
        // are decided per session, when the screen is set up.
        StubBackend.login(StubBackend.STAFF);
        PartnerListActivity b = Robolectric.buildActivity(PartnerListActivity.class).setup().get();
        RecyclerView staffList = b.findViewById(R.id.recyclerView);
        StubBackend.waitUntil(() -> staffList.getAdapter().getItemCount() == 2);
        // Staff see two partners, no profit sort and no earnings field, but they do see the second
        // MPOS count.
        assertEquals(View.GONE, openSort(b).getContentView().findViewById(R.id.pos_accumulated_contribution_profit).getVisibility());
        assertEquals(View.VISIBLE, UiDriver.row(staffList, 0).findViewById(R.id.tv_mpos_num2).getVisibility());
        assertEquals(View.GONE, UiDriver.row(staffList, 0).findViewById(R.id.tv_pos_earnings).getVisibility());
    }
}
