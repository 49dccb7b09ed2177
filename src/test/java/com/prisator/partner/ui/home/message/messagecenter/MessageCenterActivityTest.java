/*
 * Robolectric tests of the notice list and the message hub against the stub backend. The list test
 * checks the four stub notices, the unread marker on each row and the hidden empty view, then
 * opens the first notice. The empty test removes every message before the screen loads. The hub
 * test checks the unread text and the way into the list.
 */
package com.prisator.partner.ui.home.message.messagecenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.prisator.partner.R;
import com.prisator.partner.testing.StubBackend;
import com.prisator.partner.testing.UiDriver;
import com.prisator.partner.ui.home.message.MessageSelectActivity;
import com.prisator.partner.ui.home.message.detail.MessageDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessageCenterActivityTest {

    @Before
    public void setUp() {
        StubBackend.connect();
        StubBackend.login(StubBackend.AGENT);
    }

    @Test
    public void listsTheNoticesNewestFirstAndOpensOne() {
        MessageCenterActivity activity = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Waits for exactly four rows, the number of notices in the stub store.
        StubBackend.waitUntil(() -> list.getAdapter().getItemCount() == 4);

        View first = UiDriver.row(list, 0);
        assertEquals("系统升级通知", ((TextView) first.findViewById(R.id.tv_msg_title)).getText().toString());
        // The first notice is unread, so its marker is visible; the third row is read, so its
        // marker is gone.
        assertEquals(View.VISIBLE, first.findViewById(R.id.iv_msg).getVisibility());
        assertEquals(View.GONE, UiDriver.row(list, 2).findViewById(R.id.iv_msg).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_empty).getVisibility());

        UiDriver.click(first);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MessageDetailActivity.class.getName(), next.getComponent().getClassName());
        // The detail screen gets the id and the read state as extras; "0" is the unread state that
        // the detail test sees turn into "1".
        assertEquals("1", next.getStringExtra("noticeId"));
        assertEquals("0", next.getStringExtra("readStatus"));
    }

    @Test
    public void noNoticesShowsTheEmptyText() {
        synchronized (StubBackend.server().store()) {
            // Deletes every message by its autoId under the store's lock before the screen loads,
            // so the list request comes back empty.
            StubBackend.server().store().messages.all().forEach(m -> StubBackend.server().store().messages.remove(m.get("autoId").getAsString()));
        }
        MessageCenterActivity activity = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        StubBackend.waitUntil(() -> activity.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
        assertEquals("暂无消息通知", ((TextView) activity.findViewById(R.id.tv_empty)).getText().toString());
    }

    @Test
    public void messageHubShowsUnreadStateAndOpensTheList() {
        MessageSelectActivity hub = Robolectric.buildActivity(MessageSelectActivity.class,
                new Intent().putExtra("unreadCount", 2)).setup().get();
        assertEquals("您有新的未读消息！", ((TextView) hub.findViewById(R.id.tv_msg_content)).getText().toString());
        UiDriver.click(hub.findViewById(R.id.ll_message));
        assertEquals(MessageCenterActivity.class.getName(),
                shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
    }
}
