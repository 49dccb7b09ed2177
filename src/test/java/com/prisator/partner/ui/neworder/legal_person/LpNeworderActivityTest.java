/*
 * Drives the legal-person merchant form in Robolectric against the stub backend, with each test
 * starting on the company step. `setUp` logs in as the agent, opens the activity with entrance
 * "0", fills every rate picker and moves past the rate step. The first test walks the company,
 * legal-person and account steps with their photo uploads and ID scans. It then checks the single
 * registration record that the stub store saved. The second test checks that each step refuses
 * incomplete input with its own toast and that no step-one request reaches the server.
 */
package com.prisator.partner.ui.neworder.legal_person;

import static com.prisator.partner.ui.neworder.EntryTesting.choose;
import static com.prisator.partner.ui.neworder.EntryTesting.field;
import static com.prisator.partner.ui.neworder.EntryTesting.pick;
import static com.prisator.partner.ui.neworder.EntryTesting.tap;
import static com.prisator.partner.ui.neworder.EntryTesting.text;
import static com.prisator.partner.ui.neworder.EntryTesting.type;
import static com.prisator.partner.ui.neworder.EntryTesting.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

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

/** A business-licence merchant is registered in three calls: basic info, shop photos, account. */
@RunWith(RobolectricTestRunner.class)
public class LpNeworderActivityTest {

    /**
     * Stub store shared with the backend; the success test reads the saved registration from it
     * after submission.
     */
    private Store store;
    private LpNeworderActivity activity;

    @Before
    public void setUp() {
        EntryTesting.allowTaps();
        store = StubBackend.connect().store();
        StubBackend.login(StubBackend.AGENT);
        // The "entrance" extra "0" is the value this test opens the form with; `setup()` runs the
        // activity through create, start and resume before the fields are touched.
        activity = Robolectric.buildActivity(LpNeworderActivity.class, new Intent().putExtra("entrance", "0")).setup().get();
        EntryTesting.idle();
        // All seven rate pickers must hold a choice before the rate step's next button lets the
        // form move on, so each one gets option index 1.
        int[] fields = {R.id.debit_card_rate_set, R.id.debit_card_caps_set, R.id.credit_card_rate_set,
                R.id.scan_code_rate_set, R.id.service_charge_rate_set, R.id.cashout_rate_set, R.id.cloud_flash_pay_rate_set};
        for (int id : fields) {
            pick(activity.rateFragment, id, 1);
        }
        // Leaves the rate step here so both tests begin on the company info step.
        tap(activity.rateFragment, R.id.tv_next);
    }

    /** Types a licence number and leaves the field, which looks the licence up. */
    private void enterLicence(String number) {
        type(activity.companyInfoFragment, R.id.ed_business_license_reg_num, number);
        View field = view(activity.companyInfoFragment, R.id.ed_business_license_reg_num);
        // Typing alone does not move focus under Robolectric, so the focus listener is invoked
        // directly with hasFocus=false to trigger the lookup.
        field.getOnFocusChangeListener().onFocusChange(field, false);
    }

    /**
     * Uploads one shop photo: tap the image, choose the first option in the source dialog, deliver
     * the file, then wait until the fragment's URL field named by `urlField` is filled, which
     * shows the upload returned.
     */
    private void photo(int imageId, String file, String urlField) {
        tap(activity.companyInfoFragment, imageId);
        choose(activity.companyInfoFragment, true);
        EntryTesting.takePhoto(activity, file);
        StubBackend.waitUntil(() -> !TextUtils.isEmpty(field(activity.companyInfoFragment, urlField)));
    }

