/*
 * Opens the batch detail screen with a batch number, type 1 and user id 10002. A batch of the
 * agent lists its devices as serial number ranges, and a missing batch is reported by a toast.
 */
package com.prisator.partner.ui.device.record.detail;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.prisator.partner.R;
import com.prisator.partner.testing.StubBackend;
import com.prisator.partner.testing.UiDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WaveRecordDetailActivityTest {

    /**
     * batchNo is put as a long, so the extra keeps that type.
     */
    private static WaveRecordDetailActivity open(long batchNo) {
        return Robolectric.buildActivity(WaveRecordDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                WaveRecordDetailActivity.class).putExtra("batchNo", batchNo).putExtra("type", 1).putExtra("userId", 10002L))
                .setup().get();
    }

    /** The devices of one batch as SN ranges; another's batch is refused. */
    @Test
    public void listsBatchDevices() {
        StubBackend.connect();
        StubBackend.login(StubBackend.AGENT);
        WaveRecordDetailActivity a = open(1L);
        RecyclerView list = a.findViewById(R.id.recyclerView);
        StubBackend.waitUntil(() -> list.getAdapter().getItemCount() == 1);
        // The batch's two consecutive serial numbers show as one "first-last" range row.
        assertEquals("JLP00000015-JLP00000016", ((TextView) UiDriver.row(list, 0).findViewById(R.id.tv_physnRange)).getText().toString());

        open(2L);
        // The refusal shows only as a toast that names the requested batch number, so the test
        // waits for that exact text.
        StubBackend.waitUntil(() -> "批次不存在: 2".equals(ShadowToast.getTextOfLatestToast()));
    }
}
