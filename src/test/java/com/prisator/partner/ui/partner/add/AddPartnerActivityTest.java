/*
 * Checks the add-partner screen: tax point, withdrawal setting, chosen profit package and inviter
 * account are passed on to the partner info or invitation screens. `addPackage` clicks the rules
 * item, checks that the package chooser starts with type "1", and sends back a package row as if
 * the chooser returned it. The refusal test covers a non-integer tax point, a tax point outside
 * 3-10, no package chosen, and deleting the only package through its confirm dialog.
 */
package com.prisator.partner.ui.partner.add;

import static com.prisator.partner.testing.UiDriver.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prisator.partner.R;
import com.prisator.partner.bean.ProfitConfigBean;
import com.prisator.partner.testing.DialogDriver;
import com.prisator.partner.testing.StubBackend;
import com.prisator.partner.ui.partner.fenlun.AddFenLunActivity;
import com.prisator.partner.ui.partner.info.PartnerInfoActivity;
import com.prisator.partner.ui.partner.share.ShareActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class AddPartnerActivityTest {

    /**
     * A fresh activity is built for each test after the agent has logged in.
     */
    private AddPartnerActivity activity;

    @Before
    public void setUp() {
        StubBackend.connect();
        StubBackend.login(StubBackend.AGENT);
        activity = Robolectric.buildActivity(AddPartnerActivity.class).setup().get();
    }

    private void addPackage(String configId) {
        click(activity.findViewById(R.id.tv_fenrun_rules));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddFenLunActivity.class.getName(), chooser.getComponent().getClassName());
        assertEquals("1", chooser.getStringExtra("type"));
        // Delivers the chooser result with result code 2 and the package row as `rowsBean`, the
        // way the screen expects to receive it.
        shadowOf(activity).receiveResult(chooser, 2, new Intent().putExtra("rowsBean", DialogDriver.packageRow(configId)));
    }

    @Test
    public void settingsAndPackageGoOnToPartnerInfoOrInvitation() {
        ((EditText) activity.findViewById(R.id.ed_invoice_tax_point)).setText("6");
        addPackage("1");
        // Adding a second package still leaves one child in the container, and the package passed
        // on below is config "2"'s.
        addPackage("2");
        LinearLayout added = activity.findViewById(R.id.ll_added_package);
        assertEquals(1, added.getChildCount());
        click(activity.findViewById(R.id.tv_setting_cash_out));
        // Withdrawal option index 1 shows "不允许提现" and is passed on as withdraw "0".
        DialogDriver.pick(1);
        assertEquals("不允许提现", ((TextView) activity.findViewById(R.id.tv_setting_cash_out)).getText().toString());
        ((EditText) activity.findViewById(R.id.ed_account_number)).setText("13800000001");

        click(activity.findViewById(R.id.tv_next));
        Intent info = shadowOf(activity).getNextStartedActivity();
        assertEquals(PartnerInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals("6", info.getStringExtra("point"));
        assertEquals("0", info.getStringExtra("withdraw"));
        assertEquals("13800000001", info.getStringExtra("inviter"));
        ArrayList<ProfitConfigBean.RowsBean> packages = info.getParcelableArrayListExtra("addedPackageList");
        assertEquals("优惠套餐", packages.get(0).getName());

        // The invitation button starts the share screen with the same withdraw value.
        click(activity.findViewById(R.id.tv_reg));
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("0", share.getStringExtra("withdraw"));
        // When the partner info screen returns result code 3, this screen finishes.
        shadowOf(activity).receiveResult(info, 3, null);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void wrongTaxPointOrNoPackageIsRefused() {
        EditText point = activity.findViewById(R.id.ed_invoice_tax_point);
        // "6a" is not an integer, so the tax point is refused before its range is checked.
        point.setText("6a");
        click(activity.findViewById(R.id.tv_next));
        assertEquals("请输入整数", ShadowToast.getTextOfLatestToast());
        point.setText("2");
        // "2" is below the 3-10 range, and the invitation button refuses it too, so both buttons
        // validate the tax point.
        click(activity.findViewById(R.id.tv_reg));
        assertEquals("范围必须为3-10", ShadowToast.getTextOfLatestToast());
        point.setText("6");
        click(activity.findViewById(R.id.tv_next));
        assertEquals("请选择分润套餐", ShadowToast.getTextOfLatestToast());

        addPackage("1");
        LinearLayout added = activity.findViewById(R.id.ll_added_package);
        // Tapping an added package's row asks to delete it, naming the package in the dialog.
        click(added.getChildAt(0).findViewById(R.id.tv_key_value));
        assertEquals("删除分润套餐：标准套餐？", DialogDriver.message(activity));
        DialogDriver.answer(activity, true);
        // Deleting the only package hides the container, and both buttons then refuse again for
        // lack of a package.
        assertEquals(View.GONE, added.getVisibility());
        click(activity.findViewById(R.id.tv_reg));
        assertEquals("请选择分润套餐", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
