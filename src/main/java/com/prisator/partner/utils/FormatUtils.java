/*
 * Formats numbers, amounts and dates for display, and parses strings leniently. Amounts get two
 * decimals and are scaled to units of ten thousand or one hundred million past set thresholds.
 * Parse failures become 0, and the text "null" counts as empty.
 */
package com.prisator.partner.utils;

import android.support.annotation.Nullable;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 格式化工具类
 */

public class FormatUtils {

    /**
     * "0.00" always prints exactly two fraction digits, e.g. 3.1 becomes "3.10".
     */
    private static final DecimalFormat decimalFormat = new DecimalFormat("0.00");

    public static String formatDate(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(new Date(time));
    }

    public static String formatNumber(Double number) {
        return decimalFormat.format(number);
    }

    public static String formatAmount(Double amount) {
        //10亿以上,格式化为x亿
        if (amount >= 1000000000) {
            return decimalFormat.format(amount / 100000000) + "亿";
        }
        //10万以上,格式化为x万
        else if (amount >= 100000) {
            return decimalFormat.format(amount / 10000) + "万";
        }
        return decimalFormat.format(amount);
    }

    public static String nullToEmpty(@Nullable String s) {
        return isEmpty(s) ? "" : s;
    }

    public static boolean isEmpty(@Nullable String s) {
        // The literal text "null" is treated as empty, along with null and "".
        return s == null || s.length() == 0 || "null".equals(s);
    }

    /**
     * Null or unparsable input yields 0; `toLong` below does the same.
     */
    public static double toDouble(String s) {
        try {
            return Double.parseDouble(s);
        } catch (Exception e) {
            return 0;
        }
    }

    public static long toLong(String s) {
        try {
            return Long.parseLong(s);
        } catch (Exception e) {
            return 0;
        }
    }

    public static String formatPlain(Double number) {

        // No grouping and no exponent, with up to 11 fraction digits and no trailing zeros, e.g.
        // 1.0E7 gives "10000000" and 2.50 gives "2.5".
        DecimalFormat decimalFormat = new DecimalFormat("###################.###########");

        return decimalFormat.format(number);
    }
}
