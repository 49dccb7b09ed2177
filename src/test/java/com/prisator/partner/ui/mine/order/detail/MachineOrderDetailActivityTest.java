/*
 * Builds a paid machine order from the store's machineOrders table, opens its detail screen, and
 * waits until the voucher image is fetched and set.
 */
package com.prisator.partner.ui.mine.order.detail;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.prisator.partner.R;
import com.prisator.partner.bean.MachineOrder;
import com.prisator.partner.testing.StubBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MachineOrderDetailActivityTest {

    /** A paid order's voucher image is fetched by its voucherId and shown. */
    @Test
    public void showsThePaidOrdersVoucher() {
        StubBackend.connect();
        StubBackend.login(StubBackend.AGENT);
        MachineOrder order;
        // The row for voucher 3 is turned into a MachineOrder by Gson while the store is locked.
        synchronized (StubBackend.server().store()) {
            order = new Gson().fromJson(StubBackend.server().store().table("machineOrders", "voucherId").get("3"), MachineOrder.class);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MachineOrderDetailActivity.class).putExtra("order", order);
        MachineOrderDetailActivity a = Robolectric.buildActivity(MachineOrderDetailActivity.class, intent).setup().get();
        ImageView image = a.findViewById(R.id.iv_order);
        // The image is set only after the fetch returns, so its drawable is polled.
        StubBackend.waitUntil(() -> image.getDrawable() != null);
        // The image request is keyed by the order's voucherId.
        assertEquals("3", StubBackend.server().lastParam("getOrderImgRpc").get("voucherId").getAsString());
    }
}
