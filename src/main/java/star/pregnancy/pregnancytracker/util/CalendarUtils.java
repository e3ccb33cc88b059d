/*
 * Supplies CalendarDay with its fields and with today's date. today() returns the current day with
 * its time of day cleared.
 */
package star.pregnancy.pregnancytracker.util;

import java.util.Calendar;

/**
 * Reads and sets the date fields of a Calendar; the month is zero-based as in Calendar.
 */
public class CalendarUtils {
    public static int getYear(Calendar calendar) {
        return calendar.get(Calendar.YEAR);
    }

    public static Calendar today() {
        Calendar cal = Calendar.getInstance();
        // Copying a calendar onto itself works because copyDate reads all three fields before
        // clearing.
        copyDate(cal, cal);
        return cal;
    }

    public static void copyDate(Calendar source, Calendar dest) {
        int year = getYear(source);
        int month = getMonth(source);
        int day = getDay(source);
        // clear() drops the hour and every other field, so dest ends at the start of that day.
        dest.clear();
        dest.set(year, month, day);
    }

    public static int getMonth(Calendar calendar) {
        return calendar.get(Calendar.MONTH);
    }

    public static int getDay(Calendar calendar) {
        return calendar.get(Calendar.DAY_OF_MONTH);
    }
}
