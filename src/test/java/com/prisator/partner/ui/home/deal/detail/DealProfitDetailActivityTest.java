/*
 * Robolectric test of one merchant's daily profit screen. open() builds the DealProfitData the
 * screen reads from the "data" extra, and the test checks the header row and today's row, both
 * filled from the stub backend. A second open, with a merchant number the stub doesn't know,
 * checks that the server's error text reaches a toast.
 */
package com.prisator.partner.ui.home.deal.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.prisator.partner.R;
import com.prisator.partner.bean.DealProfitData;
import com.prisator.partner.testing.StubBackend;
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
public class DealProfitDetailActivityTest {

    /**
     * Builds and fully starts the screen for one merchant. The date is now, so the header should
     * show the current month and the first day row should show today.
     */
    private static DealProfitDetailActivity open(String merchantNo) {
        DealProfitData data = new DealProfitData();
        data.setUserName("优选水果店");
        data.setUserPhone("13700000002");
        data.setDate(System.currentTimeMillis());
        data.setBusinessType(3);
        data.setMerchantNo(merchantNo);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DealProfitDetailActivity.class).putExtra("data", data);
        return Robolectric.buildActivity(DealProfitDetailActivity.class, intent).setup().get();
    }

    /** One merchant's month, a header and its days newest first; an unknown merchant gives the server's message. */
    @Test
    public void showsMerchantProfitByDay() {
        StubBackend.connect();
        StubBackend.login(StubBackend.AGENT);
        DealProfitDetailActivity a = open("898310000000002");
        RecyclerView list = a.findViewById(R.id.recyclerView);
        // More than one row means the header plus at least one day has loaded.
        StubBackend.waitUntil(() -> list.getAdapter().getItemCount() > 1);
        View header = UiDriver.row(list, 0);
        assertEquals("优选水果店", ((TextView) header.findViewById(R.id.tv_user_name)).getText().toString());
        assertEquals(new SimpleDateFormat("yyyy-MM").format(new Date()), ((TextView) header.findViewById(R.id.tv_date)).getText().toString());
        // Row 1 is the newest day, which the test expects to be today with a single trade.
        View today = UiDriver.row(list, 1);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), ((TextView) today.findViewById(R.id.tv_date)).getText().toString());
        assertTrue(((TextView) today.findViewById(R.id.tv_deal)).getText().toString().startsWith("POS+刷卡："));
        assertEquals("交易笔数：1", ((TextView) today.findViewById(R.id.tv_count)).getText().toString());
        assertEquals("898310000000002", StubBackend.server().lastParam("merchantProfitDetailListReq").get("merchantNo").getAsString());

        // The returned activity isn't kept; only the toast matters for the unknown merchant.
        open("898310000000099");
        // Polls because the error arrives from an asynchronous request.
        StubBackend.waitUntil(() -> "商户不存在: 898310000000099".equals(ShadowToast.getTextOfLatestToast()));
    }
}
