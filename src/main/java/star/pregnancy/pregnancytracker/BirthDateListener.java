/*
 * Records the picked date as the baby's birth date: it sets babyBorn to 1, writes the year, month
 * and day with zeroed hour and minute into every PREF row, and then refreshes the pregnancy
 * display.
 */
package star.pregnancy.pregnancytracker;

import android.app.DatePickerDialog;
import android.content.ContentValues;
import android.widget.DatePicker;

class BirthDateListener implements DatePickerDialog.OnDateSetListener {
    final MainActivity activity;

    BirthDateListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        ContentValues cv = new ContentValues();
        activity.babyBorn = 1;
        cv.put("YB", year);
        // DatePicker months run from 0 to 11, so MB is stored zero-based, and 0 stands for
        // January.
        cv.put("MB", month);
        cv.put("DAYB", day);
        cv.put("BABYBIRTH", activity.babyBorn);
        cv.put("MINB", 0);
        cv.put("HB", 0);
        activity.database.update("PREF", cv, null, null);
        activity.refreshPregnancyInfo();
    }
}
