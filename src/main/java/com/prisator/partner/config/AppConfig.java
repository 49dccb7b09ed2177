/*
 * Static, mutable endpoint and storage settings that any class can reassign at runtime.
 */
package com.prisator.partner.config;

import android.os.Environment;

public class AppConfig {
    // 代理商
    public static String agentUrl = "https://agent.paysvc.example/";
    // 微信公众号地址
    public static String wechatArticleUrl = "https://mp.weixin.qq.com/s/6bKl5dCS5ng5e33gUEHvng";
    // open api address
    public static String openApiUrl = "https://openapi.paysvc.example/access/basedata/BDA001/";
    public static String wsHost = "ws.paysvc.example";

    public static String enableFlag = "enable";

    // Restores the default server addresses
    public static void resetUrls() {
        // Restores only agentUrl, openApiUrl and wsHost; these literals repeat the initialisers
        // above, so change both together.
        agentUrl = "https://agent.paysvc.example/";
        openApiUrl = "https://openapi.paysvc.example/access/basedata/BDA001/";
        wsHost = "ws.paysvc.example";
    }

    /**
     * Computed once at class load; imageDir copies storageDir then, so reassigning storageDir
     * later leaves imageDir unchanged.
     */
    public static String storageDir = Environment.getExternalStorageDirectory() + "/jl";
    public static String imageDir = storageDir + "/image";
}
