/*
 * Tests the transfer record list and its two popup filters, direction and type. Every filter
 * choice re-queries the stub, so the test waits on the adapter count after each one. The steps run
 * in this order: the initial single row, direction item3 giving an empty list, back to item1, then
 * type2. Finally, tapping a row opens the batch detail.
 */
package com.prisator.partner.ui.device.record;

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
import com.prisator.partner.ui.device.record.detail.WaveRecordDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WaveRecordActivityTest {

    /**
     * tab is the view that opens a popup, and item is a view id inside that popup's content. The
     * popup is the latest one the application shadow saw.
     */
    private static void choose(WaveRecordActivity a, int tab, int item) {
        UiDriver.click(a.findViewById(tab));
        StubBackend.settle(); // opening the type popup the first time reloads the list
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        UiDriver.click(popup.getContentView().findViewById(item));
    }

    /** POS transfers by the agent, filtered by direction; a batch opens its devices. */
    @Test
    public void listsTransfers() {
        StubBackend.connect();
        StubBackend.login(StubBackend.AGENT);
        // The "isNewOeder" extra is set to true, as the screen reads it.
        WaveRecordActivity a = Robolectric.buildActivity(WaveRecordActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                WaveRecordActivity.class).putExtra("isNewOeder", true)).setup().get();
        RecyclerView list = a.findViewById(R.id.recyclerView);
        StubBackend.waitUntil(() -> list.getAdapter().getItemCount() == 1);
        View row = UiDriver.row(list, 0);
        assertEquals("李娜 13800000001", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("已下拨", ((TextView) row.findViewById(R.id.tv_state)).getText().toString());
        assertEquals("拨码设备:2", ((TextView) row.findViewById(R.id.tv_devie)).getText().toString());

        choose(a, R.id.tv_device_section, R.id.item3);
        StubBackend.waitUntil(() -> list.getAdapter().getItemCount() == 0);
        // Direction item3 sends type "2" to phySnStirRecordList. The empty result shows the
        // ll_empty view.
        assertEquals("2", StubBackend.server().lastParam("phySnStirRecordList").get("type").getAsString());
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_empty).getVisibility());

        // Going back to item1 restores the single row, so the type filter starts from a known
        // state.
        choose(a, R.id.tv_device_section, R.id.item1);
        StubBackend.waitUntil(() -> list.getAdapter().getItemCount() == 1);
        choose(a, R.id.tv_type, R.id.type2);
        // The row count stays at 1 after the type switch, so the name check is what shows the list
        // has reloaded.
        StubBackend.waitUntil(() -> list.getAdapter().getItemCount() == 1
                && "王强 13800000002".equals(((TextView) UiDriver.row(list, 0).findViewById(R.id.tv_name)).getText().toString()));
        UiDriver.click(UiDriver.row(list, 0));
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(WaveRecordDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen gets userId as a long and type as an int, so it is read with the
        // matching getters.
        assertEquals(10003L, detail.getLongExtra("userId", 0));
        assertEquals(1, detail.getIntExtra("type", 0));
    }
}
