/*
 * Opens the POS merchant detail for a known merchant, and setUp waits until its one machine row
 * and the current fee rate request have arrived. One test checks the info and rates shown, plus
 * the intents started to change rates and to add a machine. The other replaces the machine through
 * the scanner: first with an unusable code, then with a valid one confirmed in a popup.
 */
package com.prisator.partner.ui.merchant.pos.detail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.prisator.partner.R;
import com.prisator.partner.testing.QrScan;
import com.prisator.partner.testing.StubBackend;
import com.prisator.partner.testing.UiDriver;
import com.prisator.partner.ui.device.rate.ChangeRateActivity;
import com.prisator.partner.ui.neworder.add_machine.AddMachineActivity;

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
public class PosMerchantDetailActivityTest {

    private PosMerchantDetailActivity a;

    @Before
    public void setUp() {
        StubBackend.connect();
        StubBackend.login(StubBackend.AGENT);
        a = Robolectric.buildActivity(PosMerchantDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                PosMerchantDetailActivity.class).putExtra("cid", "700001").putExtra("mno", "898310000000001")
                .putExtra("userid", "10001").putExtra("allamount", 1234500.0).putExtra("monthamount", 6700.0)).setup().get();
        // The device list and the fee rate query load separately, and the tests read rates and
        // rows without waiting again, so both must be in before setUp returns.
        StubBackend.waitUntil(() -> ((LinearLayout) a.findViewById(R.id.ll_device_list)).getChildCount() == 1
                && StubBackend.server().lastParam("queryNowFeeRateByMerRpc") != null);
    }

    private String text(int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Each machine is a child view of the device list layout, in list order.
     */
    private View device(int i) {
        return ((LinearLayout) a.findViewById(R.id.ll_device_list)).getChildAt(i);
    }

    /** Info, rates and machines; the own merchant's rates can be changed, a machine added. */
    @Test
    public void showsMerchantDetail() {
        assertEquals("张记便利店", ((TextView) a.findViewById(R.id.title)).getText().toString());
        assertEquals("商户编号:898310000000001", text(R.id.tv_business_no));
        assertEquals("进件类型:小微商户", text(R.id.tv_net_type));
        assertEquals("借记卡费率:0.55%", text(R.id.tv_debit_card_rate));
        assertEquals("借记卡封顶:20元", text(R.id.tv_debit_card_caps));
        assertEquals("机身号:JLP00000001", ((TextView) device(0).findViewById(R.id.tv_fuselage_no)).getText().toString());

        UiDriver.click(a.findViewById(R.id.tv_amend));
        Intent rate = shadowOf(a).getNextStartedActivity();
        assertEquals(ChangeRateActivity.class.getName(), rate.getComponent().getClassName());
        // rateData joins the rates as comma-separated text; its first two values, 0.55 and 20, are
        // the debit rate and cap shown above.
        assertEquals("0.55,20,0.60,0.38", rate.getStringExtra("rateData"));
        assertEquals("S0", rate.getStringExtra("rateCode"));

        UiDriver.click(a.findViewById(R.id.tv_right));
        Intent add = shadowOf(a).getNextStartedActivity();
        assertEquals(AddMachineActivity.class.getName(), add.getComponent().getClassName());
        // Adding a machine passes the f42id and the city code as separate string extras.
        assertEquals("500001", add.getStringExtra("f42id"));
        assertEquals("310100", add.getStringExtra("city"));
    }

    /** Scanning the new machine's code and confirming swaps it in; an unknown code is refused. */
    @Test
    public void replacesMachineByScanning() {
        UiDriver.click(device(0).findViewById(R.id.tv_replacement));
        // A scanned text that is not a machine code is refused with a toast; the second attempt
        // below still shows the old machine.
        QrScan.answer(a, "hello");
        assertEquals("二维码有误", ShadowToast.getTextOfLatestToast());

        UiDriver.click(device(0).findViewById(R.id.tv_replacement));
        // The code's sn parameter names the new machine, and its ac parameter, 8F3A, is later sent
        // to the backend.
        QrScan.answer(a, "https://t.merchant-terminal.example/radio/?sn=JLP00000010&ac=8F3A");
        // Nothing is swapped until the popup that pairs the new and old machine numbers is
        // confirmed.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("新机具:JLP00000010", ((TextView) popup.getContentView().findViewById(R.id.tv_new_equipment)).getText().toString());
        assertEquals("旧机具:JLP00000001", ((TextView) popup.getContentView().findViewById(R.id.tv_old_equipment)).getText().toString());
        UiDriver.click(popup.getContentView().findViewById(R.id.tv_confirm));

        // The device row refreshes only after the swap, and only the end of its text, the machine
        // number, is compared.
        StubBackend.waitUntil(() -> ((TextView) device(0).findViewById(R.id.tv_fuselage_no)).getText().toString().endsWith("JLP00000010"));
        // changePhysnRpc carries the code's ac value under the md5 key.
        assertEquals("8F3A", StubBackend.server().lastParam("changePhysnRpc").get("md5").getAsString());
        synchronized (StubBackend.server().store()) {
            // The old machine is released: its merchantNo in the store is cleared to an empty
            // string.
            assertEquals("", StubBackend.server().store().devices.get("JLP00000001").get("merchantNo").getAsString());
        }
    }
}
