/*
 * Robolectric tests for the screen where a logged-in agent agrees to or refuses a partner
 * application. Each test runs through open(), which starts the screen with the applicant id and
 * status extras and waits for the name to load. The test then drives the confirmation dialog
 * through DialogDriver. Finally it reads the applicant's stored status from the StubBackend store
 * through status(). The stored value is how an agreement or refusal is told apart, not anything on
 * screen.
 */
package com.prisator.partner.ui.partner.audit.detail;

import static com.prisator.partner.testing.UiDriver.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prisator.partner.R;
import com.prisator.partner.testing.DialogDriver;
import com.prisator.partner.testing.StubBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApplyForDetailActivityTest {

    @Before
    public void setUp() {
        // Every test needs a connected backend and the agent session before any screen starts, or
        // open() would have nothing to load.
        StubBackend.connect();
        StubBackend.login(StubBackend.AGENT);
    }

    /**
     * The fixed createTime of 0 keeps the extras complete. The wait on a non-empty tv_name marks
     * the end of the detail load, so the assertions that follow never see blank fields.
     */
    private ApplyForDetailActivity open(String subUserId, String status) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ApplyForDetailActivity.class)
                .putExtra("subUserId", subUserId).putExtra("status", status).putExtra("createTime", 0L);
        ApplyForDetailActivity activity = Robolectric.buildActivity(ApplyForDetailActivity.class, intent).setup().get();
        StubBackend.waitUntil(() -> ((TextView) activity.findViewById(R.id.tv_name)).length() > 0);
        return activity;
    }

    /**
     * The read is done under the store's own monitor, the same lock other tests hold while they
     * change the store, so it does not see a half-applied update.
     */
    private int status(String id) {
        synchronized (StubBackend.server().store()) {
            return StubBackend.server().store().agents.get(id).get("status").getAsInt();
        }
    }

    @Test
    public void agreesAfterConfirming() {
        // Status "8" is opened as pending: the label reads "待审核", the operation buttons are active
        // and one package row is expected.
        ApplyForDetailActivity activity = open("10005", "8");
        assertEquals("刘洋  13800000004", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("待审核", ((TextView) activity.findViewById(R.id.tv_status)).getText().toString());
        LinearLayout packages = activity.findViewById(R.id.ll_fenrun_rules_content);
        StubBackend.waitUntil(() -> packages.getChildCount() == 1);
        assertEquals("标准套餐", ((TextView) packages.getChildAt(0)).getText().toString());

        // The agree button only raises a confirmation with the agree_to_apply text. The change is
        // sent only after the dialog is answered yes, and the stored status then becomes 1.
        click(activity.findViewById(R.id.tv_agress));
        assertEquals(activity.getString(R.string.agree_to_apply), DialogDriver.message(activity));
        DialogDriver.answer(activity, true);
        StubBackend.waitUntil(activity::isFinishing);
        assertEquals(1, status("10005"));
    }

    @Test
    public void refusesAfterConfirmingAndCancelSendsNothing() {
        ApplyForDetailActivity activity = open("10005", "8");
        click(activity.findViewById(R.id.tv_refuse));
        assertEquals(activity.getString(R.string.refuse_to_apply), DialogDriver.message(activity));
        // Cancelling must send no agentAuditReq at all and leave the screen open, so the same
        // button can be tried again.
        DialogDriver.answer(activity, false);
        assertNull(StubBackend.server().lastParam("agentAuditReq"));
        assertFalse(activity.isFinishing());

        click(activity.findViewById(R.id.tv_refuse));
        DialogDriver.answer(activity, true);
        StubBackend.waitUntil(activity::isFinishing);
        // A confirmed refusal stores 9. Reopening with status "9" shows "审核未通过" and hides the
        // whole operation bar, so a handled application cannot be judged twice.
        assertEquals(9, status("10005"));

        ApplyForDetailActivity handled = open("10005", "9");
        assertEquals("审核未通过", ((TextView) handled.findViewById(R.id.tv_status)).getText().toString());
        assertEquals(View.GONE, handled.findViewById(R.id.ll_operation).getVisibility());
    }
}
