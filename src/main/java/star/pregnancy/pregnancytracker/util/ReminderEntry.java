package star.pregnancy.pregnancytracker.util;

/**
 * Plain holder of a time, name, active flag and priority.
 */
public class ReminderEntry {
    public boolean active;
    public String name;
    public int priority;
    public long time;

    public ReminderEntry(long t, String n, boolean active, int prio) {
        this.time = t;
        this.name = n;
        this.priority = prio;
        this.active = active;
    }
}
