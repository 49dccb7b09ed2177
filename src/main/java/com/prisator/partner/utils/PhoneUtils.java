/*
 * Checks a mobile number against an 11-digit pattern, and encodes a Bitmap as PNG bytes for a
 * share thumbnail.
 */
package com.prisator.partner.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * Mainland mobile number checks and the share thumbnail.
 */
public class PhoneUtils {

    /**
     * A 1, then a digit from 3 to 9, then nine more digits; "13800000000" passes, while
     * "12800000000" and any 10-digit number fail.
     */
    private static final String MOBILE_PATTERN = "^1[3-9]\\d{9}$";

    public static boolean isMobileNumber(String phone) {
        return phone != null && phone.matches(MOBILE_PATTERN);
    }

    public static byte[] toThumbData(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        // Recycling happens after compress has written the bytes; the caller must not use bmp
        // again.
        if (needRecycle) {
            bmp.recycle();
        }
        return output.toByteArray();
    }
}
