/*
 * Covers the two-step add-staff form. Step one takes basic information and the tv_next button
 * moves to the account step. tv_submit sends staffAdd to the stub, and success opens the
 * credentials screen. setUp builds a fresh activity per test. click() drains the main looper after
 * each press, so any posted UI work has run before the assertions.
 */
package com.prisator.partner.ui.staff.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.prisator.partner.R;
import com.prisator.partner.testing.StubBackend;
import com.prisator.partner.ui.staff.succeed.AddStaffSucceedAcitvity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddStaffActivityTest {

    private AddStaffActivity activity;

    @Before
    public void setUp() {
        StubBackend.connect();
        StubBackend.login(StubBackend.AGENT);
        activity = Robolectric.buildActivity(AddStaffActivity.class).setup().get();
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Work that the click posts to the main looper would still be pending without idle(), and the
     * toast and visibility checks could read stale state.
     */
    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void addsStaffAndOpensTheCredentials() {
        type(R.id.ed_name, "郑爽");
        type(R.id.ed_phone_no, "13900000009");
        type(R.id.ed_salary, "4500.5");
        type(R.id.ed_job_no, "E009");
        // Valid basic information makes next show the account section.
        click(R.id.tv_next);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_account_info).getVisibility());
        // Back from the account step returns to the basic step instead of leaving the screen.
        activity.onBackPressed();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_essential_info).getVisibility());
        click(R.id.tv_next);
        // Account names get a fixed suffix of @ plus a phone number, and the credentials screen
        // receives the joined form.
        assertEquals("@13800000000", ((android.widget.TextView) activity.findViewById(R.id.tv_account)).getText().toString());
        type(R.id.ed_account, "zhengshuang");
        type(R.id.ed_password, "zs2026");
        click(R.id.tv_submit);

        // peekNextStartedActivity does not consume the intent, so polling with it leaves it for
        // getNextStartedActivity.
        StubBackend.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddStaffSucceedAcitvity.class.getName(), next.getComponent().getClassName());
        assertEquals("zhengshuang@13800000000", next.getStringExtra("account"));
        assertEquals("zs2026", next.getStringExtra("password"));
        JsonObject sent = StubBackend.server().lastParam("staffAdd");
        // Salary is sent in hundredths: 4500.5 becomes 450050.
        assertEquals("450050", sent.get("salary").getAsString());
        JsonObject staff = StubBackend.server().store().findLogin("zhengshuang@13800000000");
        assertEquals("郑爽", staff.get("name").getAsString());
        // The stub stores the MD5 of the password, so the plain password handed to the next screen
        // is hashed to compare.
        assertEquals(com.prisator.partner.stub.Store.md5(next.getStringExtra("password")), staff.get("password").getAsString());
    }

    @Test
    public void emptyOrWrongFieldsAreRefusedWithoutARequest() {
        // The checks run in a fixed order and stop at the first failure: name, then phone
        // presence, then phone format.
        click(R.id.tv_next);
        assertEquals(activity.getString(R.string.input_name), ShadowToast.getTextOfLatestToast());
        type(R.id.ed_name, "郑爽");
        click(R.id.tv_next);
        assertEquals(activity.getString(R.string.enter_phone_number), ShadowToast.getTextOfLatestToast());
        type(R.id.ed_phone_no, "1390000");
        click(R.id.tv_next);
        assertEquals("手机号不合法", ShadowToast.getTextOfLatestToast());
        type(R.id.ed_phone_no, "13900000009");
        click(R.id.tv_next);
        // A valid first step moves on, and an empty account then blocks submit with its own toast,
        // so no staffAdd was sent.
        click(R.id.tv_submit);
        assertEquals(activity.getString(R.string.input_account1), ShadowToast.getTextOfLatestToast());
        assertNull(StubBackend.server().lastParam("staffAdd"));

        // An account name already in the stub is refused by the server. Its message arrives
        // asynchronously, so the toast is awaited.
        type(R.id.ed_account, "zhoujie");
        click(R.id.tv_submit);
        StubBackend.waitUntil(() -> "账号已存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
