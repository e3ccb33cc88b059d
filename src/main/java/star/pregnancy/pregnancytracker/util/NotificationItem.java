/*
 * Holds one reminder as the notification adapter and its listeners read it: date and time fields,
 * repeat settings, message, enabled flag and id.
 */
package star.pregnancy.pregnancytracker.util;

public class NotificationItem {
    public int hour;
    public int minute;

    public int day;
    public int year;
    public int month;

    public int repeatInterval;

    public String message;

    public boolean repeatEveryDay;
    public boolean repeatCustom;
    public boolean enabled;

    public int id;

    /**
     * Callers pass day before year before month, unlike the field order. The month reaches
     * Calendar.set unchanged when displayed, so it is zero-based.
     */
    public NotificationItem(int id, int hour, int minute, int day, int year, int month, int repeatInterval, boolean repeatByDay, boolean repeatByCustom, String msg, boolean enabled) {
        this.id = id;
        this.hour = hour;
        this.minute = minute;
        this.day = day;
        this.year = year;
        this.month = month;
        this.repeatInterval = repeatInterval;

        this.repeatEveryDay = repeatByDay;
        this.repeatCustom = repeatByCustom;

        this.message = msg;
        this.enabled = enabled;
    }
}
