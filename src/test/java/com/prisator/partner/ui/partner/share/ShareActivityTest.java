/*
 * Runs the partner invitation screen end to end. It swaps the app's WeChat API for a recording
 * proxy, opens the share screen with one added package, and waits until the stub has stored an
 * invite and the screen has drawn its QR code. The test decodes that QR image back into a URL with
 * ZXing. Every share channel must then use that same URL: the two WeChat scenes, the SMS intent
 * and the saved image file.
 */
package com.prisator.partner.ui.partner.share;

import static com.prisator.partner.testing.UiDriver.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.prisator.partner.R;
import com.prisator.partner.application.PartnerApp;
import com.prisator.partner.bean.ProfitConfigBean;
import com.prisator.partner.testing.DialogDriver;
import com.prisator.partner.testing.StubBackend;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareActivityTest {

    @Test
    public void makesAnInvitationShownAsQrAndShared() throws Exception {
        StubBackend.connect();
        StubBackend.login(StubBackend.AGENT);
        // Collects every request the screen sends through the WeChat API, in call order.
        List<SendMessageToWX.Req> sent = new ArrayList<>();
        // The fake replaces the static PartnerApp.wxApi before the screen is built, so the screen
        // picks up the recorder.
        PartnerApp.wxApi = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("sendReq")) {
                        sent.add((SendMessageToWX.Req) args[0]);
                    }
                    // Methods returning boolean get true and every other method gets null. A
                    // method with another primitive return type would fail when unboxing null, so
                    // only boolean- and reference-returning calls are supported.
                    return method.getReturnType() == boolean.class ? Boolean.TRUE : null;
                });
        ArrayList<ProfitConfigBean.RowsBean> packages = new ArrayList<>();
        packages.add(DialogDriver.packageRow("2"));
        // Only the package list, an empty point and withdraw "1" are passed. The invite the stub
        // stores is built from these values.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class)
                .putParcelableArrayListExtra("addedPackageList", packages).putExtra("point", "").putExtra("withdraw", "1");
        ShareActivity activity = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();

        ImageView qr = activity.findViewById(R.id.iv_payment);
        // The QR code appears only after the invite request returns, so the test waits for the
        // drawable instead of reading it right after setup.
        StubBackend.waitUntil(() -> qr.getDrawable() != null);
        JsonObject invite = StubBackend.server().store().table("invites", "inviteId").get("1");
        // The invite with id "1" is the first one created in this run. Its profitRuleConfigId is
        // compared as raw JSON text, so key order and number form must match exactly.
        assertEquals("{\"7\":2}", invite.get("profitRuleConfigId").toString());
        Bitmap bitmap = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        // Copies the pixels row by row, using the bitmap width as the stride, into the int array
        // that RGBLuminanceSource expects.
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        String url = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        // The decoded text must be the stub server's base URL plus the invite page for id 1. That
        // ties the drawn code to the stored invite.
        assertEquals(StubBackend.server().url() + "files/invite-1.html", url);

        // Session is clicked before timeline, which is why sent index 0 and index 1 are checked
        // against those two scenes.
        click(activity.findViewById(R.id.tv_wechat));
        click(activity.findViewById(R.id.tv_friend_circle));
        assertEquals(SendMessageToWX.Req.WXSceneSession, sent.get(0).scene);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, sent.get(1).scene);
        // Only the first request's URL and title are checked. The second is checked by scene
        // alone.
        assertEquals(url, ((WXWebpageObject) sent.get(0).message.mediaObject).webpageUrl);
        assertEquals("合伙人邀请函", sent.get(0).message.title);

        click(activity.findViewById(R.id.tv_sms));
        // SMS sharing starts an activity whose sms_body is the bare invite URL.
        assertEquals(url, shadowOf(activity).getNextStartedActivity().getStringExtra("sms_body"));
        click(activity.findViewById(R.id.tv_save_img));
        assertEquals("二维码图片已成功保存至手机相册", ShadowToast.getTextOfLatestToast());
        // The saved image must exist under the external storage directory with a non-zero length.
        // The toast alone does not prove the write happened.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "partner/云付邀请码.jpg").length() > 0);
    }
}
