/*
 * Drives the MPOS device overview screen against StubBackend, signed in as the AGENT account, and
 * reads the screen only through its views. The test waits for the overview list to load, checks
 * the header counts and one partner row, then follows two taps through the intents they start. The
 * second intent is fed into a real DeviceListActivity, so the header's activated count is checked
 * against the list it opens.
 */
package com.prisator.partner.ui.device.mpos;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.prisator.partner.R;
import com.prisator.partner.testing.StubBackend;
import com.prisator.partner.testing.UiDriver;
import com.prisator.partner.ui.device.list.DeviceListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MPosDeviceActivityTest {

    @Before
    public void setUp() {
        // Connecting comes before login so that the session, and every request the activity makes
        // later, goes to StubBackend.
        StubBackend.connect();
        StubBackend.login(StubBackend.AGENT);
    }

    /**
     * Casts the found view to TextView; an id that is absent from the parent fails with a
     * NullPointerException, and one that is not a TextView fails with a ClassCastException.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** My MPOS counts (with activated) in the header and each partner's tree below; the activated count lists those alone. */
    @Test
    public void overviewOpensDeviceLists() {
        MPosDeviceActivity a = Robolectric.buildActivity(MPosDeviceActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.recyclerView);
        // Rows load in the background, so both the row count of four and the header's total of 3台
        // must hold before anything is read; a count alone could be met before the header shows
        // its numbers.
        StubBackend.waitUntil(() -> list.getAdapter().getItemCount() == 4
                && "3台".equals(text(UiDriver.row(list, 0), R.id.tv_device_sum)));

        // Row 0 is the header, holding the signed-in user's own counts.
        View header = UiDriver.row(list, 0);
        assertEquals("1台", text(header, R.id.tv_bound_num));
        assertEquals("1台", text(header, R.id.tv_activate_num));
        // Row 2 is the partner whose name, device count and activated count are checked.
        View wang = UiDriver.row(list, 2);
        assertEquals("王强 13800000002", text(wang, R.id.tv_name));
        assertEquals("机具数: 2", text(wang, R.id.device_sum));
        assertEquals("激活: 1", text(wang, R.id.phone_number));

        // Tapping a partner row starts a device list for that partner (userId 10003) with type
        // mpos.
        UiDriver.click(wang);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals("10003", next.getStringExtra("userId"));
        assertEquals("mpos", next.getStringExtra("type"));

        // The activated count in the header opens the user's own list (userId 10001) with type
        // mympos rather than mpos.
        UiDriver.click(UiDriver.row(list, 0).findViewById(R.id.ll_activate_num));
        next = shadowOf(a).getNextStartedActivity();
        assertEquals("10001", next.getStringExtra("userId"));
        assertEquals("mympos", next.getStringExtra("type"));
        // Builds the next screen from the exact intent the overview produced, so its extras are
        // what the list runs its query with; the result count of 1 must match the header's 1台.
        DeviceListActivity activated = Robolectric.buildActivity(DeviceListActivity.class, next).setup().get();
        StubBackend.waitUntil(() -> "当前结果:1".equals(text(activated.getWindow().getDecorView(), R.id.merchant_num)));
    }
}
