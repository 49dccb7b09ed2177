/*
 * Converts epoch milliseconds or `Date` values into fixed-pattern strings, using the default time
 * zone and locale. Each method creates its own `SimpleDateFormat`, so no formatter instance is
 * shared between calls or threads. The month-boundary methods set a `Calendar` from the given
 * date, move the day field, then format the result as year-month-day.
 */
package com.prisator.partner.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DateUtils {

    /**
     * Produces year-month-day with zero padding, e.g. the 5th day of the 3rd month gives month
     * "03" and day "05".
     */
    public static String formatDate(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(new java.util.Date(time));
    }

    public static String formatYearMonth(java.util.Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        return sdf.format(date);
    }

    public static String formatYearMonth(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        return sdf.format(new java.util.Date(time));
    }

    /**
     * Same fields as `formatDate` but with the Chinese year, month and day characters between them
     * instead of dashes.
     */
    public static String formatChineseDate(java.util.Date date) {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        return sdf.format(date);
    }

    public static String formatChineseYearMonth(java.util.Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月");
        return sdf.format(date);
    }

    public static String formatDateTime(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(new java.util.Date(time));
    }

    public static String formatDateMinute(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return sdf.format(new java.util.Date(time));
    }
    /**
     * 获取当月第一天
     */
    public static String firstDayOfMonth(java.util.Date date) {
        // `getActualMinimum` for `DAY_OF_MONTH` is 1, so the result is the 1st of the given date's
        // month; the time of day is not part of the output.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(calendar.DAY_OF_MONTH, calendar.getActualMinimum(calendar.DAY_OF_MONTH));// 本月第一天
        return sdf.format(calendar.getTime());
    }

    public static String formatTime(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        return sdf.format(new java.util.Date(time));
    }

    /**
     * 获取当月最后一天
     */
    public static String lastDayOfMonth(java.util.Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // `getActualMaximum` follows the real month length, giving 30 for a 30-day month and 29
        // for February in a leap year.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));// 本月最后一天
        return sdf.format(calendar.getTime());
    }

    /**
     * 下个月第一天
     */
    public static String firstDayOfNextMonth(java.util.Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // The month is advanced before the day is set. If the date is the 31st and the next month
        // is shorter, `add` clamps the day instead of skipping a month. December rolls over into
        // January of the next year.
        calendar.add(Calendar.MONTH,1);
        calendar.set(calendar.DAY_OF_MONTH, calendar.getActualMinimum(calendar.DAY_OF_MONTH));// 下个月第一天
        return sdf.format(calendar.getTime());
    }

}
