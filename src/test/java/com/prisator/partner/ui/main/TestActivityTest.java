/*
 * Drives the test screen's three buttons after an agent login and checks each one by the toast it
 * leaves. The post button gives a "data fetched" success message, the first test button gives an
 * account-not-found refusal, and the logout button gives a logout confirmation.
 */
package com.prisator.partner.ui.main;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.prisator.partner.R;
import com.prisator.partner.testing.StubBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {

    @Test
    public void buttonsAskTheStandIn() {
        StubBackend.connect();
        StubBackend.login(StubBackend.AGENT);
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();

        activity.findViewById(R.id.btn_post).performClick();
        // String.valueOf turns a missing toast into the text null, so this check can poll before
        // any toast exists without a null pointer.
        StubBackend.waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("数据获取成功"));

        // Runs the main looper's pending work before the next click, so earlier callbacks are
        // settled and the next wait is looking for a fresh toast.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.btn_test_1).performClick();
        StubBackend.waitUntil(() -> "账号不存在".equals(ShadowToast.getTextOfLatestToast()));

        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.btn_logout).performClick();
        StubBackend.waitUntil(() -> "登出成功".equals(ShadowToast.getTextOfLatestToast()));
        // The server keeps the last parameters of each request, so a non-null value means some
        // step of the flow sent getAmountRpc.
        assertTrue(StubBackend.server().lastParam("getAmountRpc") != null);
    }
}
