/*
 * Checks BankActivity's branch search against the stub server. The first list holds every row of
 * the store's banks table. A keyword narrows the list and goes out as the keyword parameter.
 * Tapping a row returns its BankBean with RESULT_OK, and a search with no match shows a toast and
 * leaves the list empty.
 */
package com.prisator.partner.ui.bank;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.prisator.partner.R;
import com.prisator.partner.bean.BankBean;
import com.prisator.partner.testing.StubBackend;
import com.prisator.partner.ui.neworder.EntryTesting;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The bank branch picker searches branches and hands the tapped one back. */
@RunWith(RobolectricTestRunner.class)
public class BankActivityTest {

    private BankActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() {
        EntryTesting.allowTaps();
        StubBackend.connect();
        StubBackend.login(StubBackend.AGENT);
        activity = Robolectric.buildActivity(BankActivity.class).setup().get();
        list = activity.findViewById(R.id.rv_bank);
    }

    /**
     * The search button is tapped with performClick() directly rather than UiDriver.click, so the
     * tap guards are not reopened here. EntryTesting.idle() then runs what the tap posted.
     */
    private void search(String keyword) {
        ((EditText) activity.findViewById(R.id.ed_bank_keyword)).setText(keyword);
        activity.findViewById(R.id.tv_search).performClick();
        EntryTesting.idle();
    }

    @Test
    public void searchesBranchesAndReturnsTheTappedOne() {
        // The expected count is read from the seeded store, so the test follows however many
        // branches the seed holds.
        int all = StubBackend.server().store().table("banks", "bankCd").size();
        StubBackend.waitUntil(() -> list.getAdapter().getItemCount() == all);
        search("招商");
        // It waits for a view holder at position 1 as well as the count, because the tap below
        // needs the second match's row to be laid out.
        StubBackend.waitUntil(() -> list.getAdapter().getItemCount() == 2 && list.findViewHolderForAdapterPosition(1) != null);

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        BankBean.RowsBean bank = shadowOf(activity).getResultIntent().getParcelableExtra("bankBean");
        assertEquals("招商银行深圳南山支行", bank.getName());
        assertEquals("招商银行", bank.getBankName());
        assertEquals("308584001024", bank.getBankCd());
        assertEquals("308", bank.getCode());
        assertEquals("招商", StubBackend.server().lastParam("merRegGetBank").get("keyword").getAsString());
    }

    @Test
    public void aSearchWithoutMatchesSaysSo() {
        search("不存在的银行");
        // The toast text is compared with the no_bank_found string. The wait is needed because the
        // toast appears only once the empty answer arrives.
        StubBackend.waitUntil(() -> activity.getString(R.string.no_bank_found).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
