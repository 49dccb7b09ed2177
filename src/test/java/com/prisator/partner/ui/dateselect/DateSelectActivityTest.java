/*
 * Drives DateSelectActivity with no server. dateType 1 opens in month mode and 2 in day-range
 * mode. The DatePicker sets the value, and tv_right confirms. A month comes back as result code 2
 * with "date" as yyyy-MM, and a range as code 3 with startDate and endDate as yyyy-MM-dd.
 */
package com.prisator.partner.ui.dateselect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.DatePicker;
import android.widget.TextView;

import com.prisator.partner.R;
import com.prisator.partner.testing.UiDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class DateSelectActivityTest {

    private static DateSelectActivity open(int dateType) {
        return Robolectric.buildActivity(DateSelectActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                DateSelectActivity.class).putExtra("dateType", dateType)).setup().get();
    }

    /** A month comes back as result 2; a day range (start after end) comes back ordered as result 3. */
    @Test
    public void picksMonthOrRange() {
        DateSelectActivity a = open(1);
        UiDriver.click(a.findViewById(R.id.tv_month));
        ((DatePicker) a.findViewById(R.id.date_picker)).updateDate(2024, 4, 20);
        UiDriver.click(a.findViewById(R.id.tv_right));
        assertEquals(2, shadowOf(a).getResultCode());
        assertEquals("2024-05", shadowOf(a).getResultIntent().getStringExtra("date"));

        DateSelectActivity b = open(2);
        DatePicker picker = b.findViewById(R.id.date_picker);
        UiDriver.click(b.findViewById(R.id.tv_day_start));
        picker.updateDate(2024, 2, 9);
        UiDriver.click(b.findViewById(R.id.tv_day_ends));
        picker.updateDate(2024, 1, 3);
        UiDriver.click(b.findViewById(R.id.tv_right));
        assertEquals(3, shadowOf(b).getResultCode());
        assertEquals("2024-02-03", shadowOf(b).getResultIntent().getStringExtra("startDate"));
        assertEquals("2024-03-09", shadowOf(b).getResultIntent().getStringExtra("endDate"));
    }

    /** Day mode asks for both ends before it finishes; switched back to months, it returns a month. */
    @Test
    public void rangeNeedsBothDays() {
        DateSelectActivity a = open(2);
        UiDriver.click(a.findViewById(R.id.tv_right));
        // Confirming before any end is picked gives a toast and keeps the screen open.
        assertEquals("请选择开始时间", ShadowToast.getTextOfLatestToast());
        UiDriver.click(a.findViewById(R.id.tv_day_start));
        UiDriver.click(a.findViewById(R.id.tv_right));
        assertEquals("请选择结束时间", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()),
                ((TextView) a.findViewById(R.id.tv_day_start)).getText().toString());

        // tv_select switches back to month mode. Confirming there ignores the unfinished range and
        // returns the current month with code 2.
        UiDriver.click(a.findViewById(R.id.tv_select));
        UiDriver.click(a.findViewById(R.id.tv_right));
        assertEquals(2, shadowOf(a).getResultCode());
        assertEquals(new SimpleDateFormat("yyyy-MM").format(new Date()), shadowOf(a).getResultIntent().getStringExtra("date"));
    }
}
