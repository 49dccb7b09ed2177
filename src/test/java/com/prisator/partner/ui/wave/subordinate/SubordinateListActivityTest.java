package com.prisator.partner.ui.wave.subordinate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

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
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SubordinateListActivityTest {

    @Before
    public void setUp() {
        StubBackend.connect();
        StubBackend.login(StubBackend.AGENT);
    }

    /** H11: pick one of the agent's partners and confirm; the chosen devices move to it. */
    @Test
    public void allocateDevicesToAPartner() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubordinateListActivity.class)
                .putParcelableArrayListExtra("selectList", UiDriver.devices("JLP00000009", "JLP00000010"))
                .putExtra("merchno", "");
        SubordinateListActivity a = Robolectric.buildActivity(SubordinateListActivity.class, intent).setup().get();
        RecyclerView list = a.findViewById(R.id.recyclerView);
        StubBackend.waitUntil(() -> list.getAdapter().getItemCount() == 3); // 10002, 10003, 10004

        UiDriver.click(a.findViewById(R.id.tv_right));
        assertEquals("请选择合伙人", ShadowToast.getTextOfLatestToast());
        assertNull(StubBackend.server().lastParam("PhysnTransferRpc"));

        UiDriver.click(UiDriver.row(list, 1));
        UiDriver.click(a.findViewById(R.id.tv_right));
        StubBackend.waitUntil(a::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        Store store = StubBackend.server().store();
        synchronized (store) {
            assertEquals("10003", store.devices.get("JLP00000009").get("userId").getAsString());
            assertEquals("10003", store.devices.get("JLP00000010").get("userId").getAsString());
        }
    }
}
