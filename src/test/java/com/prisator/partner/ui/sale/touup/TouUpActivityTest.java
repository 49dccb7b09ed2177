/*
 * Walks through marketing top-up. The screen shows the loaded balance, limits the amount field to
 * two decimals, and moves on to TouUpSuccessActivity. The test then builds that success screen
 * from the same intent and checks its message and close button.
 */
package com.prisator.partner.ui.sale.touup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.prisator.partner.R;
import com.prisator.partner.testing.StubBackend;
import com.prisator.partner.testing.UiDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TouUpActivityTest {

    /** The marketing balance shows, the amount keeps two decimals, next shows the top-up result. */
    @Test
    public void topUpShowsBalanceThenTheResult() {
        StubBackend.connect();
        StubBackend.login(StubBackend.AGENT);
        TouUpActivity a = Robolectric.buildActivity(TouUpActivity.class).setup().get();
        // On this screen, the view with id tv_bank_card_numb holds the balance text.
        TextView balance = a.findViewById(R.id.tv_bank_card_numb);
        StubBackend.waitUntil(() -> balance.getText().length() > 0);
        assertEquals("余额(880.00元)", balance.getText().toString());

        EditText amount = a.findViewById(R.id.edt_cash_out);
        amount.setText("50.567");
        // The third decimal is dropped, not rounded: 50.567 would round to 50.57, but the field
        // keeps 50.56.
        assertEquals("50.56", amount.getText().toString());
        UiDriver.click(a.findViewById(R.id.btn_next));

        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(TouUpSuccessActivity.class.getName(), next.getComponent().getClassName());
        // The result screen is told the kind of operation through type "1".
        assertEquals("1", next.getStringExtra("type"));
        // Passing the captured intent to the success screen lets it read the amount the first
        // screen sent.
        TouUpSuccessActivity done = Robolectric.buildActivity(TouUpSuccessActivity.class, next).setup().get();
        assertEquals("您已成功充值50.56元", ((TextView) done.findViewById(R.id.tv_money)).getText().toString());
        UiDriver.click(done.findViewById(R.id.tv_next));
        // Tapping tv_next closes the success screen.
        assertTrue(done.isFinishing());
    }
}
