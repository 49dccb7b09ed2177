/*
 * Logs in to the stub backend first as an agent and then as a staff member, opens the real-name
 * screen for each, and checks which fields that login fills and which it hides.
 */
package com.prisator.partner.ui.mine.realname;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.prisator.partner.R;
import com.prisator.partner.testing.StubBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RealnameInfoActivityTest {

    /**
     * Reads the text of a view by id; the cast fails if the id belongs to a view that is not a
     * TextView.
     */
    private static String text(RealnameInfoActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The real name and the masked ID from volatileUserInfo; a staff login sees its masked phone. */
    @Test
    public void showsMaskedDetails() {
        StubBackend.connect();
        StubBackend.login(StubBackend.AGENT);
        RealnameInfoActivity a = Robolectric.buildActivity(RealnameInfoActivity.class).setup().get();
        // The ID number is loaded asynchronously, so the test polls until that field is non-empty
        // before checking the name and the ID.
        StubBackend.waitUntil(() -> text(a, R.id.tv_id_card_numb).length() > 0);
        assertEquals("张伟", text(a, R.id.tv_name));
        assertEquals("110101********0001", text(a, R.id.tv_id_card_numb));

        // The staff login replaces the agent's, so a fresh screen is built; these checks run
        // without any wait, so the staff fields have to be filled during setup.
        StubBackend.login(StubBackend.STAFF);
        RealnameInfoActivity b = Robolectric.buildActivity(RealnameInfoActivity.class).setup().get();
        assertEquals("个人信息", text(b, R.id.title));
        assertEquals("周杰", text(b, R.id.tv_staff_name));
        assertEquals("139****0001", text(b, R.id.tv_staff_phone));
        assertEquals(View.GONE, b.findViewById(R.id.tv_id_card_numb).getVisibility());
    }
}
