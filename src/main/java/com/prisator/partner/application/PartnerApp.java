/*
 * Application subclass that keeps itself as a static context, then sets up helpers, the local
 * database repository and the WeChat API on start; other code reaches these through static
 * members.
 */
package com.prisator.partner.application;

import android.app.Application;
import android.content.Context;

import com.prisator.partner.databases.Repository;
import com.prisator.partner.utils.AppUtils;
import com.prisator.partner.utils.ApplicationUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Application
 */

public class PartnerApp extends Application {

    private static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before initSdks, which passes appContext on; until onCreate runs, getAppContext
        // returns null and hasCamera throws.
        appContext = this;
        initSdks();
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static boolean hasCamera() {
        return appContext.getPackageManager().hasSystemFeature("android.hardware.camera");
    }

    private void initSdks() {
        AppUtils.init(appContext);
        ApplicationUtils.init(this);

        // 数据库初始化
        Repository.getInstance().init(this);

        // 注册微信
        registerWeChat();
    }

    public static IWXAPI wxApi;
    private void registerWeChat() {
        // wxApi stays null until this runs.
        wxApi = WXAPIFactory.createWXAPI(this, null);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }
}
