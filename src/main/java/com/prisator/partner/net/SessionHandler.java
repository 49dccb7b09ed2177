/*
 * Sends the user back to the login screen and clears the session when a response carries either of
 * two specific error codes. The login activity starts in a fresh task that clears the back stack,
 * and the session is cleared after that.
 */
package com.prisator.partner.net;

import android.content.Intent;
import android.text.TextUtils;

import com.prisator.partner.application.PartnerApp;
import com.prisator.partner.session.UserSession;
import com.prisator.partner.ui.start.LoginActivity;

public class SessionHandler {

    /**
     * 跳转登录界面，用户注销处理
     */
    public static void jumpToLogin() {
        Intent intent = new Intent(PartnerApp.getAppContext(), LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent
                .FLAG_ACTIVITY_CLEAR_TASK);
        PartnerApp.getAppContext().startActivity(intent);
        UserSession.getInstance().clear();
    }

    public static void handleErrorCode(String msg, String code) {
        if (!TextUtils.isEmpty(code) && ("M0".equals(code) || "M1".equals(code))) {
            jumpToLogin();
        }
    }
}
