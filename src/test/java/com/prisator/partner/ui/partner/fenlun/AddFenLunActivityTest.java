/*
 * Tests the screen that picks a device model and then a profit package. open() waits until the
 * screen has requested the rule list, and the pickers are then driven through DialogDriver. The
 * model choice decides which packages are requested, and the chosen package's detail rows are read
 * with valueOf(). Confirming returns the package to the caller as the parcelable "rowsBean" with
 * result code 2.
 */
package com.prisator.partner.ui.partner.fenlun;

import static com.prisator.partner.testing.UiDriver.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prisator.partner.R;
import com.prisator.partner.bean.ProfitConfigBean;
import com.prisator.partner.testing.DialogDriver;
import com.prisator.partner.testing.StubBackend;
import com.prisator.partner.widget.ItemLinearLayoutLeftAlignWIthBg;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddFenLunActivityTest {

    @Before
    public void setUp() {
        StubBackend.connect();
        StubBackend.login(StubBackend.AGENT);
    }

    private AddFenLunActivity open(Intent intent) {
        AddFenLunActivity activity = Robolectric.buildActivity(AddFenLunActivity.class, intent).setup().get();
        // The recorded myProfitRuleList request shows the screen has asked for the data its
        // pickers need, so opening a picker earlier could find it empty.
        StubBackend.waitUntil(() -> StubBackend.server().lastParam("myProfitRuleList") != null);
        return activity;
    }

    /** The value of the package detail row with that label. */
    public static String valueOf(LinearLayout details, String label) {
        // Rows are matched on their tv_key_desc text. contentEquals is used because getText
        // returns a CharSequence, not a String. The method is public static so
        // FenLunDetailActivityTest can reuse it.
        for (int i = 0; i < details.getChildCount(); i++) {
            ItemLinearLayoutLeftAlignWIthBg row = (ItemLinearLayoutLeftAlignWIthBg) details.getChildAt(i);
            if (label.contentEquals(((TextView) row.findViewById(R.id.tv_key_desc)).getText())) {
                return row.getRightText();
            }
        }
        // A missing label fails the test with the label named, rather than returning null.
        throw new AssertionError("no row " + label);
    }

    @Test
    public void picksModelAndPackageAndReturnsIt() {
        AddFenLunActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), AddFenLunActivity.class).putExtra("type", "1"));
        DialogDriver.openPicker(activity.findViewById(R.id.tv_equipment_model));
        DialogDriver.pick(0);
        assertEquals("传统POS", ((TextView) activity.findViewById(R.id.tv_equipment_model)).getText().toString());
        DialogDriver.openPicker(activity.findViewById(R.id.tv_package_number));
        // Opening the package picker after choosing model 0 sends a profitConfigList request with
        // physn_type "7", so the package list depends on the model chosen first.
        assertEquals("7", StubBackend.server().lastParam("profitConfigList").get("physn_type").getAsString());
        DialogDriver.pick(1);

        LinearLayout details = activity.findViewById(R.id.ll_package_details);
        // The chosen package shows four detail rows, and rates and caps are printed with two
        // decimals, as in "19.00".
        assertEquals(4, details.getChildCount());
        assertEquals("0.52", valueOf(details, "借记卡费率"));
        assertEquals("19.00", valueOf(details, "借记卡封顶"));

        click(activity.findViewById(R.id.tv_right));
        // Result code 2 is the code ChangePartnerConfigActivity's package rows expect back.
        assertEquals(2, shadowOf(activity).getResultCode());
        ProfitConfigBean.RowsBean chosen = shadowOf(activity).getResultIntent().getParcelableExtra("rowsBean");
        assertEquals("优惠套餐", chosen.getName());
    }

    @Test
    public void editingKeepsTheModelAndConfirmNeedsAPackage() {
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), AddFenLunActivity.class)
                .putExtra("type", "2").putExtra("rowsBean", DialogDriver.packageRow("3"));
        AddFenLunActivity activity = open(edit);
        // Opened with type "2" and an existing package, the screen fills the model from that
        // package and disables the model picker, so only the package can change.
        assertEquals("蓝牙MPOS", ((TextView) activity.findViewById(R.id.tv_equipment_model)).getText().toString());
        assertFalse(activity.findViewById(R.id.tv_equipment_model).isEnabled());

        synchronized (StubBackend.server().store()) {
            // The store is cleared under its lock so the backend sees every rule gone at once. A
            // fresh screen then has no models to offer.
            StubBackend.server().store().rules.all().forEach(r -> StubBackend.server().store().rules.remove(r.get("ruleId").getAsString()));
        }
        activity = open(new Intent(RuntimeEnvironment.getApplication(), AddFenLunActivity.class).putExtra("type", "1"));
        click(activity.findViewById(R.id.tv_equipment_model));
        // With no rules, the model picker shows a toast instead of a dialog, and confirming
        // without a package is refused with a toast while the screen stays open.
        assertEquals("暂无设备！", ShadowToast.getTextOfLatestToast());
        click(activity.findViewById(R.id.tv_right));
        assertEquals("请选择分润套餐！", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
