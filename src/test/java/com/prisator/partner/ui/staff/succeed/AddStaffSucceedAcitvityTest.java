/*
 * Robolectric test for the screen shown after a staff member is added. It checks that the screen
 * shows the account and password passed in by intent and offers three ways to share them from a
 * popup. WeChat sharing is observed through a proxy placed in the app's static WeChat API field,
 * which records each request sent. SMS sharing is checked through the next started activity. The
 * third menu entry saves a QR image to external storage, which is checked by a toast and a
 * non-empty file.
 */
package com.prisator.partner.ui.staff.succeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.prisator.partner.R;
import com.prisator.partner.application.PartnerApp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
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

/**
 * Native graphics mode makes bitmaps really draw and encode, so the saved image file gets actual
 * content.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AddStaffSucceedAcitvityTest {

    @Test
    public void showsTheLoginAndSharesItByWechatSmsAndImage() {
        // stands between the app and the WeChat SDK to see the request it sends
        List<Object> sent = new ArrayList<>();
        // The proxy answers every interface call: boolean methods get true, and all other methods
        // get null.
        PartnerApp.wxApi = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("sendReq")) {
                        sent.add(args[0]);
                    }
                    // Only sendReq is recorded; its single argument is the request object, which
                    // the test casts back to SendMessageToWX.Req.
                    return method.getReturnType() == boolean.class ? Boolean.TRUE : null;
                });
        // The sms extra holds the full message, while account and password are separate extras for
        // the two text views.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddStaffSucceedAcitvity.class)
                .putExtra("sms", "账号：wu@13800000000，密码：135790").putExtra("account", "wu@13800000000").putExtra("password", "135790");
        AddStaffSucceedAcitvity activity = Robolectric.buildActivity(AddStaffSucceedAcitvity.class, intent).setup().get();
        assertEquals("wu@13800000000", ((TextView) activity.findViewById(R.id.tv_account)).getText().toString());
        assertEquals("135790", ((TextView) activity.findViewById(R.id.tv_pwd)).getText().toString());

        activity.findViewById(R.id.tv_share).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        View menu = popup.getContentView();
        menu.findViewById(R.id.tv_wechat).performClick();
        SendMessageToWX.Req req = (SendMessageToWX.Req) sent.get(0);
        // The WeChat entry must target a chat session and send the sms extra unchanged as a text
        // object.
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertEquals("账号：wu@13800000000，密码：135790", ((WXTextObject) req.message.mediaObject).text);

        menu.findViewById(R.id.tv_sms).performClick();
        // The SMS entry opens a view intent with the same message in the sms_body extra.
        Intent sms = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sms.getAction());
        assertEquals("账号：wu@13800000000，密码：135790", sms.getStringExtra("sms_body"));

        menu.findViewById(R.id.tv_friend_circle).performClick();
        // The main looper is idled so the work posted by the image-saving click, including its
        // toast, runs before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("二维码图片已成功保存至手机相册", ShadowToast.getTextOfLatestToast());
        assertTrue(new File(Environment.getExternalStorageDirectory(), "partner/示例付邀请码.jpg").length() > 0);
    }
}
