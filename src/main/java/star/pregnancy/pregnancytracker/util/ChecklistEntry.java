package star.pregnancy.pregnancytracker.util;

/**
 * One checklist item: its LIST row id, name, ticked flag and priority.
 */
public class ChecklistEntry {
    public boolean active;
    public String name;
    public int priority;
    public long id;

    public ChecklistEntry(long id, String name, boolean active, int priority) {
        this.id = id;
        this.name = name;
        this.priority = priority;
        this.active = active;
    }
}
