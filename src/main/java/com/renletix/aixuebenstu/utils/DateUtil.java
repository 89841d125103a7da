/*
 * Static helpers over java.util.Calendar that step a date by whole months and describe the month
 * it falls in: its label, the weekday of its first day and its number of days. A further helper
 * formats a millisecond duration. Each call builds its own Calendar or formatter in the default
 * time zone and locale, so the calls share no state.
 */
package com.renletix.aixuebenstu.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Month arithmetic for the sign-in calendar and the duration text of local videos.
 */
public class DateUtil {

    /**
     * The same day one month earlier; the day is clamped to the shorter month, so Mar 31 gives
     * Feb 28 or 29.
     */
    public static Date getPreMonth(Date date) {
        return addMonth(date, -1);
    }

    public static Date getNextMonth(Date date) {
        return addMonth(date, 1);
    }

    private static Date addMonth(Date date, int amount) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.MONTH, amount);
        return calendar.getTime();
    }

    /**
     * Year and month as shown above the calendar, e.g. "2024年3月".
     */
    public static String getCurrentYearAndMonth(Date date) {
        // A new SimpleDateFormat is made on every call because the class is not thread-safe; "M"
        // prints the month without a leading zero.
        return new SimpleDateFormat("yyyy年M月").format(date);
    }

    /**
     * Weekday of the month's first day as Calendar.DAY_OF_WEEK: 1 is Sunday, 7 is Saturday.
     */
    public static int getFirstDayOfMonth(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // Setting the day to 1 keeps the year and month: any date in March 2024 gives the weekday
        // of March 1, a Friday, which is 6.
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * Number of days in the month of the date, e.g. 29 for February 2024.
     */
    public static int getCurrentMonthLastDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * A duration in milliseconds as mm:ss, or HH:mm:ss from one hour on: 65000 gives "01:05".
     */
    public static String toTime(long millisecond) {
        // Integer division drops the leftover milliseconds: 3725999 gives 3725 seconds, which is 1
        // hour, 2 minutes and 5 seconds, printed as "01:02:05".
        long totalSeconds = millisecond / 1000;
        long hours = totalSeconds / 3600;
        long minutes = totalSeconds % 3600 / 60;
        long seconds = totalSeconds % 60;
        if (hours > 0) {
            return String.format("%02d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format("%02d:%02d", minutes, seconds);
    }
}
