/*
 * Tests the partner detail screen for the agent. open() starts it with a partner id and title
 * name. The screen loads merchant counts, settings and package rows from the StubBackend. Package
 * rows open the package detail, and the edit button hands the loaded settings to
 * ChangePartnerConfigActivity. An unknown id surfaces the server's error text as a toast.
 */
package com.prisator.partner.ui.partner.detail;

import static com.prisator.partner.testing.UiDriver.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prisator.partner.R;
import com.prisator.partner.bean.ProfitConfigBean;
import com.prisator.partner.testing.StubBackend;
import com.prisator.partner.ui.partner.change.ChangePartnerConfigActivity;
import com.prisator.partner.ui.partner.fenlun.detail.FenLunDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class PartnerDetailActivityTest {

    @Before
    public void setUp() {
        StubBackend.connect();
        StubBackend.login(StubBackend.AGENT);
    }

    /**
     * open() does not wait for anything. Each test waits for exactly the data it asserts, since
     * the success and error cases end differently.
     */
    private PartnerDetailActivity open(String subUserId, String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PartnerDetailActivity.class)
                .putExtra("subUserId", subUserId).putExtra("name", name);
        return Robolectric.buildActivity(PartnerDetailActivity.class, intent).setup().get();
    }

    private String text(PartnerDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsStatsSettingsAndPackages() {
        PartnerDetailActivity activity = open("10002", "李娜");
        LinearLayout packages = activity.findViewById(R.id.ll_fenrun_rules_content);
        // Waiting for both the two package rows and the merchant count keeps the assertions from
        // reading a screen that is only partly filled.
        StubBackend.waitUntil(() -> packages.getChildCount() == 2 && !text(activity, R.id.tv_merchant_num).isEmpty());
        assertEquals("李娜", text(activity, R.id.title));
        assertEquals("2", text(activity, R.id.tv_merchant_num));
        assertEquals("0", text(activity, R.id.tv_mpos_merchant_num));
        assertEquals("6", text(activity, R.id.tv_invoice_tax_point));
        assertEquals("允许提现", text(activity, R.id.tv_setting_cash_out));
        assertEquals("MPOS套餐", ((TextView) packages.getChildAt(0)).getText().toString());
        assertEquals("标准套餐", ((TextView) packages.getChildAt(1)).getText().toString());

        // A package row carries its bean: clicking the second row passes that package as the
        // parcelable "rowsBean".
        click(packages.getChildAt(1));
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(FenLunDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("标准套餐", ((ProfitConfigBean.RowsBean) detail.getParcelableExtra("rowsBean")).getName());

        // The edit intent carries the same extras that ChangePartnerConfigActivityTest builds by
        // hand, with the two loaded packages as the serializable "fenrunBean" list.
        click(activity.findViewById(R.id.tv_compile));
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChangePartnerConfigActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("10002", edit.getStringExtra("subUserId"));
        assertEquals("6", edit.getStringExtra("taxPoint"));
        assertEquals("允许提现", edit.getStringExtra("allowWithdraw"));
        assertEquals(2, ((ArrayList<?>) edit.getSerializableExtra("fenrunBean")).size());
    }

    @Test
    public void unknownPartnerShowsTheServersMessage() {
        open("19999", "无");
        // The toast only appears once the failing response comes back, so the test waits for the
        // exact message instead of asserting at once.
        StubBackend.waitUntil(() -> "合伙人不存在: 19999".equals(ShadowToast.getTextOfLatestToast()));
    }
}
