/*
 * Checks the profit package list: three packages load from the stub backend and each row shows its
 * device type and name. Tapping a row opens the package detail with type "11" and the row bean.
 * The create button opens the first package-creation step.
 */
package com.prisator.partner.ui.packagemanage;

import static com.prisator.partner.testing.UiDriver.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.prisator.partner.R;
import com.prisator.partner.bean.ProfitConfigBean;
import com.prisator.partner.testing.StubBackend;
import com.prisator.partner.testing.UiDriver;
import com.prisator.partner.ui.packagemanage.create_first.CreatePackageActivity;
import com.prisator.partner.ui.partner.fenlun.detail.FenLunDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PackageManageActivityTest {

    /**
     * Reads a child TextView's text from a list row.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsPackagesAndOpensDetailOrCreation() {
        StubBackend.connect();
        StubBackend.login(StubBackend.AGENT);
        PackageManageActivity activity = Robolectric.buildActivity(PackageManageActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The adapter can still be null before the list response arrives, so the wait checks it
        // before counting rows.
        StubBackend.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        assertEquals("传统POS", text(UiDriver.row(list, 0), R.id.tv_type));
        assertEquals("标准套餐", text(UiDriver.row(list, 0), R.id.tv_name));
        assertEquals("蓝牙MPOS", text(UiDriver.row(list, 2), R.id.tv_type));

        // Row 1 is the package whose bean name is asserted in the detail Intent.
        click(UiDriver.row(list, 1));
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(FenLunDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("11", detail.getStringExtra("type"));
        assertEquals("优惠套餐", ((ProfitConfigBean.RowsBean) detail.getParcelableExtra("rowsBean")).getName());

        click(activity.findViewById(R.id.tv_create));
        // The create button opens the first creation step, which takes the package name and device
        // model.
        assertEquals(CreatePackageActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
