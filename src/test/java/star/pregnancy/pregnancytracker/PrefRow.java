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
        values.put("YT", today.get(Calendar.YEAR));
        values.put("MT", today.get(Calendar.MONTH));
        values.put("DT", today.get(Calendar.DAY_OF_MONTH));
        return values;
    }
}
