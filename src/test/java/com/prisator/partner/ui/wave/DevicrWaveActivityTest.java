/*
 * Robolectric tests for moving devices between accounts by serial-number range, against the stub
 * backend's store. The query helper fills the start and end of a range, picks bound or unbound,
 * and submits. The next helper checks which screen the previous one started and builds it from
 * that same intent, so extras pass along the chain: range query, device list, partner choice,
 * records. The tests check the result in the store's device owners, plus the refusals for an
 * incomplete range or an empty result.
 */
package com.prisator.partner.ui.wave;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.prisator.partner.R;
import com.prisator.partner.stub.Store;
import com.prisator.partner.testing.StubBackend;
import com.prisator.partner.testing.UiDriver;
import com.prisator.partner.ui.device.record.WaveRecordActivity;
import com.prisator.partner.ui.home.HomePageFragment;
import com.prisator.partner.ui.wave.list.DevicrWaveListActivity;
import com.prisator.partner.ui.wave.subordinate.SubordinateListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DevicrWaveActivityTest {

    @Before
    public void setUp() {
        StubBackend.connect();
    }

    /**
     * Fails if the started activity is not of the expected type, then returns a live instance
     * built from the started intent.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * Submits a range query; settle lets the backend calls it starts complete before the caller
     * looks for the next screen.
     */
    private static void query(DevicrWaveActivity a, String start, String end, boolean bound) {
        ((EditText) a.findViewById(R.id.ed_start)).setText(start);
        ((EditText) a.findViewById(R.id.ed_end)).setText(end);
        UiDriver.click(a.findViewById(bound ? R.id.rb_bound : R.id.rb_unbound));
        UiDriver.click(a.findViewById(R.id.btn_next));
        StubBackend.settle();
    }

    /** From the home tile: a range of unbound devices is allocated to a partner chosen by name; the records show it. */
    @Test
    public void allocatesARangeFromTheHomeTab() {
        StubBackend.login(StubBackend.AGENT);
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The home fragment is hosted directly so the test starts from its device tile, as a user
        // would.
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomePageFragment()).commitNow();
        StubBackend.settle();
        UiDriver.click(home.findViewById(R.id.ll_equipment_fluctuate));
        DevicrWaveActivity a = next(home, DevicrWaveActivity.class);

        query(a, "JLP00000009", "JLP00000011", false);
        DevicrWaveListActivity list = next(a, DevicrWaveListActivity.class);
        // The range 09 to 11 holds three unbound devices, and all three start selected.
        assertEquals("已选:3", text(list.findViewById(R.id.tv_selected)));
        // Select-all with everything already selected clears the selection, so allocating is
        // disabled until rows are picked again.
        UiDriver.click(list.findViewById(R.id.tv_select_all));
        assertFalse(list.findViewById(R.id.tv_allocated).isEnabled());
        // Picking rows 0 and 1 selects devices 09 and 10, leaving 11 out of the allocation.
        UiDriver.click(UiDriver.row((RecyclerView) list.findViewById(R.id.recyclerView), 0));
        UiDriver.click(UiDriver.row((RecyclerView) list.findViewById(R.id.recyclerView), 1));
        UiDriver.click(list.findViewById(R.id.tv_allocated));

        SubordinateListActivity partners = next(list, SubordinateListActivity.class);
        RecyclerView rows = partners.findViewById(R.id.recyclerView);
        StubBackend.waitUntil(() -> rows.getAdapter().getItemCount() == 3);
        UiDriver.click(partners.findViewById(R.id.tv_right));
        // Confirming before a partner is chosen is refused with a toast.
        assertEquals("请选择合伙人", ShadowToast.getTextOfLatestToast());
        View wang = UiDriver.row(rows, 1);
        assertEquals("王强  13800000002", text(wang.findViewById(R.id.tv_name)));
        UiDriver.click(wang);
        UiDriver.click(partners.findViewById(R.id.tv_right));
        StubBackend.waitUntil(partners::isFinishing);
        Store store = StubBackend.server().store();
        synchronized (store) {
            // The two picked devices now belong to user 10003, the chosen partner; device 11 stays
            // with the agent's id 10001.
            assertEquals("10003", store.devices.get("JLP00000009").get("userId").getAsString());
            assertEquals("10003", store.devices.get("JLP00000010").get("userId").getAsString());
            assertEquals("10001", store.devices.get("JLP00000011").get("userId").getAsString());
        }

        UiDriver.click(a.findViewById(R.id.tv_right));
        WaveRecordActivity records = next(a, WaveRecordActivity.class);
        RecyclerView recordList = records.findViewById(R.id.recyclerView);
        // Two record rows; the newest, first row is this allocation, counting its 2 devices.
        StubBackend.waitUntil(() -> recordList.getAdapter().getItemCount() == 2);
        assertEquals("王强 13800000002", text(UiDriver.row(recordList, 0).findViewById(R.id.tv_name)));
        assertEquals("拨码设备:2", text(UiDriver.row(recordList, 0).findViewById(R.id.tv_devie)));
    }

    /** A partner calls its unbound device back up to its superior. */
    @Test
    public void callsBackADeviceToTheSuperior() {
        // Logs in as a partner account, which can call its own unbound devices back.
        StubBackend.login("13800000002");
        DevicrWaveActivity a = Robolectric.buildActivity(DevicrWaveActivity.class).setup().get();
        query(a, "JLM00000017", "JLM00000017", false);
        DevicrWaveListActivity list = next(a, DevicrWaveListActivity.class);

        UiDriver.click(list.findViewById(R.id.tv_call_return));
        // The list screen finishes once the call-back succeeds, and the device's owner then reads
        // 10001 in the store.
        StubBackend.waitUntil(list::isFinishing);
        synchronized (StubBackend.server().store()) {
            assertEquals("10001", StubBackend.server().store().devices.get("JLM00000017").get("userId").getAsString());
        }
    }

    /** A range missing one end sends nothing; a range with no devices of that status opens nothing. */
    @Test
    public void rangeChecks() {
        StubBackend.login(StubBackend.AGENT);
        DevicrWaveActivity a = Robolectric.buildActivity(DevicrWaveActivity.class).setup().get();
        // An empty end field is refused with a toast, and the device query is never sent.
        query(a, "JLP00000009", "", false);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.input_device_num), ShadowToast.getTextOfLatestToast());
        assertNull(StubBackend.server().lastParam("ListPhysnRpc"));

        // A bound range with no matching devices shows a toast and starts no list screen.
        query(a, "JLP00000009", "JLP00000012", true);
        assertEquals("暂无机具", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
