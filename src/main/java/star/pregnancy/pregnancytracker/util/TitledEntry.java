/*
 * Holds a title, subtitle and note with an integer code, which the constructor takes first.
 */
package star.pregnancy.pregnancytracker.util;

public class TitledEntry {
    public String note;
    public String subtitle;
    public String title;
    public int code;

    public TitledEntry(int val, String title_, String subtitle_, String note_) {
        this.title = title_;
        this.subtitle = subtitle_;
        this.note = note_;
        this.code = val;
    }
}
