/*
 * Tests adding a new partner. setUp passes two packages, tax point "6", withdraw "1" and an empty
 * inviter, then fill() types the five form fields and submits. Invalid or empty fields are refused
 * by toasts before any agentAdd request. A valid form creates the partner in the StubBackend store
 * as a pending application, and a phone number already registered gets the server's message.
 */
package com.prisator.partner.ui.partner.info;

import static com.prisator.partner.testing.UiDriver.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.prisator.partner.R;
import com.prisator.partner.bean.ProfitConfigBean;
import com.prisator.partner.testing.DialogDriver;
import com.prisator.partner.testing.StubBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class PartnerInfoActivityTest {

    private PartnerInfoActivity activity;

    @Before
    public void setUp() {
        StubBackend.connect();
        StubBackend.login(StubBackend.AGENT);
        ArrayList<ProfitConfigBean.RowsBean> packages = new ArrayList<>();
        packages.add(DialogDriver.packageRow("1"));
        packages.add(DialogDriver.packageRow("3"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PartnerInfoActivity.class)
                .putParcelableArrayListExtra("addedPackageList", packages).putExtra("point", "6")
                .putExtra("withdraw", "1").putExtra("inviter", "");
        activity = Robolectric.buildActivity(PartnerInfoActivity.class, intent).setup().get();
    }

    /**
     * Every call overwrites all five fields, so each case in a test checks exactly one field, and
     * nothing is left over from the previous case.
     */
    private void fill(String phone, String nickname, String name, String card, String id) {
        ((EditText) activity.findViewById(R.id.ed_phone_number)).setText(phone);
        ((EditText) activity.findViewById(R.id.ed_nickname)).setText(nickname);
        ((EditText) activity.findViewById(R.id.ed_name)).setText(name);
        ((EditText) activity.findViewById(R.id.ed_bank_card_number)).setText(card);
        ((EditText) activity.findViewById(R.id.ed_id_number)).setText(id);
        click(activity.findViewById(R.id.tv_submit));
    }

    @Test
    public void addsThePartnerAsAnApplication() {
        fill("13700009999", "小郑", "郑明", "6222020200112345678", "110101199001011234");
        // The success dialog must be answered before the screen sets result code 3 and finishes.
        assertEquals("添加成功！", DialogDriver.message(activity));
        DialogDriver.answer(activity, true);
        assertEquals(3, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());

        JsonObject agent = StubBackend.server().store().findLogin("13700009999");
        // Status 8 is the value ApplyForDetailActivityTest opens as pending, so an added partner
        // starts as an application to be audited.
        assertEquals(8, agent.get("status").getAsInt());
        assertEquals("10001", agent.get("parentId").getAsString());
        assertEquals(6, agent.get("taxPoint").getAsInt());
        // Keys follow the order of the packages passed in: packageRow("1") first, then
        // packageRow("3"). The full JSON text is compared, so reordering the list would fail this.
        assertEquals("{\"7\":1,\"1\":3}", agent.get("profitRuleConfigId").toString());
        // The rule is stored as one JSON string, and only a single rate entry from it is checked.
        assertTrue(agent.get("rule").getAsString().contains("\"1-18-1\":\"0.62\""));
    }

    @Test
    public void wrongOrEmptyFieldsAreRefusedWithoutARequest() {
        // The checks run in a fixed order, phone first. "1370000" is too short, so it fails before
        // the other fields are looked at. Each later case makes exactly one field empty.
        fill("1370000", "小郑", "郑明", "6222", "1101");
        assertEquals(activity.getString(R.string.informatoin_is_not_right), ShadowToast.getTextOfLatestToast());
        fill("13700009999", "", "郑明", "6222", "1101");
        assertEquals(activity.getString(R.string.nicknames_cannot_be_empty), ShadowToast.getTextOfLatestToast());
        fill("13700009999", "小郑", "", "6222", "1101");
        assertEquals(activity.getString(R.string.name_cannot_be_empty), ShadowToast.getTextOfLatestToast());
        fill("13700009999", "小郑", "郑明", "", "1101");
        assertEquals(activity.getString(R.string.bankcard_cannot_be_empty), ShadowToast.getTextOfLatestToast());
        fill("13700009999", "小郑", "郑明", "6222", "");
        assertEquals(activity.getString(R.string.idcard_cannot_be_empty), ShadowToast.getTextOfLatestToast());
        assertNull(StubBackend.server().lastParam("agentAdd"));

        // A well-formed but already registered number passes the checks on the device and is
        // refused by the server. Its message "该手机号已注册" arrives as a toast after the response.
        fill("13800000001", "小郑", "郑明", "6222", "1101");
        StubBackend.waitUntil(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
    }
}
