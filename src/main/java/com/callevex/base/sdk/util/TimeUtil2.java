package com.callevex.base.sdk.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TimeUtil2 {

    /**
     * 两个时间是否在同一天（本地时区）
     */
    public static boolean isSameDay(long time1, long time2) {
        return getDayStart(time1) == getDayStart(time2);
    }

    /**
     * 时间所在天的零点
     */
    public static long getDayStart(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    public static String formatTime(long time, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.US).format(new Date(time));
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        return String.valueOf(time);
    }

    /**
     * 按格式和时区解析时间，失败返回 0
     */
    public static long parseTime(String time, String pattern, TimeZone timeZone) {
        try {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            format.setTimeZone(timeZone);
            Date date = format.parse(time);
            return date == null ? 0 : date.getTime();
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        return 0;
    }
}
