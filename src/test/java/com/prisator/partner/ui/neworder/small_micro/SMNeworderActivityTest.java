/*
 * Drives the small/micro merchant form in Robolectric against the stub backend: rate step, then ID
 * and shop step, then payee step. `setUp` only logs in and opens the form; `chooseRates` is
 * separate so the refusal test can try the rate step empty first. The first test fills every step
 * and checks the one saved registration. The second test checks that each step, and jumping ahead
 * by the gathering tab, are refused with a toast until the earlier step is complete, and that the
 * micro submit call is never sent.
 */
package com.prisator.partner.ui.neworder.small_micro;

import static com.prisator.partner.ui.neworder.EntryTesting.choose;
import static com.prisator.partner.ui.neworder.EntryTesting.field;
import static com.prisator.partner.ui.neworder.EntryTesting.pick;
import static com.prisator.partner.ui.neworder.EntryTesting.tap;
import static com.prisator.partner.ui.neworder.EntryTesting.text;
import static com.prisator.partner.ui.neworder.EntryTesting.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.prisator.partner.R;
import com.prisator.partner.stub.Store;
import com.prisator.partner.testing.StubBackend;
import com.prisator.partner.ui.neworder.EntryTesting;
import com.prisator.partner.ui.neworder.SubmitSuccessAcitvity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** A small/micro merchant is registered through the rate, identity and payee steps. */
@RunWith(RobolectricTestRunner.class)
public class SMNeworderActivityTest {

    private Store store;
    private SMNeworderActivity activity;

    @Before
    public void setUp() {
        // Same preparation as the legal-person form, but the rate step is left untouched here.
        EntryTesting.allowTaps();
        store = StubBackend.connect().store();
        StubBackend.login(StubBackend.AGENT);
        activity = Robolectric.buildActivity(SMNeworderActivity.class,
                new Intent().putExtra("entrance", "0")).setup().get();
        EntryTesting.idle();
    }

    /**
     * Picks option index 0 in all seven rate pickers and leaves the rate step; the legal-person
     * test picks index 1 instead.
     */
    private void chooseRates() {
        int[] fields = {R.id.debit_card_rate_set, R.id.debit_card_caps_set, R.id.credit_card_rate_set,
                R.id.scan_code_rate_set, R.id.service_charge_rate_set, R.id.cashout_rate_set, R.id.cloud_flash_pay_rate_set};
        for (int id : fields) {
            pick(activity.rateFragment, id, 0);
        }
        tap(activity.rateFragment, R.id.tv_next);
    }

    @Test
    public void registersASmallMicroMerchant() {
        chooseRates();

        tap(activity.idInfoFragment, R.id.iv_portrait);
        choose(activity.idInfoFragment, true);
        EntryTesting.scanIdCard(activity, true, "张伟", "110101199003070001", null);
        // The front scan counts as uploaded only once the fragment's `frontUrl` field is set; the
        // back scan below waits on `backUrl` the same way.
        StubBackend.waitUntil(() -> !TextUtils.isEmpty(field(activity.idInfoFragment, "frontUrl")));
        tap(activity.idInfoFragment, R.id.iv_national_emblem);
        choose(activity.idInfoFragment, true);
        // Only the validity range is given for the back; its end date becomes the expiry date.
        EntryTesting.scanIdCard(activity, false, null, null, "2015.03.01-2035.03.01");
        StubBackend.waitUntil(() -> !TextUtils.isEmpty(field(activity.idInfoFragment, "backUrl")));
        tap(activity.idInfoFragment, R.id.tv_industry);
        EntryTesting.answerIndustry(activity, "超市", "5411");
        tap(activity.idInfoFragment, R.id.tv_installed_in);
        EntryTesting.answerRegion(activity);
        type(activity.idInfoFragment, R.id.ed_shop_name, "张伟便利店");
        type(activity.idInfoFragment, R.id.ed_detailed_address, "世纪大道1号");
        // The end of "2015.03.01-2035.03.01" is shown as "2035-03-01" and is saved later as
        // `certExpireDate`.
        assertEquals("2035-03-01", text(activity.idInfoFragment, R.id.tv_expiry_date));
        tap(activity.idInfoFragment, R.id.tv_next);

        // The payee name is carried from the name scanned on the ID front.
        assertEquals("张伟", text(activity.gatheringFragment, R.id.tv_account_name));
        type(activity.gatheringFragment, R.id.ed_bank_card_number, "6222020200112345678");
        tap(activity.gatheringFragment, R.id.tv_opening_bank);
        EntryTesting.pickBank(activity, 0);
        type(activity.gatheringFragment, R.id.ed_phone_number, "13700000099");
        // Salesman option index 1 is the clerk whose name is asserted on the saved record.
        pick(activity.gatheringFragment, R.id.tv_salesman, 1);
        tap(activity.gatheringFragment, R.id.tv_submit);

        StubBackend.waitUntil(activity::isFinishing);
        assertEquals(SubmitSuccessAcitvity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        List<JsonObject> mine = store.table("registrations", "autoId").where("merName", "张伟便利店");
        assertEquals(1, mine.size());
        JsonObject reg = mine.get(0);
        // This form saves `netType` "3", while the legal-person form saves "1".
        assertEquals("3", reg.get("netType").getAsString());
        assertEquals("0", reg.get("status").getAsString());
        assertEquals("2", reg.get("auditStatus").getAsString());
        assertEquals("110101199003070001", reg.get("certNo").getAsString());
        assertEquals("2035-03-01", reg.get("certExpireDate").getAsString());
        assertEquals("5411", reg.get("mccCode").getAsString());
        // The area code comes from the region answered on the ID step.
        assertEquals("310115", reg.get("areaCode").getAsString());
        assertEquals("周杰", reg.get("clerkName").getAsString());
        assertEquals("102290040012", reg.get("unionBankNo").getAsString());
        // Only the two ID card images are uploaded in this flow, so `picList` holds 2 entries.
        assertEquals(2, reg.getAsJsonArray("picList").size());
    }

    @Test
    public void incompleteStepsAreRefusedAndNothingIsSent() {
        // With no rate chosen, the first empty picker is named in the refusal.
        tap(activity.rateFragment, R.id.tv_next);
        assertEquals("请选择借记卡费率套餐", ShadowToast.getTextOfLatestToast());
        // The gathering tab is clicked directly to try skipping ahead, and the UI is idled so its
        // toast appears.
        activity.findViewById(R.id.tv_gathering_info).performClick();
        EntryTesting.idle();
        assertEquals("请先设置费率", ShadowToast.getTextOfLatestToast());

        chooseRates();
        // Rates are set now, so the refusal moves to the ID step; jumping to the gathering tab
        // gives the same message.
        tap(activity.idInfoFragment, R.id.tv_next);
        assertEquals("请检查身份资料是否填写完整", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.tv_gathering_info).performClick();
        EntryTesting.idle();
        assertEquals("请检查身份资料是否填写完整", ShadowToast.getTextOfLatestToast());

        tap(activity.gatheringFragment, R.id.tv_submit);
        assertEquals("请检查收款资料是否填写完整", ShadowToast.getTextOfLatestToast());
        // With every step refused, no parameters were ever recorded for `filialeInMicro`.
        assertNull(StubBackend.server().lastParam("filialeInMicro"));
    }
}
