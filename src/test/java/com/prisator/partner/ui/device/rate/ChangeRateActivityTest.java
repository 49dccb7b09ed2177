/*
 * Tests the rate change screen in the two modes chosen by the "activtiy_type" extra. In "pos" mode
 * it changes a merchant's rates, keyed by "mno". In "device" mode it changes a single terminal,
 * keyed by "physn". Each test opens the activity with extras, picks options in a choice dialog and
 * confirms through a second dialog. It then checks the request the stub server recorded and the
 * stub store entry it changed. The helpers fix the order: tap a row before picking, and tap
 * confirm before answering.
 */
package com.prisator.partner.ui.device.rate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.prisator.partner.R;
import com.prisator.partner.testing.DialogDriver;
import com.prisator.partner.testing.StubBackend;
import com.prisator.partner.testing.UiDriver;
import com.prisator.partner.utils.ViewUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChangeRateActivityTest {

    @Before
    public void setUp() {
        StubBackend.connect();
        StubBackend.login(StubBackend.AGENT);
    }

    /**
     * setClass points the given intent at the activity, and setup() takes it through create, start
     * and resume before returning.
     */
    private static ChangeRateActivity open(Intent extras) {
        return Robolectric.buildActivity(ChangeRateActivity.class,
                extras.setClass(RuntimeEnvironment.getApplication(), ChangeRateActivity.class)).setup().get();
    }

    private static String text(ChangeRateActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Tapping the row opens a choice dialog, and index is the zero-based position picked in it.
     */
    private static void pick(ChangeRateActivity a, int row, int index) {
        UiDriver.click(a.findViewById(row));
        DialogDriver.pick(index);
    }

    /**
     * The answer must come after the click, because the click is what opens the confirmation
     * dialog.
     */
    private static void confirm(ChangeRateActivity a) {
        UiDriver.click(a.findViewById(R.id.tv_comfirm));
        ViewUtils.isFastClick(); // the guard may hold a tap time of an earlier test
        DialogDriver.answer(a, true);
    }

    /** The merchant's rates come preselected; each package must be chosen before the change is sent. */
    @Test
    public void changesMerchantRates() {
        // In the rateData list, 0.55 becomes the debit rate, 20 the debit cap shown as "20.00元",
        // and 0.38 the scan rate.
        ChangeRateActivity a = open(new Intent().putExtra("activtiy_type", "pos").putExtra("mno", "898310000000001")
                .putExtra("rateData", "0.55,20,0.60,0.38").putExtra("rateCode", "S0"));
        // The preselected rates appear only once the screen has settled, so every read waits on
        // the first one.
        StubBackend.waitUntil(() -> !text(a, R.id.tv_debit_card_rate).isEmpty());
        assertEquals("借记卡B— 0.55%", text(a, R.id.tv_debit_card_rate));
        assertEquals("封顶B— 20.00元", text(a, R.id.tv_debit_card_caps));
        assertEquals("扫码B— 0.38%", text(a, R.id.tv_scan_code_rate));

        // Confirming with nothing picked is refused by a toast. The withdrawal package is checked
        // before the cloud pay package, so once the first is picked the toast names the second.
        UiDriver.click(a.findViewById(R.id.tv_comfirm));
        assertEquals("请选择提现套餐", ShadowToast.getTextOfLatestToast());
        pick(a, R.id.tv_withdrawal_fee, 1);
        UiDriver.click(a.findViewById(R.id.tv_comfirm));
        assertEquals("请选择云闪付套餐", ShadowToast.getTextOfLatestToast());
        // Neither refused attempt reached the server, so no merchant rate request is recorded.
        assertNull(StubBackend.server().lastParam("modifyFeeRateByMerRpc"));

        pick(a, R.id.tv_cloud_flash_pay, 0);
        pick(a, R.id.tv_credit_card_rate, 2);
        confirm(a);
        StubBackend.waitUntil(a::isFinishing);
        // The whole set of rate codes travels in one "rate" parameter. The expected string pins
        // the codes that follow from the preselected rates plus the three picks.
        assertEquals("102,202,303,402,602,701", StubBackend.server().lastParam("modifyFeeRateByMerRpc").get("rate").getAsString());
        // The store is read under its own monitor, the same lock the tests take when they write to
        // it.
        synchronized (StubBackend.server().store()) {
            JsonObject fee = StubBackend.server().store().merchants.get("898310000000001").getAsJsonObject("fee");
            assertEquals("0.63", fee.getAsJsonObject("02").get("rate").getAsString());
        }
    }

    /** An MPOS terminal of the agent's own gets one of the three rates; it is sent and returned. */
    @Test
    public void changesTerminalRate() {
        // Without rateData no rate is preselected, so confirm is refused before any request.
        ChangeRateActivity empty = open(new Intent().putExtra("activtiy_type", "device").putExtra("actType", "mympos")
                .putExtra("physn", "JLM00000004").putExtra("physnType", "1"));
        UiDriver.click(empty.findViewById(R.id.tv_comfirm));
        assertEquals("请选择费率", ShadowToast.getTextOfLatestToast());

        ChangeRateActivity a = open(new Intent().putExtra("activtiy_type", "device").putExtra("actType", "mympos")
                .putExtra("physn", "JLM00000004").putExtra("physnType", "1").putExtra("rateData", "0.60"));
        assertEquals("0.60%", text(a, R.id.tv_rate));
        // With "0.60" preselected, index 1 in the dialog gives 0.65. That value is then checked in
        // the result intent and in the store's device entry.
        pick(a, R.id.tv_rate, 1);
        confirm(a);
        StubBackend.waitUntil(a::isFinishing);
        // A terminal change finishes with result code 0x1002 and hands the new rate back as the
        // "rate" extra.
        assertEquals(0x1002, shadowOf(a).getResultCode());
        assertEquals("0.65", shadowOf(a).getResultIntent().getStringExtra("rate"));
        // The physnType extra is passed through into the terminal rate request.
        assertTrue(StubBackend.server().lastParam("modifyFeeRateRpc").toString().contains("\"physnType\":\"1\""));
        synchronized (StubBackend.server().store()) {
            assertEquals("0.65", StubBackend.server().store().devices.get("JLM00000004").get("rate").getAsString());
        }
    }
}
