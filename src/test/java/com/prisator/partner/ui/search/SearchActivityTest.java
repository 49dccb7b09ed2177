/*
 * Covers the merchant and device searches of SearchActivity. Each test opens the screen with a
 * type, and sometimes extra keys, then enters a query with the search action. It waits on the list
 * or the empty view, checks the request the stub received, and taps the first row to check where
 * it leads. Here search() does not wait, so every test waits for its own outcome.
 */
package com.prisator.partner.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.prisator.partner.R;
import com.prisator.partner.testing.StubBackend;
import com.prisator.partner.testing.UiDriver;
import com.prisator.partner.ui.device.detail.DeviceDetailActivity;
import com.prisator.partner.ui.device.list.DeviceListActivity;
import com.prisator.partner.ui.merchant.mpos.detail.MPosMerchantDetailActivity;
import com.prisator.partner.ui.merchant.pos.detail.PosMerchantDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    private SearchActivity a;
    private RecyclerView list;

    @Before
    public void setUp() {
        StubBackend.connect();
        StubBackend.login(StubBackend.AGENT);
    }

    private void open(Intent intent) {
        a = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        list = a.findViewById(R.id.recyclerView);
    }

    /**
     * Shorthand for opening the screen with only a type extra.
     */
    private void open(String type) {
        open(new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("type", type));
    }

    private void search(String text) {
        EditText enter = a.findViewById(R.id.ed_enter);
        enter.requestFocus();
        enter.setText(text);
        enter.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private Intent tapFirstRow() {
        UiDriver.click(UiDriver.row(list, 0));
        return shadowOf(a).getNextStartedActivity();
    }

    /** POS merchants by name; an empty query sends nothing, no match shows the empty view. */
    @Test
    public void searchPosMerchants() {
        open(" pos_merchant");
        // An empty query sends no request at all, so nothing was recorded for merchTradeStatList.
        search("");
        assertNull(StubBackend.server().lastParam("merchTradeStatList"));

        search("便利");
        StubBackend.waitUntil(() -> list.getAdapter().getItemCount() == 1);
        JsonObject sent = StubBackend.server().lastParam("merchTradeStatList");
        // POS merchant search sends businessType "3" along with the query.
        assertEquals("3", sent.get("businessType").getAsString());
        assertEquals("便利", sent.get("nameOrPhone").getAsString());
        // The input hint depends on the type, and here it is the POS name-or-phone prompt.
        assertEquals(a.getString(R.string.enter_pos_name_or_phone_number), ((EditText) a.findViewById(R.id.ed_enter)).getHint().toString());
        Intent next = tapFirstRow();
        assertEquals(PosMerchantDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("898310000000001", next.getStringExtra("mno"));

        search("无此商户");
        // A query with no match shows ll_empty with a type-specific message, rather than leaving
        // the old row in place.
        StubBackend.waitUntil(() -> a.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
        assertEquals(a.getString(R.string.no_matching_pos_merchant), ((TextView) a.findViewById(R.id.tv_empty)).getText().toString());

        // Cancel closes the search screen.
        UiDriver.click(a.findViewById(R.id.tv_cancel));
        assertTrue(a.isFinishing());
    }

    /** MPOS merchants by phone, my partners' included. */
    @Test
    public void searchMposMerchants() {
        open(" mpos_merchant");
        search("13700000007");
        // The stub is expected to return the phone's merchant even though it may belong to a
        // partner, per the test's own description.
        StubBackend.waitUntil(() -> list.getAdapter().getItemCount() == 1);
        Intent next = tapFirstRow();
        assertEquals(MPosMerchantDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("898310000000007", next.getStringExtra("mno"));
    }

    /** A partner's POS device stats by name; the row opens that partner's devices. */
    @Test
    public void searchPartnersDeviceStats() {
        open(" pos_device");
        search("李");
        StubBackend.waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("李娜", ((TextView) UiDriver.row(list, 0).findViewById(R.id.tv_name)).getText().toString());
        Intent next = tapFirstRow();
        assertEquals(DeviceListActivity.class.getName(), next.getComponent().getClassName());
        // The row opens DeviceListActivity with the partner's userId, the fixed type "pos" and an
        // empty bindStatus, meaning the list is not filtered by binding.
        assertEquals("10002", next.getStringExtra("userId"));
        assertEquals("pos", next.getStringExtra("type"));
        assertEquals("", next.getStringExtra("bindStatus"));
    }

    /** One of my devices by its SN; the row opens the device. */
    @Test
    public void searchDeviceBySn() {
        open(new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)
                .putExtra("type", "device").putExtra("userId", "10001").putExtra("actType", "mypos"));
        search("JLP00000009");
        StubBackend.waitUntil(() -> list.getAdapter().getItemCount() == 1);
        JsonObject sent = StubBackend.server().lastParam("ListPartnerDetailRpc");
        assertEquals("JLP00000009", sent.get("endPhysn").getAsString());
        // containNext "0" is sent for this search, and endPhysn carries the entered SN.
        assertEquals("0", sent.get("containNext").getAsString());
        Intent next = tapFirstRow();
        assertEquals(DeviceDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("JLP00000009", next.getStringExtra("physn"));
        assertEquals("mypos", next.getStringExtra("actType"));
    }
}
