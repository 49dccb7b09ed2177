package com.prisator.partner.ui.workorder.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.prisator.partner.R;
import com.prisator.partner.testing.StubBackend;
import com.prisator.partner.testing.UiDriver;
import com.prisator.partner.ui.search.SearchActivity;
import com.prisator.partner.ui.workorder.detail.WorkOrderDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class WorkOrderStatusTest {

    /** Pulling fills the sample machines; confirming a change marks the row; the search icon opens device search. */
    @Test
    public void changeMachineSample() throws Exception {
        ChangeMachineActivity a = Robolectric.buildActivity(ChangeMachineActivity.class).setup().get();
        // SwipeRefreshLayout offers no public way to fire its listener. The private mListener
        // field is read by reflection and called, as a pull would call it. Renaming that field
        // breaks this test.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(a.findViewById(R.id.swipe_refresh_layout))).onRefresh();
        RecyclerView list = a.findViewById(R.id.recyclerView);
        // The refresh yields four sample machines.
        StubBackend.waitUntil(() -> list.getAdapter().getItemCount() == 4);
        View row = UiDriver.row(list, 1);
        assertEquals("bbbbb", ((TextView) row.findViewById(R.id.tv_machine_numb)).getText().toString());
        UiDriver.click(row.findViewById(R.id.btn_change_machine));
        Dialog dialog = ShadowDialog.getLatestDialog();
        UiDriver.click(dialog.findViewById(R.id.tv_positive));
        // The status mark appears on the same row view once the dialog is confirmed.
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_status).getVisibility());

        UiDriver.click(a.findViewById(R.id.im_home));
        Intent search = shadowOf(a).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        // The type is expected with its leading space. Trimming either side breaks the match.
        assertEquals(" pos_device", search.getStringExtra("type"));
    }

    /** The finished screen names the order and leads back to its detail; the closed one is static. */
    @Test
    public void finishedAndClosed() {
        // Extra keys are case-sensitive: SubTypeDesc and MerchName, as the screen reads them.
        WorkOrderFinishedActivity a = Robolectric.buildActivity(WorkOrderFinishedActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), WorkOrderFinishedActivity.class).putExtra("workBillId", "3")
                .putExtra("SubTypeDesc", "费率咨询").putExtra("MerchName", "悦来餐馆")).setup().get();
        assertEquals("悦来餐馆", ((TextView) a.findViewById(R.id.tv_business_name)).getText().toString());
        assertEquals("费率咨询", ((TextView) a.findViewById(R.id.tv_work_order_type)).getText().toString());
        UiDriver.click(a.findViewById(R.id.btn_order_detail));
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(WorkOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The screen goes back to the detail as feedback, by the order id alone.
        assertTrue(detail.getBooleanExtra("isFeedback", false));
        assertEquals("3", detail.getStringExtra("workBillId"));
        UiDriver.click(a.findViewById(R.id.btn_finished));
        // The finished button closes this screen.
        assertTrue(a.isFinishing());

        // The closed screen takes no extras, so only its fixed title is checked.
        WorkOrderClosedActivity closed = Robolectric.buildActivity(WorkOrderClosedActivity.class).setup().get();
        assertEquals("工单状态", ((TextView) closed.findViewById(R.id.title)).getText().toString());
    }
}
