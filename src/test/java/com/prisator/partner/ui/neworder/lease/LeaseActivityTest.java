/*
 * Runs the lease-contract merchant entry through its four steps (rates, company data, lease data,
 * collection account) as a user would, using the EntryTesting helpers for taps, pickers, photos,
 * the ID-card scan and the bank picker. After each upload the tests wait for the fragment's URL
 * field to fill before going on, because uploads answer asynchronously. The outcome is checked in
 * the StubBackend store's registrations table, keyed by autoId, and in the last filialeInLease
 * parameters the server recorded. One test shows that each step refuses to move on while
 * incomplete, and another seeds a rejected order straight into the store and resumes it.
 */
package com.prisator.partner.ui.neworder.lease;

import static com.prisator.partner.ui.neworder.EntryTesting.choose;
import static com.prisator.partner.ui.neworder.EntryTesting.field;
import static com.prisator.partner.ui.neworder.EntryTesting.pick;
import static com.prisator.partner.ui.neworder.EntryTesting.tap;
import static com.prisator.partner.ui.neworder.EntryTesting.text;
import static com.prisator.partner.ui.neworder.EntryTesting.type;
import static com.prisator.partner.ui.neworder.EntryTesting.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.JsonArray;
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

/** Registers a lease-contract merchant; resumes a rejected one and submits it again. */
@RunWith(RobolectricTestRunner.class)
public class LeaseActivityTest {

    /**
     * The store of the current connection, which the tests read and change directly to check or
     * seed registrations.
     */
    private Store store;

    @Before
    public void setUp() {
        // Has to run before any activity is built, because the FileProvider roots and the camera
        // feature are read when the photo popup is used.
        EntryTesting.allowTaps();
        store = StubBackend.connect().store();
        StubBackend.login(StubBackend.AGENT);
    }

    /**
     * Idling the main looper after setup lets the posted work of the fragments run before the test
     * touches them.
     */
    private LeaseActivity open(Intent intent) {
        LeaseActivity activity = Robolectric.buildActivity(LeaseActivity.class, intent).setup().get();
        EntryTesting.idle();
        return activity;
    }

    /**
     * Chooses row 0 in each of the seven rate pickers and then taps next; each pick taps again
     * until the picker's list has arrived.
     */
    private void chooseRates(LeaseActivity activity) {
        int[] fields = {R.id.debit_card_rate_set, R.id.debit_card_caps_set, R.id.credit_card_rate_set,
                R.id.scan_code_rate_set, R.id.service_charge_rate_set, R.id.cashout_rate_set, R.id.cloud_flash_pay_rate_set};
        for (int id : fields) {
            pick(activity.rateFragment, id, 0);
        }
        tap(activity.rateFragment, R.id.tv_next);
    }

