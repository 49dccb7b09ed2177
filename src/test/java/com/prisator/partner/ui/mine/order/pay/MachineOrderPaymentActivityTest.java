/*
 * Opens the payment screen with a store order and a pay mode, checks the amount, and waits for the
 * QR image built from the pay link the backend returns. The backend records the chosen pay mode,
 * and opening an already paid order ends in a refusal toast.
 */
package com.prisator.partner.ui.mine.order.pay;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.prisator.partner.R;
import com.prisator.partner.bean.MachineOrder;
import com.prisator.partner.testing.StubBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MachineOrderPaymentActivityTest {

    /**
     * Reads the machineOrders row keyed by voucherId under the store lock and maps it to a
     * MachineOrder with Gson.
     */
    static MachineOrder order(String voucherId) {
        synchronized (StubBackend.server().store()) {
            return new Gson().fromJson(StubBackend.server().store().table("machineOrders", "voucherId").get(voucherId), MachineOrder.class);
        }
    }

    private static MachineOrderPaymentActivity open(MachineOrder order, int payMode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MachineOrderPaymentActivity.class)
                .putExtra("order", order).putExtra("pay_mode", payMode);
        return Robolectric.buildActivity(MachineOrderPaymentActivity.class, intent).setup().get();
    }

    /** The amount and a QR code of the pay link made for the order; a paid order is refused. */
    @Test
    public void showsThePaymentQrCode() {
        StubBackend.connect();
        StubBackend.login(StubBackend.AGENT);
        MachineOrderPaymentActivity a = open(order("1"), 1);
        // The amount is on screen as soon as setup ends, before any request completes, shown with
        // two decimals and the yuan unit.
        assertEquals("299.00元", ((TextView) a.findViewById(R.id.tv_order_amount)).getText().toString());
        StubBackend.waitUntil(() -> ((ImageView) a.findViewById(R.id.iv_payment)).getDrawable() != null);
        // getOrderUrlRpc sends an ids array of objects, and the first one carries voucherId 1.
        assertEquals("1", StubBackend.server().lastParam("getOrderUrlRpc").getAsJsonArray("ids").get(0).getAsJsonObject().get("voucherId").getAsString());
        synchronized (StubBackend.server().store()) {
            // The pay mode 1 passed in the intent is stored on the order.
            assertEquals(1, StubBackend.server().store().table("machineOrders", "voucherId").get("1").get("payMode").getAsInt());
        }

        // Voucher 3 is already paid, so the request is refused and the toast names the voucher.
        open(order("3"), 2);
        StubBackend.waitUntil(() -> "订单已支付: 3".equals(ShadowToast.getTextOfLatestToast()));
    }
}
