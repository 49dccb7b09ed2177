/*
 * Sends messages to Logger at error, info or debug level only when the package-private `enabled`
 * flag is `true`; it defaults to `false`, so nothing is logged until it is set.
 */
package com.prisator.partner.utils;

public class LogUtils {

    static boolean enabled;

    public static void logError(String text) {
        if (enabled)
            com.orhanobut.logger.Logger.e(text);
    }

    public static void logInfo(String text) {
        if (enabled)
            com.orhanobut.logger.Logger.i(text, new Object[0]);
    }

    public static void logDebug(String text) {
        if (enabled)
            com.orhanobut.logger.Logger.d(text);
    }

}
