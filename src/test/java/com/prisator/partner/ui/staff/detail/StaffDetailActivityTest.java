/*
 * Opens the staff detail screen for a staff id and checks the fields it fills from the stub's
 * staff record. It also checks that an unknown id shows the server's error text as a toast.
 */
package com.prisator.partner.ui.staff.detail;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.prisator.partner.R;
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
public class StaffDetailActivityTest {

    @Before
    public void setUp() {
        StubBackend.connect();
        StubBackend.login(StubBackend.AGENT);
    }

    private StaffDetailActivity open(String staffId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StaffDetailActivity.class).putExtra("staffId", staffId);
        return Robolectric.buildActivity(StaffDetailActivity.class, intent).setup().get();
    }

    private String right(StaffDetailActivity activity, int id) {
        // The rows are ItemLinearLayoutLeftAlignWIthBg views, and the value is read from their
        // right-hand text.
        return ((ItemLinearLayoutLeftAlignWIthBg) activity.findViewById(id)).getRightText();
    }

    @Test
    public void showsTheStaffMembersDetail() {
        StaffDetailActivity activity = open("20001");
        TextView title = activity.findViewById(R.id.title);
        // The title is set only after the detail response arrives, so the wait ends once the rest
        // of the fields are filled. contentEquals compares against the CharSequence getText
        // returns.
        StubBackend.waitUntil(() -> "周杰".contentEquals(title.getText()));
        assertEquals("13900000001", right(activity, R.id.it_phone_no));
        assertEquals("zhoujie@13800000000", right(activity, R.id.it_account));
        // The salary is shown with two decimals.
        assertEquals("5000.00", right(activity, R.id.it_salary));
        assertEquals("E001", right(activity, R.id.it_job_no));
        assertEquals("2", right(activity, R.id.it_pos));
        assertEquals("0", right(activity, R.id.it_mpos));
        assertEquals("2", right(activity, R.id.it_development_partner));
    }

    @Test
    public void unknownStaffShowsTheServersMessage() {
        open("29999");
        // The toast repeats the server's message, which includes the requested id.
        StubBackend.waitUntil(() -> "员工不存在: 29999".equals(ShadowToast.getTextOfLatestToast()));
    }
}
