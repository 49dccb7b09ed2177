/*
 * Checks whether the device currently has an available active network.
 */
package com.prisator.partner.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    public static int STATE_OK = 1;
    public static int STATE_ERROR = 2;
    public static int STATE_LOADING = 3;
    public static int STATE_EMPTY = 4;
    private static int TIMEOUT_MILLIS = 1000 * 3;

    //判断网络连接是否可用
    public static boolean isNetworkAvailable(Context activity) {
        // Works from the application context, so any context, including an activity, can be passed
        // in.
        Context context = activity.getApplicationContext();
        // 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns true only when the connectivity service exists, there is an active network, and
        // that network reports itself available; every other case gives false.
        if(connectivityManager == null){
            return false;
        }else {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null) {
                if (networkInfo.isAvailable()) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        }

    }
}
