/*
 * Holds the application context and app-wide helpers for version info, a device identifier and
 * storage directories. Loading the class registers the default refresh header and footer factories
 * for every `SmartRefreshLayout`. `init` must run before the getters, because each of them
 * dereferences the stored context. `init` also sets up the logger and directories and resets
 * configured URLs.
 */
package com.prisator.partner.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;

import com.prisator.partner.R;
import com.prisator.partner.config.AppConfig;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class AppUtils {
    public static boolean debugEnabled = true;
    private static Context appContext;

    static {
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator() {
            @Override
            public com.scwang.smartrefresh.layout.api.RefreshHeader createRefreshHeader(Context context, com.scwang.smartrefresh.layout.api.RefreshLayout layout) {
                // Every default header gets a transparent background and gray accent.
                layout.setPrimaryColorsId(R.color.transparent, R.color.common_tv_gray);
                return new ClassicsHeader(context);
            }
        });
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator() {
            @Override
            public com.scwang.smartrefresh.layout.api.RefreshFooter createRefreshFooter(Context context, com.scwang.smartrefresh.layout.api.RefreshLayout layout) {
                //指定为经典Footer
                return new ClassicsFooter(context).setDrawableSize(20.0F).setAccentColorId(R.color.common_tv_gray);
            }
        });
    }

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * Stores the context first so that any later call to the getters finds it set, then performs
     * one-time setup.
     */
    public static void init(Context context) {
        appContext = context;
        com.orhanobut.logger.Logger.addLogAdapter(new com.orhanobut.logger.AndroidLogAdapter());
        initDirectories();
        AppConfig.resetUrls();
    }

    /**
     * Returns 0 for any failure, logging it through `LogUtils`, which writes only when its flag is
     * on.
     */
    public static int getVersionCode() {
        // 包名
        String packName = appContext.getPackageName();
        try {
            int versionCode = appContext.getPackageManager()
                    .getPackageInfo(packName, 16384).versionCode;
            return versionCode;
        } catch (Exception e) {
            LogUtils.logError(e.toString());
            return 0;
        }
    }

    /**
     * Returns "" when the package lookup fails, since the exception is swallowed.
     */
    public static String getVersionName() {
        String versionName = "";
        try {
            PackageInfo packageInfo = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return versionName;
    }

    /**
     * Returns "" without `READ_PHONE_STATE`. Otherwise it prefers the telephony device id and
     * falls back to the secure `ANDROID_ID` setting when that id is null.
     */
    public static String getDeviceId() {

        if (ActivityCompat.checkSelfPermission(appContext, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            LogUtils.logInfo("NO Permission" + Manifest.permission.READ_PHONE_STATE);
            return "";
        }
        TelephonyManager system = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
        if (system.getDeviceId() != null) {
            return system.getDeviceId();
        } else {
            return Settings.Secure.getString(appContext.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        }
    }

    /**
     * Missing directories are created; the boolean results of `makeDirs` are ignored here.
     */
    public static void initDirectories() {
        FileUtils.makeDirs(AppConfig.storageDir);
        FileUtils.makeDirs(AppConfig.imageDir);
    }

}
