/*
 * Tests the partner settings editor, whose RecyclerView holds a header row (tax point, withdraw
 * setting), one row per package, and a last row with the complete button. setUp starts it with tax
 * point 6, withdrawal allowed and two package rows. The tests edit these, press complete through
 * complete(), and then read what the StubBackend store saved for partner 10002. Invalid tax points
 * must be stopped on the device without any agentEdit request.
 */
package com.prisator.partner.ui.partner.change;

import static com.prisator.partner.testing.UiDriver.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.prisator.partner.R;
import com.prisator.partner.bean.ProfitConfigBean;
import com.prisator.partner.testing.DialogDriver;
import com.prisator.partner.testing.StubBackend;
import com.prisator.partner.testing.UiDriver;
import com.prisator.partner.ui.partner.fenlun.AddFenLunActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ChangePartnerConfigActivityTest {

    private ChangePartnerConfigActivity activity;
    /**
     * Row 0 of the list; the tests hold it to reach the tax point and withdraw controls.
     */
    private View header;

    @Before
    public void setUp() {
        StubBackend.connect();
        StubBackend.login(StubBackend.AGENT);
        ArrayList<ProfitConfigBean.RowsBean> packages = new ArrayList<>();
        // The packages arrive as the serializable "fenrunBean" list and become rows 1 and 2, after
        // the header.
        packages.add(DialogDriver.packageRow("3"));
        packages.add(DialogDriver.packageRow("1"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChangePartnerConfigActivity.class)
                .putExtra("taxPoint", "6").putExtra("allowWithdraw", "允许提现").putExtra("subUserId", "10002")
                .putExtra("fenrunBean", packages);
        activity = Robolectric.buildActivity(ChangePartnerConfigActivity.class, intent).setup().get();
        header = UiDriver.row(activity.findViewById(R.id.recyclerView), 0);
    }

    /**
     * The complete button is looked up in whatever row is currently last, so this still works when
     * the package count changes.
     */
    private void complete() {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        click(UiDriver.row(list, list.getAdapter().getItemCount() - 1).findViewById(R.id.tv_complete));
    }

    @Test
    public void changesTaxPointWithdrawAndPackages() {
        EditText point = header.findViewById(R.id.ed_invoice_tax_point);
        assertEquals("6", point.getText().toString());
        point.setText("8");
        click(header.findViewById(R.id.tv_setting_cash_out));
        // Option 1 of the withdraw picker shows "不允许提现" and is saved as "0".
        DialogDriver.pick(1);
        assertEquals("不允许提现", ((TextView) header.findViewById(R.id.tv_setting_cash_out)).getText().toString());

        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Row 2 is the second package. Its edit button opens AddFenLunActivity with type "2", and
        // that screen answers with result code 2.
        click(UiDriver.row(list, 2).findViewById(R.id.tv_compile));
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddFenLunActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("2", edit.getStringExtra("type"));
        // Feeding back result code 2 with packageRow("2") replaces that row in place, so its name
        // becomes "优惠套餐".
        shadowOf(activity).receiveResult(edit, 2, new Intent().putExtra("rowsBean", DialogDriver.packageRow("2")));
        assertEquals("优惠套餐", ((TextView) UiDriver.row(list, 2).findViewById(R.id.tv_name)).getText().toString());

        complete();
        StubBackend.waitUntil(activity::isFinishing);
        JsonObject partner = StubBackend.server().store().agents.get("10002");
        assertEquals(8, partner.get("taxPoint").getAsInt());
        assertEquals("0", partner.get("allowWithdraw").getAsString());
        // Each value in the saved map is a package's config id: 3 for the untouched first row and
        // 2 for the replacement. The whole JSON text is compared, so entry order matters too.
        assertEquals("{\"1\":3,\"7\":2}", partner.get("profitRuleConfigId").toString());
    }

    @Test
    public void wrongTaxPointIsRefusedWithoutARequest() {
        EditText point = header.findViewById(R.id.ed_invoice_tax_point);
        // "5.5" fails the integer check and "12" fails the 3–10 range. The same field is reused,
        // so the toast checked after each complete() comes from that attempt alone.
        point.setText("5.5");
        complete();
        assertEquals("请输入整数", ShadowToast.getTextOfLatestToast());
        point.setText("12");
        complete();
        assertEquals("范围必须为3-10", ShadowToast.getTextOfLatestToast());
        assertNull(StubBackend.server().lastParam("agentEdit"));
        assertFalse(activity.isFinishing());
        // The header is still shown after both refusals, so a rejected save leaves the editing
        // screen as it was.
        assertTrue(header.findViewById(R.id.tv_added_package).isShown());
    }

    /** A partner without packages is saved with an empty rule object. */
    @Test
    public void savesAPartnerWithoutPackages() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChangePartnerConfigActivity.class)
                .putExtra("taxPoint", "6").putExtra("allowWithdraw", "允许提现").putExtra("subUserId", "10002");
        activity = Robolectric.buildActivity(ChangePartnerConfigActivity.class, intent).setup().get();
        complete();
        StubBackend.waitUntil(activity::isFinishing);
        // The rule travels as a JSON string, not an object, hence getAsString.
        assertEquals("{}", StubBackend.server().lastParam("agentEdit").get("rule").getAsString());
    }
}
