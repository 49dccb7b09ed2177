/*
 * Three checks on shared code: which user and role UserSession reads out of a token, how
 * DataSubscriber sends a response envelope to onSuccess or onFailure, and how HeaderFooterAdapter
 * numbers positions around a header and a footer. The tests share nothing but the Robolectric
 * application.
 */
package com.prisator.partner.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.prisator.partner.bean.BResponse;
import com.prisator.partner.net.DataSubscriber;
import com.prisator.partner.testing.StubBackend;
import com.prisator.partner.ui.base.HeaderFooterAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

/**
 * The rules of the core that every job rests on: the token's user, the envelope, the list adapter.
 */
@RunWith(RobolectricTestRunner.class)
public class CoreRulesTest {

    @Test
    public void tokenDecidesUserAndRole() {
        StubBackend.connect();
        UserSession session = UserSession.getInstance();
        // Before any login the session has no user id.
        assertEquals(null, session.getUserId());

        // Logging in as AGENT gives user id "10001" and isUserFlagNotSix true; logging in as STAFF
        // makes it false.
        StubBackend.login(StubBackend.AGENT);
        assertEquals("10001", session.getUserId());
        assertTrue(session.isUserFlagNotSix());

        StubBackend.login(StubBackend.STAFF);
        assertFalse(UserSession.getInstance().isUserFlagNotSix());

        // A token with two parts instead of three parses to info with no user, rather than
        // throwing.
        session.setToken("only.two");
        assertNull(session.parseUserInfo().getUser());
    }

    @Test
    public void envelopeGoesToSuccessOrFailure() {
        // seen[0] records the last success and seen[1] the last failure, so each call's routing
        // can be checked separately.
        String[] seen = new String[2];
        DataSubscriber<BResponse> subscriber = new DataSubscriber<BResponse>() {
            @Override
            public void onSuccess(BResponse data) {
                seen[0] = String.valueOf(data.getRet_msg());
            }

            @Override
            public void onFailure(String msg, String code) {
                seen[1] = code + " " + msg;
            }
        };
        // ret_code "00" counts as success, and onSuccess gets the inner data object: "inner" is
        // its ret_msg, not the envelope's.
        subscriber.handleResponse(body("{\"ret_code\":\"00\",\"data\":{\"ret_msg\":\"inner\"}}"));
        assertEquals("inner", seen[0]);
        subscriber.handleResponse(body("{\"ret_code\":\"00\"}"));
        // A success with no data still reaches onSuccess, with a bean whose ret_msg is null;
        // String.valueOf turns that into "null".
        assertEquals("null", seen[0]);
        // A code other than "00" goes to onFailure with the envelope's ret_code and ret_msg.
        subscriber.handleResponse(body("{\"ret_code\":\"01\",\"ret_msg\":\"refused\"}"));
        assertEquals("01 refused", seen[1]);
        // A body that is not JSON goes to onFailure with code 1001 and a parse message instead of
        // throwing.
        subscriber.handleResponse(body("not json"));
        assertEquals("1001 解析错误", seen[1]);
    }

    @Test
    public void adapterShiftsRowsBehindTheHeader() {
        int[] clicked = {-1};
        HeaderFooterAdapter<String, RecyclerView.ViewHolder> adapter = new HeaderFooterAdapter<String, RecyclerView.ViewHolder>(
                new ArrayList<>(Arrays.asList("a", "b")), RuntimeEnvironment.getApplication()) {
            @Override
            public RecyclerView.ViewHolder onCreateItem(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new View(parent.getContext())) {
                };
            }

            @Override
            public void onBindItem(RecyclerView.ViewHolder holder, int position) {
            }
        };
        adapter.setOnItemClickListener(position -> clicked[0] = position);
        adapter.addHeader(new View(RuntimeEnvironment.getApplication()));
        adapter.addFooter(new View(RuntimeEnvironment.getApplication()));

        // One header, two items and one footer make 4 positions, with the header at 0 and the
        // footer at 3.
        assertEquals(4, adapter.getItemCount());
        assertEquals(adapter.typeHeader, adapter.getItemViewType(0));
        assertEquals(adapter.typeFooter, adapter.getItemViewType(3));
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), adapter.typeItem);
        adapter.onBindViewHolder(holder, 2);
        holder.itemView.performClick();
        // Binding adapter position 2 and clicking it reports 1: the listener gets the item index,
        // the position minus the one header, here "b".
        assertEquals(1, clicked[0]);
    }

    private static ResponseBody body(String json) {
        return ResponseBody.create(MediaType.get("application/json"), json);
    }
}
