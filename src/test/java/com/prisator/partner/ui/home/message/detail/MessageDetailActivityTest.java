/*
 * Robolectric tests of the message detail screen, opened with extras copied from a stub store
 * message the way the message list would pass them. An unread message must be shown and then
 * marked read in the store. A message that is already read must send no read request.
 */
package com.prisator.partner.ui.home.message.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.prisator.partner.R;
import com.prisator.partner.testing.StubBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessageDetailActivityTest {

    @Before
    public void setUp() {
        StubBackend.connect();
        StubBackend.login(StubBackend.AGENT);
    }

    /**
     * Copies id, creation time, title, content and readStatus from the store, so the screen sees
     * the same values the list would give it.
     */
    private MessageDetailActivity open(String id) {
        JsonObject m = StubBackend.server().store().messages.get(id);
        Intent intent = new Intent()
                .putExtra("noticeId", id)
                .putExtra("date", m.get("createTime").getAsLong())
                .putExtra("title", m.get("title").getAsString())
                .putExtra("content", m.get("content").getAsString())
                .putExtra("readStatus", m.get("readStatus").getAsString());
        return Robolectric.buildActivity(MessageDetailActivity.class, intent).setup().get();
    }

    @Test
    public void unreadMessageIsShownAndMarkedRead() {
        MessageDetailActivity activity = open("1");
        assertEquals("系统升级通知", ((TextView) activity.findViewById(R.id.tv_msg_title)).getText().toString());
        // The comparison ignores leading and trailing whitespace in the shown content.
        assertEquals("系统将于本周六凌晨2:00-4:00升级，期间暂停服务。",
                ((TextView) activity.findViewById(R.id.tv_msg_content)).getText().toString().trim());
        JsonObject message = StubBackend.server().store().messages.get("1");
        // Polls the store object itself, since the mark-read call is asynchronous; readStatus "1"
        // means read.
        StubBackend.waitUntil(() -> "1".equals(message.get("readStatus").getAsString()));
    }

    @Test
    public void readMessageSendsNothing() {
        // Relies on message 3 already being read in the store, so the screen has no reason to
        // report it.
        open("3");
        assertNull(StubBackend.server().lastParam("SetNoticeReadedRpc"));
    }
}
