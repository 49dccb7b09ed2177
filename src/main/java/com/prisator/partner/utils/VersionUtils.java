/*
 * Reads this app's versionCode from the PackageManager, looked up by the app's own package name.
 */
package com.prisator.partner.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class VersionUtils {
    public static int getVersionCode(Context ctx) {
        // Stays 0 when the package lookup throws, after the exception is logged.
        int versionCode = 0;
        //获取软件版本号，对应AndroidManifest.xml下android:versionCode
        String packageName = getPackageName(ctx);
        try {
            PackageInfo pi = ctx.getPackageManager().getPackageInfo(packageName, 0);
            versionCode = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.logInfo(e.toString());
        }
        return versionCode;
    }

    /**
     * 获取应用的包名
     *
     * @param ctx
     * @return
     */
    private static String getPackageName(Context ctx) {
        return ctx.getPackageName();
    }
}
