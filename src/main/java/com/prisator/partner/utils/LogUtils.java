package com.prisator.partner.utils;

/**
 * All output is dropped unless enabled is set from inside this package.
 */
public class LogUtils {

    static boolean enabled;

    public static void logError(String text) {
        if (enabled)
            com.b.a.f.b(text);
    }

    public static void logInfo(String text) {
        if (enabled)
            com.b.a.f.a(text, new Object[0]);
    }

    public static void logDebug(String text) {
        if (enabled)
            com.b.a.f.a(text);
    }

}
