/*
 * Seeds the store with ten copies of one merchant and one large trade, then drives the POS
 * merchant list. It checks paging by ten, filtering to self-operated merchants through a header
 * popup, and sorting by total turnover. The activity field is assigned inside the test, because
 * the seeding has to happen before the screen is built and loads.
 */
package com.prisator.partner.ui.merchant.pos;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.prisator.partner.R;
import com.prisator.partner.stub.Store;
import com.prisator.partner.testing.StubBackend;
import com.prisator.partner.testing.UiDriver;
import com.prisator.partner.ui.merchant.pos.detail.PosMerchantDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PosMerchantActivityTest {

    private PosMerchantActivity a;

    @Before
    public void setUp() {
        StubBackend.connect();
        StubBackend.login(StubBackend.AGENT);
    }

    private String count() {
        return ((TextView) a.findViewById(R.id.merchant_num)).getText().toString();
    }

    /**
     * Clicking the header shows a popup window, and the item is looked up in the latest popup's
     * content view, so this only reaches the popup that click just opened.
     */
    private void choose(int header, int item) {
        UiDriver.click(a.findViewById(header));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        UiDriver.click(popup.getContentView().findViewById(item));
    }

    private static String name(RecyclerView list, int position) {
        return ((TextView) UiDriver.row(list, position).findViewById(R.id.tv_name)).getText().toString();
    }

    /** Mine and my partners' POS merchants, 10 a page; filtered to my own, sorted by turnover. */
    @Test
    public void listsPagesFiltersAndSorts() {
        Store store = StubBackend.server().store();
        // Store edits are made while holding the store's monitor, as every other store access in
        // these tests does.
        synchronized (store) {
            for (int i = 0; i < 10; i++) {
                JsonObject m = store.merchants.get("898310000000001").deepCopy();
                // Numbers run from 898310000000100 to 898310000000109, so the copy with i of 9 is
                // the shop the trade below is tied to.
                m.addProperty("merchantNo", "89831000000010" + i);
                m.addProperty("name", "新店" + i);
                m.addProperty("regTime", store.daysAgo(1, 9));
                store.merchants.add(m);
            }
            // The copy keeps every field of a trade of 898310000000001 except its tradeId. It is
            // then moved to the ninth new shop with an amount of 5000000.
            JsonObject trade = store.trades.where("merchantNo", "898310000000001").get(0).deepCopy();
            trade.remove("tradeId");
            trade.addProperty("merchantNo", "898310000000109");
            trade.addProperty("amount", 5000000L);
            store.trades.add(trade);
        }
        a = Robolectric.buildActivity(PosMerchantActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.recyclerView);
        // The count of 16 is the ten copies plus six merchants already visible to the agent, while
        // the first page holds only ten rows.
        StubBackend.waitUntil(() -> "商户数: 16 户".equals(count()) && list.getAdapter().getItemCount() == 10);
        assertEquals("张记便利店", name(list, 0)); // registered first

        // Scrolling to the end loads the next page, which brings the remaining six rows.
        UiDriver.scrollToEnd(list);
        StubBackend.waitUntil(() -> list.getAdapter().getItemCount() == 16);

        // Filtering to self-operated merchants leaves 13, so 3 of the 16 belong to partners.
        choose(R.id.tv_direct_sales, R.id.item3); // 自营
        StubBackend.waitUntil(() -> "商户数: 13 户".equals(count()));
        // Sorting by total turnover sends allAmount as orderField.
        choose(R.id.tv_default_sort, R.id.item3); // 累计交易金额
        StubBackend.waitUntil(() -> "allAmount".equals(
                StubBackend.server().lastParam("merchTradeStatList").get("orderField").getAsString()));
        // Its 5000000 trade puts the ninth copy first when sorted by turnover.
        StubBackend.waitUntil(() -> "新店9".equals(name(list, 0))); // its one big trade tops the turnover

        UiDriver.click(UiDriver.row(list, 0));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(PosMerchantDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("898310000000109", next.getStringExtra("mno"));
        // The cid and user id come from the copied merchant's record, unchanged by the copy.
        assertEquals("700001", next.getStringExtra("cid"));
        assertEquals("10001", next.getStringExtra("userid"));
    }
}
