/*
 * Robolectric test checking that the remark screen shows the remark passed by intent, under its
 * own title.
 */
package com.prisator.partner.ui.workorder.remark;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.prisator.partner.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RemarkActivityTest {

    /** The remark passed in is shown. */
    @Test
    public void showsRemark() {
        RemarkActivity a = Robolectric.buildActivity(RemarkActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                RemarkActivity.class).putExtra("remark", "下午三点后上门")).setup().get();
        assertEquals("下午三点后上门", ((TextView) a.findViewById(R.id.tv_remark)).getText().toString());
        assertEquals("工单备注", ((TextView) a.findViewById(R.id.title)).getText().toString());
    }
}
