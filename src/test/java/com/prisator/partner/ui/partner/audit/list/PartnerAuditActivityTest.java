/*
 * Checks the two-tab audit list. The pending fragment loads one application, and its action button
 * starts the detail screen with the applicant id and status extras. Switching to the finished tab
 * loads a separate list of four handled applications, labelled agreed or refused. That list is
 * requested with handleFlag "1".
 */
package com.prisator.partner.ui.partner.audit.list;

import static com.prisator.partner.testing.UiDriver.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.prisator.partner.R;
import com.prisator.partner.testing.StubBackend;
import com.prisator.partner.testing.UiDriver;
import com.prisator.partner.ui.partner.audit.detail.ApplyForDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PartnerAuditActivityTest {

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsPendingAndHandledApplicationsAndOpensOne() {
        StubBackend.connect();
        StubBackend.login(StubBackend.AGENT);
        PartnerAuditActivity activity = Robolectric.buildActivity(PartnerAuditActivity.class).setup().get();
        // The fragment's view exists only after setup() has run the activity lifecycle, and each
        // tab has its own RecyclerView with the same id.
        RecyclerView pending = activity.pendingFragment.getView().findViewById(R.id.recyclerView);
        StubBackend.waitUntil(() -> pending.getAdapter().getItemCount() == 1);
        View row = UiDriver.row(pending, 0);
        assertEquals("刘洋 13800000004", text(row, R.id.tv_name));
        assertEquals("查看", text(row, R.id.btn_action));

        // Robolectric records the started intent instead of launching the screen, so the extras
        // can be read straight from it.
        click(row.findViewById(R.id.btn_action));
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ApplyForDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("10005", detail.getStringExtra("subUserId"));
        assertEquals("8", detail.getStringExtra("status"));

        click(activity.findViewById(R.id.tv_finished));
        Fragment finished = activity.finishedFragment;
        RecyclerView handled = finished.getView().findViewById(R.id.recyclerView);
        // The finished list loads on its own after the tab switch, so the test waits for its four
        // rows before reading them.
        StubBackend.waitUntil(() -> handled.getAdapter().getItemCount() == 4);
        assertEquals("已同意", text(UiDriver.row(handled, 0), R.id.btn_action));
        assertEquals("陈静 13800000005", text(UiDriver.row(handled, 1), R.id.tv_name));
        assertEquals("已拒绝", text(UiDriver.row(handled, 1), R.id.btn_action));
        // handleFlag "1" on the latest list request is what separates the handled list from the
        // pending one.
        assertEquals("1", StubBackend.server().lastParam("toAuditAgentList").get("handleFlag").getAsString());
    }
}
