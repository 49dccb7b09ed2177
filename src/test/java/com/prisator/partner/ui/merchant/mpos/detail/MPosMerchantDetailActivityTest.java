/*
 * Opens the MPOS merchant detail screen with a cid, a merchant number and turnover extras, then
 * checks the fields filled in from the backend. A cid that does not own the merchant number is
 * refused with a toast.
 */
package com.prisator.partner.ui.merchant.mpos.detail;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.prisator.partner.R;
import com.prisator.partner.testing.StubBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MPosMerchantDetailActivityTest {

    /**
     * Both amounts are passed as double extras; the title and other fields arrive later, after the
     * backend answers for this cid and mno.
     */
    private static MPosMerchantDetailActivity open(String cid, String mno) {
        return Robolectric.buildActivity(MPosMerchantDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                MPosMerchantDetailActivity.class).putExtra("cid", cid).putExtra("mno", mno)
                .putExtra("allamount", 1234500.0).putExtra("monthamount", 6700.0)).setup().get();
    }

    /** The MPOS merchant's type, turnover, machine and rate; a wrong merchant is refused. */
    @Test
    public void showsMposMerchant() {
        StubBackend.connect();
        StubBackend.login(StubBackend.AGENT);
        MPosMerchantDetailActivity a = open("700004", "898310000000004");
        TextView title = a.findViewById(R.id.title);
        StubBackend.waitUntil(() -> "小杨理发".equals(title.getText().toString()));
        assertEquals("商户类型:自营商户", ((TextView) a.findViewById(R.id.tv_business_type)).getText().toString());
        // The expected text is 67.00, a hundredth of the 6700.0 monthamount extra, shown with two
        // decimals.
        assertEquals("本月交易额:67.00", ((TextView) a.findViewById(R.id.tv_month_turnover)).getText().toString());
        assertEquals("机身号:JLM00000004", ((TextView) a.findViewById(R.id.tv_fuselage_no)).getText().toString());
        assertEquals("费率:0.60", ((TextView) a.findViewById(R.id.tv_rate)).getText().toString());

        // A second screen with the same merchant number under cid 700001 is refused, and the toast
        // names that number.
        open("700001", "898310000000004");
        StubBackend.waitUntil(() -> "商户不存在: 898310000000004".equals(ShadowToast.getTextOfLatestToast()));
        // The first screen's content block stays visible after the second screen's failure.
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_all).getVisibility());
    }
}
