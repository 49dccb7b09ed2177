/*
 * Tests the POS device overview screen against the stub backend, logged in as the agent. The list
 * holds four items: row 0 is a header with the agent's own counts, and the other rows are one per
 * partner. The test reads the counts, then taps a partner row, the header's bound-count area and
 * the home icon in turn. After each tap it takes the next started activity, so the intents are
 * consumed in the same order as the taps.
 */
package com.prisator.partner.ui.device.pos;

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
import com.prisator.partner.ui.search.SearchActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PosDeviceActivityTest {

    @Before
    public void setUp() {
        // Runs before every test, so each test starts with a connected stub and the agent's
        // session.
        StubBackend.connect();
        StubBackend.login(StubBackend.AGENT);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** My POS counts in the header, one row per partner; both open the device list. */
    @Test
    public void overviewOpensDeviceLists() {
        PosDeviceActivity a = Robolectric.buildActivity(PosDeviceActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.recyclerView);
        // Both conditions are polled together: the header plus three partner rows, and the header
        // total filled in. The reads of row 0 below then see loaded data.
        StubBackend.waitUntil(() -> list.getAdapter().getItemCount() == 4
                && "7台".equals(text(UiDriver.row(list, 0), R.id.tv_device_sum)));

        View header = UiDriver.row(list, 0);
        assertEquals("3台", text(header, R.id.tv_bound_num));
        View first = UiDriver.row(list, 1);
        assertEquals("李娜", text(first, R.id.tv_name));
        assertEquals("机具数: 5", text(first, R.id.device_sum)); // 李娜's tree: 4 + 孙磊's 1
        assertEquals("绑定: 3", text(first, R.id.bound_num));

        // A partner row opens the device list for that partner's user id with type "pos".
        UiDriver.click(first);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(DeviceListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("10002", next.getStringExtra("userId"));
        assertEquals("pos", next.getStringExtra("type"));

        // The header's bound-count area also opens the device list. It sends the agent's own id
        // 10001, bindStatus "1" and type "mypos".
        UiDriver.click(UiDriver.row(list, 0).findViewById(R.id.ll_bound_num));
        next = shadowOf(a).getNextStartedActivity();
        assertEquals("10001", next.getStringExtra("userId"));
        assertEquals("1", next.getStringExtra("bindStatus"));
        assertEquals("mypos", next.getStringExtra("type"));

        // The home icon opens search rather than the device list. The type extra is compared
        // exactly as the screen sends it.
        UiDriver.click(a.findViewById(R.id.im_home));
        next = shadowOf(a).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(" pos_device", next.getStringExtra("type"));
    }
}
