package com.pritedor.step.money.water.sweat.now.tracker.uitl;

import java.util.Calendar;
import java.util.Date;

/**
 * Day of the week (1 = Sunday ... 7 = Saturday), hour, days of a month.
 */
public class DateConstants {

    public static int getCurrentWeekday() {
        return Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
    }

    public static int getTodayWeekday() {
        return getCurrentWeekday();
    }

    public static int getWeekdayOfDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    public static int getCurrentHour() {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }

    /**
     * @param month 1 to 12
     */
    public static int getDaysInMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }
}
