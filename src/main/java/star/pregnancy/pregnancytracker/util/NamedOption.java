/*
 * Holds a label, hint and detail text with an integer code; the constructor takes label, hint,
 * detail, then the code.
 */
package star.pregnancy.pregnancytracker.util;

public class NamedOption {
    public String detail;
    public String hint;
    public String label;
    public int code;

    public NamedOption(String label_, String hint_, String detail_, int value) {
        this.label = label_;
        this.detail = detail_;
        this.hint = hint_;
        this.code = value;
    }
}
