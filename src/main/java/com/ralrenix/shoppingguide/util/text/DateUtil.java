/*
 * Reads the month and day from a millisecond time in the device's default time zone. Calendar's
 * zero-based month is shifted so that January is 1.
 */
package com.ralrenix.shoppingguide.util.text;

import java.util.Calendar;

/**
 * 日期工具：毫秒时间的月（1-12）和日
 */
public class DateUtil {

    public static int getMonth(long ms) {
        return toCalendar(ms).get(Calendar.MONTH) + 1;
    }

    public static int getDay(long ms) {
        return toCalendar(ms).get(Calendar.DAY_OF_MONTH);
    }

    private static Calendar toCalendar(long ms) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(ms);
        return calendar;
    }
}
