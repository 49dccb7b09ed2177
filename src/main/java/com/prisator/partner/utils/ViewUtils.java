/*
 * Debounces clicks with one shared timestamp and reports the screen size in pixels.
 */
package com.prisator.partner.utils;

import android.content.Context;
import android.graphics.Point;
import android.os.SystemClock;
import android.util.DisplayMetrics;

/**
 * Click debounce and screen size for the dialogs.
 */
public class ViewUtils {

    private static final long MIN_CLICK_INTERVAL = 500;
    private static long lastClickTime;

    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        long interval = now - lastClickTime;
        // Every call updates lastClickTime, so with clicks at 0, 300 and 700 ms the second is fast
        // and the third is not, because it is measured from 300.
        boolean fast = interval >= 0 && interval < MIN_CLICK_INTERVAL;
        lastClickTime = now;
        return fast;
    }

    public static Point getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }
}
