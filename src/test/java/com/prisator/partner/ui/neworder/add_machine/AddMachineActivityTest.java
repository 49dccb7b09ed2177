/*
 * Drives the add-machine screen, opened for a POS merchant with province and city passed as
 * extras. The success test runs a QR scan, two dialog choices, a district pick and an address,
 * then checks the machine order and device binding recorded in the stub store. The other test
 * shows that an empty form, and a QR text that is not one of the store's short links, are both
 * refused before any query or bind request is sent. The whole class runs in native graphics mode.
 */
package com.prisator.partner.ui.neworder.add_machine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.prisator.partner.R;
import com.prisator.partner.bean.AreaBean;
import com.prisator.partner.testing.DialogDriver;
import com.prisator.partner.testing.QrScan;
import com.prisator.partner.testing.StubBackend;
import com.prisator.partner.testing.UiDriver;
import com.prisator.partner.ui.area.AreaActivity;
import com.prisator.partner.ui.neworder.pay.PaymentCodeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AddMachineActivityTest {

    private AddMachineActivity a;

    @Before
    public void setUp() {
        StubBackend.connect();
        StubBackend.login(StubBackend.AGENT);
        // The extras name the merchant and customer the machine is added to, and preset the
        // province and city codes and names.
        a = Robolectric.buildActivity(AddMachineActivity.class, new Intent(RuntimeEnvironment.getApplication(), AddMachineActivity.class)
                .putExtra("type", "pos").putExtra("customerId", "700001").putExtra("f42id", "500001")
                .putExtra("act", "PosMerchantDetailActivity").putExtra("provdesc", "上海市").putExtra("prov", "310000")
                .putExtra("citydesc", "上海市").putExtra("city", "310100")).setup().get();
    }

    private String text(int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Scan a short link, choose how the machine is provided and its fee, the district and address. */
    @Test
    public void addsMachine() {
        String link;
        synchronized (StubBackend.server().store()) {
            // Finds, under the store's lock, the short link whose target contains this device
            // serial, so the scan feeds a URL the backend knows.
            link = StubBackend.server().store().table("shortUrls", "url")
                    .where(l -> l.get("target").getAsString().contains("/JLP00000009/")).get(0).get("url").getAsString();
        }
        UiDriver.click(a.findViewById(R.id.tv_device_no));
        QrScan.answer(a, link);
        // The device-source row becomes visible only after the scanned machine has been looked up,
        // so its visibility marks the end of that query.
        StubBackend.waitUntil(() -> a.findViewById(R.id.ll_device_source).getVisibility() == View.VISIBLE);
        assertEquals("JLP00000009", text(R.id.tv_device_no));
        assertEquals("AC0009", StubBackend.server().lastParam("bindMachineQuery").get("md5").getAsString());

        UiDriver.click(a.findViewById(R.id.tv_device_source));
        // Row 0 is the purchase option, and its price of 299 later becomes the payment amount.
        DialogDriver.pick(0);
        assertEquals("购机(299元/台)", text(R.id.tv_device_source));
        UiDriver.click(a.findViewById(R.id.tv_service_charge_setting));
        // Row 1 of the fee list is 15 per machine per month.
        DialogDriver.pick(1);
        assertEquals("15元/台/月", text(R.id.tv_service_charge_setting));

        UiDriver.click(a.findViewById(R.id.tv_area_desc));
        // peek leaves the request in the queue, unlike getNextStartedActivity, and returns the
        // intent that the result must answer.
        Intent area = shadowOf(a).peekNextStartedActivityForResult().intent;
        assertEquals(AreaActivity.class.getName(), area.getComponent().getClassName());
        assertEquals("exception", area.getStringExtra("state"));
        // The picker answers with province, city and area, but only the area name is shown in the
        // district field.
        shadowOf(a).receiveResult(area, Activity.RESULT_OK, new Intent()
                .putExtra("provinceBean", new AreaBean.RowsBean("310000", "上海市"))
                .putExtra("cityBean", new AreaBean.RowsBean("310100", "上海市"))
                .putExtra("areaBean", new AreaBean.RowsBean("310104", "徐汇区")));
        assertEquals("徐汇区", text(R.id.tv_area_desc));
        ((EditText) a.findViewById(R.id.ed_detailed_address)).setText("漕溪北路8号");
        // With the machine, source, fee, district and address all set, this tap sends the add
        // request.
        UiDriver.click(a.findViewById(R.id.tv_add));

        // The screen finishes after success, so isFinishing signals that the toast and the next
        // start can be checked.
        StubBackend.waitUntil(a::isFinishing);
        assertEquals("加机成功", ShadowToast.getTextOfLatestToast());
        Intent pay = shadowOf(a).getNextStartedActivity();
        assertEquals(PaymentCodeActivity.class.getName(), pay.getComponent().getClassName());
        // The payment amount is the purchase price chosen from row 0, passed as the string "299".
        assertEquals("299", pay.getStringExtra("money"));
        synchronized (StubBackend.server().store()) {
            // The voucher id given to the payment screen is the key of the machine order the
            // backend created.
            JsonObject order = StubBackend.server().store().table("machineOrders", "voucherId").get(pay.getStringExtra("voucherId"));
            assertEquals("JLP00000009", order.get("termSn").getAsString());
            // The device record now holds a merchant number, which shows the bind reached the
            // device table.
            assertEquals("898310000000001", StubBackend.server().store().devices.get("JLP00000009").get("merchantNo").getAsString());
        }
    }

    /** Nothing is sent until the machine, district and address are there; a foreign code is refused. */
    @Test
    public void checksInput() {
        // An empty form is refused in the app with a toast.
        UiDriver.click(a.findViewById(R.id.tv_add));
        assertEquals("请检查资料是否填写完整", ShadowToast.getTextOfLatestToast());
        UiDriver.click(a.findViewById(R.id.tv_device_no));
        // A URL that is not one of the store's short links is refused, and the device field keeps
        // its prompt text.
        QrScan.answer(a, "https://example.com/x");
        assertEquals("二维码有误", ShadowToast.getTextOfLatestToast());
        assertEquals("扫一扫", text(R.id.tv_device_no));
        // Neither request was sent, so both refusals happened in the app.
        assertNull(StubBackend.server().lastParam("merRegBindMachine"));
        assertNull(StubBackend.server().lastParam("bindMachineQuery"));
    }
}
