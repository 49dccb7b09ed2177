/*
 * Opens the payment code screen for a voucher and checks what it draws and which pay URL it asks
 * for. `open` starts the activity with a voucher id and the fixed amount "299". `payUrl` reads
 * back from the stub store the URL stored on that voucher's machine order. The test checks the
 * Alipay code, switches to WeChat, and then opens a voucher that is already paid.
 */
package com.prisator.partner.ui.neworder.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.prisator.partner.R;
import com.prisator.partner.testing.StubBackend;
import com.prisator.partner.testing.UiDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PaymentCodeActivityTest {

    /**
     * Each call builds a new activity, so the paid-voucher check further down runs on a second
     * screen.
     */
    private static PaymentCodeActivity open(String voucherId) {
        return Robolectric.buildActivity(PaymentCodeActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                PaymentCodeActivity.class).putExtra("voucherId", voucherId).putExtra("money", "299")).setup().get();
    }

    private static String payUrl(String voucherId) {
        // Locks the store because the stub server may write to it while the test reads.
        synchronized (StubBackend.server().store()) {
            com.google.gson.JsonObject o = StubBackend.server().store().table("machineOrders", "voucherId").get(voucherId);
            // Returns "" when no URL is stored yet, so the `contains` check in the polling lambda
            // never sees null.
            return o.has("payUrl") ? o.get("payUrl").getAsString() : "";
        }
    }

    /** The order's Alipay code is drawn, the WeChat tab asks for the WeChat one; a paid order is refused. */
    @Test
    public void showsPaymentCode() {
        StubBackend.connect();
        StubBackend.login(StubBackend.AGENT);
        PaymentCodeActivity a = open("1");
        StubBackend.waitUntil(() -> ((ImageView) a.findViewById(R.id.iv_payment)).getDrawable() != null);
        assertEquals("299元", ((TextView) a.findViewById(R.id.tv_order_amount)).getText().toString());
        assertEquals(StubBackend.server().url() + "pay/alipay?ids=1", payUrl("1"));

        UiDriver.click(a.findViewById(R.id.tv_wechat));
        StubBackend.waitUntil(() -> payUrl("1").contains("wechat"));
        // The WeChat tab sends `payMode` 2 in its `getOrderUrlRpc` call.
        assertEquals(2, StubBackend.server().lastParam("getOrderUrlRpc").get("payMode").getAsInt());
        assertNotNull(((ImageView) a.findViewById(R.id.iv_payment)).getDrawable());

        // Voucher "3" is stored as already paid; the screen only shows a toast with the voucher
        // id.
        open("3");
        StubBackend.waitUntil(() -> "订单已支付: 3".equals(ShadowToast.getTextOfLatestToast()));
    }
}
