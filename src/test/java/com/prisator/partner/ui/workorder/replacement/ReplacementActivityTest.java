package com.prisator.partner.ui.workorder.replacement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.prisator.partner.R;
import com.prisator.partner.testing.QrScan;
import com.prisator.partner.testing.StubBackend;
import com.prisator.partner.testing.UiDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReplacementActivityTest {

    /** The old number is required, a code of another shape is refused; with the new machine scanned the swap is made. */
    @Test
    public void replacesMachine() {
        StubBackend.connect();
        StubBackend.login(StubBackend.AGENT);
        ReplacementActivity a = Robolectric.buildActivity(ReplacementActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ReplacementActivity.class).putExtra("merchNo", "898310000000001")).setup().get();
        // Confirming with the old number empty stops at a toast and sends nothing.
        UiDriver.click(a.findViewById(R.id.tv_work_order_confirm));
        assertEquals("请输入旧机身号", ShadowToast.getTextOfLatestToast());
        assertNull(StubBackend.server().lastParam("changePhysnRpc"));

        ((EditText) a.findViewById(R.id.ed_old_fuselage_num)).setText(" jlp00000001 ");
        UiDriver.click(a.findViewById(R.id.tv_new_fuselage_num));
        // A scanned code of another shape is refused with a toast.
        QrScan.answer(a, "https://ws.paysvc.example/bind");
        assertEquals("二维码有误", ShadowToast.getTextOfLatestToast());
        UiDriver.click(a.findViewById(R.id.tv_new_fuselage_num));
        // Only the sn value is kept: sn=JLP00000011 shows as JLP00000011, and the ac part is
        // dropped.
        QrScan.answer(a, "https://t.terminal.example/radio/?sn=JLP00000011&ac=77AB");
        assertEquals("JLP00000011", ((TextView) a.findViewById(R.id.tv_new_fuselage_num)).getText().toString());
        UiDriver.click(a.findViewById(R.id.tv_work_order_confirm));
        StubBackend.waitUntil(() -> "换机成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("JLP00000001", StubBackend.server().lastParam("changePhysnRpc").get("orgPhysn").getAsString());
        // The new machine must now be bound to the merchant in the stub store, read under the
        // store's lock.
        synchronized (StubBackend.server().store()) {
            assertEquals("898310000000001", StubBackend.server().store().devices.get("JLP00000011").get("merchantNo").getAsString());
        }
    }
}
