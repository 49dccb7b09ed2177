/*
 * Opens DeviceDetailActivity for devices seeded in the stub server, chosen by physn, actType, type
 * and bindStatus extras. It waits until the fetched rate and merchant fields are filled, then
 * checks the labelled texts. It also checks when the rate-edit and unbind buttons show, the extras
 * of the rate editor it opens, and that confirming an unbind empties the device's merchantNo in
 * the store.
 */
package com.prisator.partner.ui.device.detail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.prisator.partner.R;
import com.prisator.partner.testing.DialogDriver;
import com.prisator.partner.testing.StubBackend;
import com.prisator.partner.testing.UiDriver;
import com.prisator.partner.utils.ViewUtils;
import com.prisator.partner.ui.device.rate.ChangeRateActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceDetailActivityTest {

    @Before
    public void setUp() {
        StubBackend.connect();
        StubBackend.login(StubBackend.AGENT);
    }

    /**
     * Only the four parameters vary; userId, status, bindTime and rate are fixed for every device
     * opened here.
     */
    private static DeviceDetailActivity open(String physn, String actType, String type, int bindStatus) {
        return Robolectric.buildActivity(DeviceDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                DeviceDetailActivity.class).putExtra("physn", physn).putExtra("userId", "10001").putExtra("status", "1")
                .putExtra("actType", actType).putExtra("type", type).putExtra("bindStatus", bindStatus)
                .putExtra("bindTime", 0L).putExtra("rate", "0.60")).setup().get();
    }

    private static String text(DeviceDetailActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** An own POS terminal with its rates and merchant; an unbound one can have its rate edited. */
    @Test
    public void showsDevice() {
        DeviceDetailActivity a = open("JLP00000001", "mypos", "7", 1);
        // It waits on both fields: the debit rate ending in % and the merchant name containing
        // 便利店. The assertions below would otherwise read texts that are not yet filled.
        StubBackend.waitUntil(() -> text(a, R.id.tv_debit_card_rate).endsWith("%") && text(a, R.id.tv_business_name).contains("便利店"));
        assertEquals("设备号:JLP00000001", text(a, R.id.tv_device_no));
        assertEquals("设备状态:正常", text(a, R.id.tv_device_state));
        assertEquals("借记卡费率:0.55%", text(a, R.id.tv_debit_card_rate));
        assertEquals("借记卡封顶:20.00元", text(a, R.id.tv_debit_card_caps));
        assertEquals("商户名称:张记便利店", text(a, R.id.tv_business_name));
        // A bound POS terminal (bindStatus 1) hides the rate-edit button.
        assertEquals(View.GONE, a.findViewById(R.id.tv_compile).getVisibility());

        // With bindStatus 2 the merchant block is hidden, and the wait includes that. The rate
        // edit is offered instead.
        DeviceDetailActivity free = open("JLP00000009", "mypos", "7", 2);
        StubBackend.waitUntil(() -> text(free, R.id.tv_debit_card_rate).endsWith("%")
                && free.findViewById(R.id.ll_business_info).getVisibility() == View.GONE);
        UiDriver.click(free.findViewById(R.id.tv_compile));
        Intent edit = shadowOf(free).getNextStartedActivity();
        assertEquals(ChangeRateActivity.class.getName(), edit.getComponent().getClassName());
        // The editor gets the device's four rate values joined by commas, in the order the detail
        // screen sends them.
        assertEquals("0.50,18,0.52,0.30", edit.getStringExtra("rateData"));
        assertEquals("mypos", edit.getStringExtra("actType"));
    }

    /** A bound MPOS terminal (its rate editable) can be unbound after confirming; the button then goes. */
    @Test
    public void unbindsDevice() {
        DeviceDetailActivity a = open("JLM00000004", "mympos", "1", 1);
        StubBackend.waitUntil(() -> a.findViewById(R.id.tv_unbound).getVisibility() == View.VISIBLE);
        assertEquals("费率:0.60%", text(a, R.id.tv_service_charge));
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_compile).getVisibility());
        // The unbind tap opens a TimingDialogFragment. DialogDriver waits for it to show before
        // reading its message.
        UiDriver.click(a.findViewById(R.id.tv_unbound));
        assertEquals("确认解绑？", DialogDriver.message(a));
        ViewUtils.isFastClick(); // the guard may hold a tap time of an earlier test
        DialogDriver.answer(a, true);
        // The button disappears only after the unbind answer arrives, so the test waits for it.
        StubBackend.waitUntil(() -> a.findViewById(R.id.tv_unbound).getVisibility() == View.GONE);
        // It locks the store because the server's threads may be writing to it. An empty
        // merchantNo shows the device was unbound on the server side.
        synchronized (StubBackend.server().store()) {
            assertEquals("", StubBackend.server().store().devices.get("JLM00000004").get("merchantNo").getAsString());
        }
    }
}