    @Test
    public void registersALeaseContractMerchant() {
        // Entrance 0 opens an empty new entry, with no autoId to resume.
        LeaseActivity activity = open(new Intent().putExtra("entrance", "0"));
        chooseRates(activity);

        tap(activity.merchantsFragment, R.id.tv_industry);
        EntryTesting.answerIndustry(activity, "餐厅", "5812");
        type(activity.merchantsFragment, R.id.ed_company_name, "悦来茶社");
        tap(activity.merchantsFragment, R.id.tv_installed_in);
        EntryTesting.answerRegion(activity);
        type(activity.merchantsFragment, R.id.ed_detailed_address, "世纪大道8号");
        tap(activity.merchantsFragment, R.id.iv_house);
        choose(activity.merchantsFragment, true);
        EntryTesting.takePhoto(activity, "shjymtz.jpg");
        // The upload answers asynchronously; the next photo must not be started until
        // houseImageUrl is set, or its result could land in the wrong field.
        StubBackend.waitUntil(() -> !TextUtils.isEmpty(field(activity.merchantsFragment, "houseImageUrl")));
        tap(activity.merchantsFragment, R.id.iv_cash_register);
        choose(activity.merchantsFragment, true);
        EntryTesting.takePhoto(activity, "shjystcpz.jpg");
        StubBackend.waitUntil(() -> !TextUtils.isEmpty(field(activity.merchantsFragment, "cashRegisterImageUrl")));
        tap(activity.merchantsFragment, R.id.tv_next);
        type(activity.leaseInfoFragment, R.id.ed_lessor_name, "王房东");
        type(activity.leaseInfoFragment, R.id.ed_lessor_id_num, "310101196501010011");
        tap(activity.leaseInfoFragment, R.id.iv_lease_contract);
        choose(activity.leaseInfoFragment, true);
        EntryTesting.takePhoto(activity, "zulinhetong1.jpg");
        StubBackend.waitUntil(() -> !TextUtils.isEmpty(field(activity.leaseInfoFragment, "contractUrl1")));
        // The second contract page comes from the album, a content URI with no file behind it, so
        // both the camera path and the album path are covered.
        tap(activity.leaseInfoFragment, R.id.iv_go_on);
        choose(activity.leaseInfoFragment, false);
        EntryTesting.pickFromAlbum(activity);
        StubBackend.waitUntil(() -> !TextUtils.isEmpty(field(activity.leaseInfoFragment, "contractUrl2")));
        tap(activity.leaseInfoFragment, R.id.iv_portrait);
        choose(activity.leaseInfoFragment, true);
        // The front side supplies the tenant's name and ID number; the back side supplies only the
        // validity range.
        EntryTesting.scanIdCard(activity, true, "李承租", "310101198805050022", null);
        StubBackend.waitUntil(() -> !TextUtils.isEmpty(field(activity.leaseInfoFragment, "frontImageUrl")));
        tap(activity.leaseInfoFragment, R.id.iv_national_emblem);
        choose(activity.leaseInfoFragment, true);
        EntryTesting.scanIdCard(activity, false, null, null, "2016.06.01-2036.06.01");
        StubBackend.waitUntil(() -> !TextUtils.isEmpty(field(activity.leaseInfoFragment, "backImageUrl")));
        tap(activity.leaseInfoFragment, R.id.tv_next);

        // The account holder name is filled in from the name read off the ID-card scan.
        assertEquals("李承租", text(activity.gatheringInfoFragment, R.id.ed_company_name));
        type(activity.gatheringInfoFragment, R.id.ed_account, "6214830200112233");
        tap(activity.gatheringInfoFragment, R.id.tv_installed_in);
        // Row 3 of the bank picker is the branch later asserted as unionBankName.
        EntryTesting.pickBank(activity, 3);
        type(activity.gatheringInfoFragment, R.id.ed_phone_number, "13700000088");
        tap(activity.gatheringInfoFragment, R.id.iv_business_license);
        choose(activity.gatheringInfoFragment, true);
        EntryTesting.takePhoto(activity, "czryhkzm.jpg");
        StubBackend.waitUntil(() -> !TextUtils.isEmpty(field(activity.gatheringInfoFragment, "uploadedImgId")));
        tap(activity.gatheringInfoFragment, R.id.tv_submit);

        // The activity finishes once the submission succeeds, and it then opens the success
        // screen.
        StubBackend.waitUntil(activity::isFinishing);
        assertEquals(SubmitSuccessAcitvity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Exactly one row with this merchant name shows the submission was stored once and not
        // repeated.
        List<JsonObject> mine = store.table("registrations", "autoId").where("merName", "悦来茶社");
        assertEquals(1, mine.size());
        JsonObject reg = mine.get(0);
        assertEquals("2", reg.get("netType").getAsString());
        assertEquals("2", reg.get("lessorType").getAsString());
        assertEquals("王房东", reg.get("lessorName").getAsString());
        assertEquals("310101196501010011", reg.get("lessorCertNo").getAsString());
        assertEquals("李承租", reg.get("certName").getAsString());
        // The back scan's range 2016.06.01-2036.06.01 is stored by its end date with dashes:
        // 2036-06-01.
        assertEquals("2036-06-01", reg.get("certExpireDate").getAsString());
        assertEquals("5812", reg.get("mccCode").getAsString());
        assertEquals("招商银行上海分行营业部", reg.get("unionBankName").getAsString());
        // Seven pictures: door front and cash register, two contract pages, the ID front and back,
        // and the bank card photo.
        assertEquals(7, reg.getAsJsonArray("picList").size());
    }

    @Test
    public void incompleteLeaseStepsAreRefused() {
        LeaseActivity activity = open(new Intent().putExtra("entrance", "0"));
        // Jumping to the company step before any rate is set is refused.
        activity.findViewById(R.id.tv_company_info).performClick();
        EntryTesting.idle();
        assertEquals("请先设置费率", ShadowToast.getTextOfLatestToast());
        chooseRates(activity);
        tap(activity.merchantsFragment, R.id.tv_next);
        assertEquals("请检查公司资料是否填写完整", ShadowToast.getTextOfLatestToast());
        tap(activity.leaseInfoFragment, R.id.tv_next);
        assertEquals("请检查租赁信息是否填写完整", ShadowToast.getTextOfLatestToast());
        tap(activity.gatheringInfoFragment, R.id.tv_submit);
        assertEquals("请检查资料是否填写完整", ShadowToast.getTextOfLatestToast());
        // A null last parameter means filialeInLease was never called during the whole test.
        assertNull(StubBackend.server().lastParam("filialeInLease"));
    }

    /** A lease order submitted earlier, which the back office then rejected. */
    private String rejectedOrder() {
        JsonObject p = new JsonObject();
        String[][] fields = {{"lessorType", "1"}, {"lessorCompanyName", "上海房产有限公司"}, {"lessorCertNo", "91310115MA1H7XKQ2B"},
                {"lessorName", "赵法人"}, {"certName", "李承租"}, {"certNo", "310101198805050022"},
                {"certExpireDate", "2036-06-01"}, {"provCode", "310000"}, {"cityCode", "310100"}, {"areaCode", "310115"},
                {"detAddress", "世纪大道8号"}, {"merchName", "悦来茶社"}, {"accountNo", "6214830200112233"},
                {"mobile", "13700000088"}, {"bankCode", "308"}, {"bankName", "招商银行"}, {"unionBankNo", "308290003158"},
                {"unionBankName", "招商银行上海分行营业部"}, {"mccCode", "5812"}, {"clerkId", "20001"},
                {"fee_1", "101"}, {"fee_2", "201"}, {"fee_3", "302"}, {"fee_4", "402"}, {"serviceFeeId", "502"},
                {"fee_6", "602"}, {"fee_7", "701"}};
        for (String[] f : fields) {
            p.addProperty(f[0], f[1]);
        }
        JsonArray pics = new JsonArray();
        for (String type : new String[]{"shjymtz", "shjystcpz", "czrsfzz", "czrsfzb", "zulinhetong1", "czryhkzm"}) {
            JsonObject pic = new JsonObject();
            pic.addProperty("picType", type);
            pic.addProperty("picPath", EntryTesting.uploadedImage());
            pics.add(pic);
        }
        p.add("picList", pics);
        // The command answers with the new row's autoId, which is then used to find the row in the
        // registrations table.
        String autoId = EntryTesting.invoke("filialeInLease", p).get("autoId").getAsString();
        JsonObject reg = store.table("registrations", "autoId").get(autoId);
        // Marks the row rejected (auditStatus 3) with a reason, which the resumed screen should
        // show in its audit-fail panel.
        reg.addProperty("auditStatus", "3");
        reg.addProperty("audit_info", "门头照不清晰");
        return autoId;
    }

    @Test
    public void resumesARejectedLeaseOrderAndSubmitsItAgain() {
        String autoId = rejectedOrder();
        // Counted before resubmitting, so the test can prove that resubmission updates the row and
        // does not add one.
        int orders = store.table("registrations", "autoId").size();
        // Entrance 2 with an autoId and ver 2 loads the saved order into all four fragments
        // instead of starting empty.
        LeaseActivity activity = open(new Intent().putExtra("entrance", "2").putExtra("autoId", autoId).putExtra("ver", "2"));

        // Fragments fill from the loaded order asynchronously; the region text and the last rate
        // field are waited on before the others are read.
        StubBackend.waitUntil(() -> text(activity.merchantsFragment, R.id.tv_installed_in).startsWith("上海市 上海市 浦东新区")
                && text(activity.rateFragment, R.id.cloud_flash_pay_rate_set).contains("0.38"));
        assertEquals("悦来茶社", text(activity.merchantsFragment, R.id.ed_company_name));
        assertEquals(View.VISIBLE, view(activity.merchantsFragment, R.id.ll_audit_fail).getVisibility());
        assertEquals("门头照不清晰", text(activity.merchantsFragment, R.id.tv_audit_fail));
        assertTrue(text(activity.rateFragment, R.id.debit_card_rate_set).contains("0.50"));
        assertTrue(text(activity.rateFragment, R.id.credit_card_rate_set).contains("0.60"));
        // lessorType 1 in the saved order is shown as 公司.
        assertEquals("公司", text(activity.leaseInfoFragment, R.id.tv_legal_person_type));
        assertEquals("上海房产有限公司", text(activity.leaseInfoFragment, R.id.ed_lessor_name));
        assertEquals("李承租", text(activity.leaseInfoFragment, R.id.ed_legal_person_name));
        assertEquals("6214830200112233", text(activity.gatheringInfoFragment, R.id.ed_account));
        assertEquals("招商银行上海分行营业部", text(activity.gatheringInfoFragment, R.id.tv_installed_in));

        // Only the industry is chosen again and the other steps are skipped over; the submit must
        // then reuse the loaded data and pictures.
        activity.findViewById(R.id.tv_company_info).performClick();
        EntryTesting.idle();
        tap(activity.merchantsFragment, R.id.tv_industry);
        EntryTesting.answerIndustry(activity, "餐厅", "5812");
        activity.findViewById(R.id.tv_gathering_info).performClick();
        EntryTesting.idle();
        tap(activity.gatheringInfoFragment, R.id.tv_submit);

        StubBackend.waitUntil(activity::isFinishing);
        // The resubmission carries the original autoId, so the server updates that order.
        assertEquals(autoId, StubBackend.server().lastParam("filialeInLease").get("autoId").getAsString());
        assertEquals(orders, store.table("registrations", "autoId").size());
        // After resubmission the row's status changes from the rejected 3 to 2.
        assertEquals("2", store.table("registrations", "autoId").get(autoId).get("auditStatus").getAsString());
    }
}
