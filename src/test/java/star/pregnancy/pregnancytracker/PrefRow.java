/*
 * The PREF row as the wizard saves it: WEEK and DAY of pregnancy as of today (YT, MT, DT). Tests
 * put what else they need into it and insert it, before the main screen opens.
 */
package star.pregnancy.pregnancytracker;

import android.content.ContentValues;

import java.util.Calendar;

final class PrefRow {

    static ContentValues savedToday(int week, int day) {
        Calendar today = Calendar.getInstance();
        ContentValues values = new ContentValues();
        values.put("WEEK", week);
        values.put("DAY", day);
        putDate(values, "T", today);
        return values;
    }

    /** A PREF date as its three columns: Y, M (zero-based, as Calendar gives it) and D + which. */
    static void putDate(ContentValues values, String which, Calendar date) {
        values.put("Y" + which, date.get(Calendar.YEAR));
        values.put("M" + which, date.get(Calendar.MONTH));
        values.put("D" + which, date.get(Calendar.DAY_OF_MONTH));
    }
}
