/*
 * Walks the two-level industry picker. For net type 3 the top list has four categories; one
 * without sub-categories is refused with a toast, and opening another loads its children from
 * merRegGetMCC by the category id. Choosing a child ends the screen with RESULT_OK and hands the
 * choice back as a parcelable RowsBean under mccBean.
 */
package com.prisator.partner.ui.mcc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.prisator.partner.R;
import com.prisator.partner.databases.RowsBean;
import com.prisator.partner.testing.StubBackend;
import com.prisator.partner.testing.UiDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MCCAcitvityTest {

    /**
     * Each row of the list is itself a TextView, so the row view is cast directly and its text is
     * the category name.
     */
    private static TextView row(MCCAcitvity a, int i) {
        return (TextView) UiDriver.row((RecyclerView) a.findViewById(R.id.recyclerView), i);
    }

    /** A category without sub-categories is refused; a sub-category comes back as mccBean. */
    @Test
    public void picksIndustry() {
        StubBackend.connect();
        StubBackend.login(StubBackend.AGENT);
        MCCAcitvity a = Robolectric.buildActivity(MCCAcitvity.class,
                new Intent(RuntimeEnvironment.getApplication(), MCCAcitvity.class).putExtra("netType", "3")).setup().get();
        // Top-level categories arrive asynchronously, so four rows means the first load is done.
        StubBackend.waitUntil(() -> ((RecyclerView) a.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 4);

        assertEquals("金融", row(a, 3).getText().toString());
        UiDriver.click(row(a, 3));
        StubBackend.waitUntil(() -> "此行业暂不可选".equals(ShadowToast.getTextOfLatestToast()));
        // The refusal leaves the picker open, so another category can still be chosen.
        assertFalse(a.isFinishing());

        assertEquals("生活服务", row(a, 2).getText().toString());
        UiDriver.click(row(a, 2));
        StubBackend.waitUntil(() -> ((RecyclerView) a.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 1);
        // Opening the category sends its id, 7200, as the id parameter, and the list is replaced
        // by its single child.
        assertEquals("7200", StubBackend.server().lastParam("merRegGetMCC").get("id").getAsString());
        assertEquals("美发", row(a, 0).getText().toString());
        UiDriver.click(row(a, 0));

        // Picking the child 7230 records RESULT_OK, and the same id and name come back in the
        // result intent.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        RowsBean mcc = shadowOf(a).getResultIntent().getParcelableExtra("mccBean");
        assertEquals("7230", mcc.getId());
        assertEquals("美发", mcc.getName());
    }
}