    @Test
    public void registersABusinessLicenceMerchant() {
        tap(activity.companyInfoFragment, R.id.tv_industry);
        // Answers the industry picker with a name and the code "5411"; the company step needs an
        // industry before it can advance.
        EntryTesting.answerIndustry(activity, "超市", "5411");
        enterLicence("91310115MA1H7XKQ2B");
        // The company name and address come from the licence lookup, not from typing, so the test
        // waits for the name before checking the address.
        StubBackend.waitUntil(() -> "上海示例餐饮管理有限公司".equals(text(activity.companyInfoFragment, R.id.ed_company_name)));
        assertEquals("上海市浦东新区世纪大道200号", text(activity.companyInfoFragment, R.id.ed_detailed_address));
        tap(activity.companyInfoFragment, R.id.tv_installed_in);
        EntryTesting.answerRegion(activity);
        // Three uploads here, one more ID photo on each side below and one licence image on the
        // account step give the six pictures asserted at the end.
        photo(R.id.iv_business_license, "gsyyzz.jpg", "businessLicenseUrl");
        photo(R.id.iv_house, "shjymtz.jpg", "houseUrl");
        photo(R.id.iv_cash_register, "shjystcpz.jpg", "cashRegisterUrl");
        tap(activity.companyInfoFragment, R.id.tv_next);

        // Choosing a certificate type comes first; without it the portrait tap is refused, as the
        // second test shows.
        pick(activity.legalPersonInfoFragment, R.id.tv_legal_person_type, 0);
        tap(activity.legalPersonInfoFragment, R.id.iv_portrait);
        choose(activity.legalPersonInfoFragment, true);
        // Scans the front of the ID card and supplies the name and ID number; the back scan
        // further down supplies only the validity range.
        EntryTesting.scanIdCard(activity, true, "钱法人", "310101197707070033", null);
        StubBackend.waitUntil(() -> !TextUtils.isEmpty(field(activity.legalPersonInfoFragment, "frontImageUrl")));
        tap(activity.legalPersonInfoFragment, R.id.iv_national_emblem);
        choose(activity.legalPersonInfoFragment, true);
        EntryTesting.scanIdCard(activity, false, null, null, "2017.01.01-2037.01.01");
        StubBackend.waitUntil(() -> !TextUtils.isEmpty(field(activity.legalPersonInfoFragment, "backImageUrl")));
        tap(activity.legalPersonInfoFragment, R.id.tv_next);

        // The account step starts on the corporate account type and reuses the company name from
        // the licence lookup as the account name.
        assertEquals("对公账户", text(activity.gatheringInfoFragment, R.id.tv_account_type));
        assertEquals("上海示例餐饮管理有限公司", text(activity.gatheringInfoFragment, R.id.ed_company_name));
        type(activity.gatheringInfoFragment, R.id.ed_account, "31001234567890");
        tap(activity.gatheringInfoFragment, R.id.tv_installed_in);
        // Bank option index 2 is what yields the union bank number "105290036005" checked on the
        // saved record.
        EntryTesting.pickBank(activity, 2);
        type(activity.gatheringInfoFragment, R.id.ed_phone_number, "13700000077");
        tap(activity.gatheringInfoFragment, R.id.iv_business_license);
        choose(activity.gatheringInfoFragment, true);
        EntryTesting.takePhoto(activity, "trimimagepath.jpg");
        StubBackend.waitUntil(() -> !TextUtils.isEmpty(field(activity.gatheringInfoFragment, "imageUrl")));
        tap(activity.gatheringInfoFragment, R.id.tv_submit);

        // Submission finishes the form and starts the success screen, so waiting on `isFinishing`
        // confirms that the request completed.
        StubBackend.waitUntil(activity::isFinishing);
        assertEquals(SubmitSuccessAcitvity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Exactly one record matches the company name, which shows the three calls update one
        // registration rather than add a record each.
        List<JsonObject> mine = store.table("registrations", "autoId").where("merName", "上海示例餐饮管理有限公司");
        assertEquals(1, mine.size());
        JsonObject reg = mine.get(0);
        assertEquals("1", reg.get("netType").getAsString());
        assertEquals("2", reg.get("auditStatus").getAsString());
        assertEquals("91310115MA1H7XKQ2B", reg.get("licenseNo").getAsString());
        assertEquals("01", reg.get("certType").getAsString());
        assertEquals("钱法人", reg.get("certName").getAsString());
        assertEquals("1", reg.get("accountType").getAsString());
        assertEquals("上海示例餐饮管理有限公司", reg.get("accountName").getAsString());
        assertEquals("105290036005", reg.get("unionBankNo").getAsString());
        // 3 shop photos + 2 ID sides + 1 account licence image = 6 entries in `picList`.
        assertEquals(6, reg.getAsJsonArray("picList").size());
    }

    @Test
    public void unknownLicenceAndMissingCertificateTypeAreRefused() {
        // A licence number the stub does not know makes the lookup fail; the form shows a toast
        // and clears the number field.
        enterLicence("91000000XXXXXXXX0X");
        StubBackend.waitUntil(() -> "未查询到该营业执照的工商信息".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", text(activity.companyInfoFragment, R.id.ed_business_license_reg_num));
        tap(activity.companyInfoFragment, R.id.tv_next);
        // With the cleared licence and no other input, the company step refuses to advance.
        assertEquals("请检查公司资料是否填写完整", ShadowToast.getTextOfLatestToast());

        // The legal-person fragment is reached directly through its field, even though the form
        // never advanced to it.
        tap(activity.legalPersonInfoFragment, R.id.iv_portrait);
        assertEquals("请选择证件类型", ShadowToast.getTextOfLatestToast());
        tap(activity.legalPersonInfoFragment, R.id.tv_next);
        assertEquals("请检查法人资料是否填写完整", ShadowToast.getTextOfLatestToast());
        tap(activity.gatheringInfoFragment, R.id.tv_submit);
        assertEquals("请检查资料是否填写完整", ShadowToast.getTextOfLatestToast());
        // After every refusal, the server has no recorded parameters for the step-one call.
        assertNull(StubBackend.server().lastParam("filialeInStepOne"));
    }
}
