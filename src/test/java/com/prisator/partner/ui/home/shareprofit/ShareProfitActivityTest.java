/*
 * Robolectric test of the share-profit list. It checks this month's rows and the date range sent,
 * then opens the filter popup, picks POS and checks that the reload carries busiType 3. It also
 * checks the type extra passed by the home and search buttons. Finally it removes the agent's
 * profit rules and checks that a fresh screen refuses to open the filter.
 */
package com.prisator.partner.ui.home.shareprofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.prisator.partner.R;
import com.prisator.partner.stub.Store;
import com.prisator.partner.testing.StubBackend;
import com.prisator.partner.testing.UiDriver;
import com.prisator.partner.utils.DateUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class ShareProfitActivityTest {

    /**
     * The latest popup the app has shown, or null before any popup.
     */
    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** This month's profit per direct partner, filtered by the types my rules allow; no rules, no filter. */
    @Test
    public void listsAndFiltersShareProfit() {
        StubBackend.connect();
        StubBackend.login(StubBackend.AGENT);
        ShareProfitActivity a = Robolectric.buildActivity(ShareProfitActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.recyclerView);
        StubBackend.waitUntil(() -> list.getAdapter().getItemCount() == 3);
        // The name cell joins the partner's name and phone with two spaces.
        assertEquals("李娜  13800000001", ((TextView) UiDriver.row(list, 0).findViewById(R.id.tv_name)).getText().toString());
        JsonObject sent = StubBackend.server().lastParam("profitGetList");
        // The first load asks for the range from the first day of this month to the first day of
        // the next, with no busiType filter.
        assertEquals(DateUtils.firstDayOfMonth(new Date()), sent.get("startDate").getAsString());
        assertEquals(DateUtils.firstDayOfNextMonth(new Date()), sent.get("endDate").getAsString());
        assertNull(sent.get("busiType"));

        // Repeats the click on each poll until the popup is showing, so a tap made before the
        // screen is ready doesn't fail the test.
        StubBackend.waitUntil(() -> {
            UiDriver.click(a.findViewById(R.id.tv_condition));
            return popup() != null && popup().isShowing();
        });
        View options = popup().getContentView();
        assertEquals(View.VISIBLE, options.findViewById(R.id.by_adding_time).getVisibility());
        assertEquals(View.VISIBLE, options.findViewById(R.id.pos_accumulated_contribution_profit).getVisibility());
        // Picking the POS option reloads with busiType "3" and relabels the condition button
        // "POS".
        UiDriver.click(options.findViewById(R.id.pos_accumulated_contribution_profit));
        StubBackend.waitUntil(() -> StubBackend.server().lastParam("profitGetList").has("busiType"));
        assertEquals("3", StubBackend.server().lastParam("profitGetList").get("busiType").getAsString());
        assertEquals("POS", ((TextView) a.findViewById(R.id.tv_condition)).getText().toString());

        UiDriver.click(a.findViewById(R.id.im_home));
        assertEquals("shareprofit", shadowOf(a).getNextStartedActivity().getStringExtra("type"));
        UiDriver.click(a.findViewById(R.id.tv_search));
        // The search button's type extra starts with a space, and is matched exactly as it is.
        assertEquals(" partner", shadowOf(a).getNextStartedActivity().getStringExtra("type"));

        Store store = StubBackend.server().store();
        synchronized (store) {
            // Deletes every rule of the agent under the store lock, so the next screen has no
            // types to offer.
            for (JsonObject rule : store.rules.where("userId", Store.AGENT_ID)) {
                store.rules.remove(rule.get("ruleId").getAsString());
            }
        }
        ShareProfitActivity b = Robolectric.buildActivity(ShareProfitActivity.class).setup().get();
        RecyclerView other = b.findViewById(R.id.recyclerView);
        // The list still loads its three rows without rules; only the filter is affected.
        StubBackend.waitUntil(() -> other.getAdapter().getItemCount() == 3);
        UiDriver.click(b.findViewById(R.id.tv_condition));
        assertEquals("无类型可选择！", ShadowToast.getTextOfLatestToast());
    }
}
