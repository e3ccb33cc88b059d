package star.pregnancy.pregnancytracker.model;

/**
 * One day of the report: the day and weekday, the month title, and the note, pill, symptom and
 * event texts, each "" when the day has none.
 */
public class ReportItem {
    public String day;
    public String dayOfWeek;
    public String title;
    public String note;
    public String symptoms;
    public String pill;
    public String event;

    public ReportItem(String day, String dayOfWeek, String title, String note, String pill, String symptoms, String event) {
        this.day = day;
        this.dayOfWeek = dayOfWeek;
        this.title = title;
        this.note = note;
        this.pill = pill;
        this.symptoms = symptoms;
        this.event = event;
    }
}
