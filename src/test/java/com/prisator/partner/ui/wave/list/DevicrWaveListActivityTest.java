package com.prisator.partner.ui.wave.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.prisator.partner.R;
import com.prisator.partner.bean.ListPhysnRpcBean;
import com.prisator.partner.testing.UiDriver;
import com.prisator.partner.testing.StubBackend;
import com.prisator.partner.ui.wave.subordinate.SubordinateListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class DevicrWaveListActivityTest {

    @Before
    public void setUp() {
        StubBackend.connect();
    }

    private DevicrWaveListActivity open(String... physns) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DevicrWaveListActivity.class)
                .putParcelableArrayListExtra("rowsBeans", UiDriver.devices(physns))
                .putExtra("bindStatus", "2");
        return Robolectric.buildActivity(DevicrWaveListActivity.class, intent).setup().get();
    }

    private String text(DevicrWaveListActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** H9: all devices start selected; deselecting disables both moves; picking one allocates it. */
    @Test
    public void pickDevicesThenAllocate() {
        StubBackend.login(StubBackend.AGENT);
        DevicrWaveListActivity a = open("JLP00000009", "JLP00000010", "JLP00000011");

        assertEquals(View.GONE, a.findViewById(R.id.tv_call_return).getVisibility()); // glevel 1
        assertEquals("已选:3", text(a, R.id.tv_selected));
        UiDriver.click(a.findViewById(R.id.tv_select_all));
        assertEquals("全选", text(a, R.id.tv_select_all));
        assertEquals("已选:0", text(a, R.id.tv_selected));
        assertFalse(a.findViewById(R.id.tv_allocated).isEnabled());

        UiDriver.click(UiDriver.row((RecyclerView) a.findViewById(R.id.recyclerView), 0));
        assertEquals("已选:1", text(a, R.id.tv_selected));
        assertTrue(a.findViewById(R.id.tv_allocated).isEnabled());
        UiDriver.click(a.findViewById(R.id.tv_allocated));

        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(SubordinateListActivity.class.getName(), next.getComponent().getClassName());
        ArrayList<ListPhysnRpcBean.RowsBean> chosen = next.getParcelableArrayListExtra("selectList");
        assertEquals(1, chosen.size());
        assertEquals("JLP00000009", chosen.get(0).getPhysn());
        assertEquals("", next.getStringExtra("merchno"));
    }

    /** H10: a partner (glevel 2) calls its unbound device back up to its superior. */
    @Test
    public void callBackReturnsDevicesToTheSuperior() {
        StubBackend.login("13800000002"); // 王强, partner of the seeded agent
        DevicrWaveListActivity a = open("JLM00000017");

        UiDriver.click(a.findViewById(R.id.tv_call_return));
        StubBackend.waitUntil(a::isFinishing);

        assertEquals("[\"JLM00000017\"]", StubBackend.server().lastParam("PhysnTransferRpc").get("physns").toString());
        synchronized (StubBackend.server().store()) {
            assertEquals("10001", StubBackend.server().store().devices.get("JLM00000017").get("userId").getAsString());
        }
    }
}
