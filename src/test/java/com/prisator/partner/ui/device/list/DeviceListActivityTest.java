/*
 * Checks DeviceListActivity's paged list of one user's POS devices. It covers the result-count
 * label, pages of 20 rows, the second page loaded by scrolling to the end (sent as pageIndex 2),
 * and a row tap opening DeviceDetailActivity with its extras. It also checks the SN range search,
 * which sends nothing until both ends are filled.
 */
package com.prisator.partner.ui.device.list;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.prisator.partner.R;
import com.prisator.partner.stub.Store;
import com.prisator.partner.testing.StubBackend;
import com.prisator.partner.testing.UiDriver;
import com.prisator.partner.ui.device.detail.DeviceDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DeviceListActivityTest {

    private DeviceListActivity a;
    private RecyclerView list;

    @Before
    public void setUp() {
        StubBackend.connect();
        StubBackend.login(StubBackend.AGENT);
    }

    /**
     * Both fields are set here for the helper and the tests. bindStatus is sent empty.
     */
    private void open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceListActivity.class)
                .putExtra("userId", "10001").putExtra("name", "我的设备")
                .putExtra("type", "mypos").putExtra("bindStatus", "");
        a = Robolectric.buildActivity(DeviceListActivity.class, intent).setup().get();
        list = a.findViewById(R.id.recyclerView);
    }

    private String results() {
        return ((TextView) a.findViewById(R.id.merchant_num)).getText().toString();
    }

    /** My POS devices, 20 a page, the next page on reaching the end; a row opens its detail. */
    @Test
    public void listsPagesAndOpensADevice() {
        Store store = StubBackend.server().store();
        // 25 copies of JLP00000009 are added under new serials made from JLP9 and a seven-digit
        // index. The lock is held because server threads read the store. With the 7 seeded devices
        // that makes the 32 expected below.
        synchronized (store) {
            for (int i = 0; i < 25; i++) {
                JsonObject d = store.devices.get("JLP00000009").deepCopy();
                d.addProperty("physn", String.format("JLP9%07d", i));
                store.devices.add(d);
            }
        }
        open();
        // The label shows the full total of 32, while the first page holds only 20 rows.
        StubBackend.waitUntil(() -> "当前结果:32".equals(results()) && list.getAdapter().getItemCount() == 20);

        UiDriver.scrollToEnd(list);
        // The second page adds the remaining 12 rows, so the list reaches 32.
        StubBackend.waitUntil(() -> list.getAdapter().getItemCount() == 32);
        assertEquals("2", StubBackend.server().lastParam("ListPartnerDetailRpc").get("pageIndex").getAsString());

        // Row 0 is the first seeded device, JLP00000001. Its extras pass on the list's type as
        // actType and the same userId.
        UiDriver.click(UiDriver.row(list, 0));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(DeviceDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("JLP00000001", next.getStringExtra("physn"));
        assertEquals("mypos", next.getStringExtra("actType"));
        assertEquals("10001", next.getStringExtra("userId"));
    }

    /** An SN range needs both ends; with both, only that range is listed. */
    @Test
    public void snRangeNeedsBothEnds() {
        open();
        StubBackend.waitUntil(() -> "当前结果:7".equals(results()));
        int sent = StubBackend.server().requests().size();

        ((EditText) a.findViewById(R.id.ed_start)).setText("JLP00000002");
        UiDriver.click(a.findViewById(R.id.tv_search));
        assertEquals(a.getString(R.string.input_device_num), ShadowToast.getTextOfLatestToast());
        assertEquals(sent, StubBackend.server().requests().size());

        ((EditText) a.findViewById(R.id.ed_end)).setText("JLP00000009");
        UiDriver.click(a.findViewById(R.id.tv_search));
        StubBackend.waitUntil(() -> "当前结果:3".equals(results())); // 02, 03, 09
    }
}
