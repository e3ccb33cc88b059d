package star.pregnancy.pregnancytracker.util;

/**
 * Month uses the zero-based Calendar numbering that NotificationAdapter passes to Calendar.set.
 */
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
     * Arguments go day then year then month, an order that differs from the fields, so callers
     * have to follow it.
     */
    public NotificationItem(int idu, int hount, int minuter, int dayx, int yearn, int mothh, int repeatInta, boolean repeatByDay, boolean repeatByCustom, String msg, boolean enabledk) {
        this.id = idu;
        this.hour = hount;
        this.minute = minuter;
        this.day = dayx;
        this.year = yearn;
        this.month = mothh;
        this.repeatInterval = repeatInta;

        this.repeatEveryDay = repeatByDay;
        this.repeatCustom = repeatByCustom;

        this.message = msg;
        this.enabled = enabledk;
    }
}
