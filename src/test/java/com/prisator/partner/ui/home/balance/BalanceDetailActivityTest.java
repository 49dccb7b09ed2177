/*
 * Opens the bill detail screen for subject 3001 and checks the title, the row count and the newest
 * row. The row count must equal the store's bills for agent 10001 on that subject since the start
 * of this month. The test also checks the subject sent in the request and that the empty view
 * stays hidden.
 */
package com.prisator.partner.ui.home.balance;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.prisator.partner.R;
import com.prisator.partner.testing.StubBackend;
import com.prisator.partner.testing.UiDriver;

import java.time.LocalDate;
import java.time.ZoneId;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BalanceDetailActivityTest {

    @Before
    public void setUp() {
        StubBackend.connect();
        StubBackend.login(StubBackend.AGENT);
    }

    @Test
    public void showsThisMonthsBillsOfTheAccount() {
        // Two bills of today on the cooperation account, so the month always has rows.
        long first = LocalDate.now().withDayOfMonth(1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        // The two added bills are a minute apart, so the 1000-cent bill of type 2 at now is the
        // newest and must be row 0. It shows as "¥10.00".
        long now = System.currentTimeMillis();
        synchronized (StubBackend.server().store()) {
            StubBackend.server().store().addBill("10001", "3001", 1, 1234, now - 60_000);
            StubBackend.server().store().addBill("10001", "3001", 2, 1000, now);
        }
        // The expected count is taken after the two additions and includes any seed bills of this
        // month. The month start is local midnight on day 1 in the system zone.
        long expected = StubBackend.server().store().bills.where(b -> "3001".equals(b.get("subject").getAsString())
                && "10001".equals(b.get("userId").getAsString()) && b.get("createTime").getAsLong() >= first).size();

        BalanceDetailActivity activity = Robolectric.buildActivity(BalanceDetailActivity.class,
                new Intent().putExtra("subject", "3001")).setup().get();
        assertEquals("合作分润账户明细", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The adapter can be null before the first response, so it is checked before its count.
        StubBackend.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == expected);

        View newest = UiDriver.row(list, 0);
        assertEquals("提现", ((TextView) newest.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("¥10.00", ((TextView) newest.findViewById(R.id.tv_cash)).getText().toString());
        JsonObject sent = StubBackend.server().lastParam("profitBillListRpc");
        assertEquals("3001", sent.get("subject").getAsString());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_empty).getVisibility());
    }
}
