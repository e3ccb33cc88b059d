/*
 * The setup wizard. The user says whether the start date is the first day of the last period
 * (calculationMode 0) or the conception date (calculationMode 1), picks that date, and can change
 * the due date, weeks and days it gives. refreshWeeks derives the gestational age and the due
 * date from the start date; WizardSaveClickListener writes them to the PREF row and restarts
 * MainActivity. The picker and click listeners are built with this activity.
 */
package star.pregnancy.pregnancytracker;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.widget.CompoundButton;
import android.widget.TextView;

import java.util.Calendar;

public class StarWizard extends AppCompatActivity {
    /**
     * The rows "0" to "42" of both the weeks and the days pickers; a row index is its value.
     */
    String[] numberItems = new String[43];
    /**
     * The gestational age on the save day: whole weeks and the days over them.
     */
    long weeks, days;
    TextView weeksText, daysText, startDateText, dueDateText;
    /**
     * 0: the start date is the first day of the last period; 1: it is the conception date.
     */
    int calculationMode;
    /**
     * Start and due dates, with zero-based months as Calendar gives them.
     */
    int startYear, startMonth, startDay;
    int dueYear, dueMonth, dueDay;
    String dateFormat = "dd MMMM yyyy";
    DatePickerDialog.OnDateSetListener startDateListener = new WizardStartDateSetListener(StarWizard.this);
    DatePickerDialog.OnDateSetListener dueDateListener = new WizardDueDateSetListener(StarWizard.this);
    /**
     * "Calculate the due date from this date": when checked, refreshWeeks also sets the due date;
     * when not, a due date the user picked stays as it is.
     */
    CompoundButton optionCheck;
    SQLiteDatabase database;
    SharedPreferences prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // The theme has to be set before setContentView so the layout inflates with it.
        setTheme(ThemeStyles.styleForIndex(prefs.getInt("theme", 0)));
        setContentView(R.layout.wizard);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.wizard_title));
        setSupportActionBar(toolbar);
        database = (new PregnancyDbHelper(this)).getWritableDatabase();
        for (int i = 0; i < numberItems.length; i++) {
            numberItems[i] = i + "";
        }
        startDateText = (TextView) findViewById(R.id.wizard_start);
        dueDateText = (TextView) findViewById(R.id.wizard_due);
        weeksText = (TextView) findViewById(R.id.wizard_weeks);
        daysText = (TextView) findViewById(R.id.wizard_days);
        optionCheck = (CompoundButton) findViewById(R.id.wizard_calc_due);
        Cursor cursor = database.query("PREF", null, null, null, null, null, null);
        boolean saved = cursor.moveToFirst();
        if (saved) {
            // Reopened: the saved mode, start and due dates, with weeks and days for today.
            calculationMode = cursor.getInt(cursor.getColumnIndex("VID"));
            startYear = cursor.getInt(cursor.getColumnIndex("YL"));
            startMonth = cursor.getInt(cursor.getColumnIndex("ML"));
            startDay = cursor.getInt(cursor.getColumnIndex("DL"));
            dueYear = cursor.getInt(cursor.getColumnIndex("YD"));
            dueMonth = cursor.getInt(cursor.getColumnIndex("MD"));
            dueDay = cursor.getInt(cursor.getColumnIndex("DD"));
            if (calculationMode == 1) {
                ((CompoundButton) findViewById(R.id.wizard_conception)).setChecked(true);
                ((TextView) findViewById(R.id.textstart)).setText(R.string.conceptiondate);
            }
            Calendar due = Calendar.getInstance();
            due.set(dueYear, dueMonth, dueDay);
            dueDateText.setText(DateFormat.format(dateFormat, due));
        } else {
            // Starts from today as the first day of the last period (calculationMode 0).
            Calendar today = Calendar.getInstance();
            startYear = today.get(Calendar.YEAR);
            startMonth = today.get(Calendar.MONTH);
            startDay = today.get(Calendar.DAY_OF_MONTH);
        }
        cursor.close();
        Calendar start = Calendar.getInstance();
        start.set(startYear, startMonth, startDay);
        startDateText.setText(DateFormat.format(dateFormat, start));
        refreshWeeks(startYear, startMonth, startDay, !saved && optionCheck.isChecked());
        findViewById(R.id.wizard_firstday).setOnClickListener(new WizardFirstDayClickListener(this));
        findViewById(R.id.wizard_conception).setOnClickListener(new WizardConceptionClickListener(this));
        startDateText.setOnClickListener(new WizardStartDatePickClickListener(this));
        dueDateText.setOnClickListener(new WizardDueDatePickClickListener(this));
        weeksText.setOnClickListener(new WizardOptionClickListener(this));
        daysText.setOnClickListener(new WizardAltOptionClickListener(this));
        findViewById(R.id.wizard_save).setOnClickListener(new WizardSaveClickListener(this));
    }

    /**
     * Sets weeks and days to the gestational age today: the days since the start date, plus 14
     * when the start date is the conception date. With calculateDue the due date becomes the
     * start date plus 280 days (first day of the last period) or 266 days (conception).
     */
    void refreshWeeks(int y, int m, int d, boolean calculateDue) {
        Calendar start = Calendar.getInstance();
        start.set(y, m, d, 0, 0, 0);
        Calendar today = Calendar.getInstance();
        today.set(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        // Rounded, so a daylight-saving hour does not lose a day.
        long gestation = Math.round((today.getTimeInMillis() - start.getTimeInMillis()) / (double) DateUtils.DAY_IN_MILLIS)
                + (calculationMode == 1 ? 14 : 0);
        weeks = gestation / 7;
        days = gestation % 7;
        weeksText.setText(weeks + "");
        daysText.setText(days + "");
        if (calculateDue) {
            start.add(Calendar.DAY_OF_MONTH, calculationMode == 1 ? 266 : 280);
            dueYear = start.get(Calendar.YEAR);
            dueMonth = start.get(Calendar.MONTH);
            dueDay = start.get(Calendar.DAY_OF_MONTH);
            dueDateText.setText(DateFormat.format(dateFormat, start));
        }
    }

    /**
     * A start date is valid when it is not after today and the gestational age it gives under the
     * current calculationMode is at most 42 weeks, the last row of the weeks picker.
     */
    boolean isValidDate(Context context, int y, int m, int d) {
        Calendar date = Calendar.getInstance();
        date.set(y, m, d, 0, 0, 0);
        Calendar today = Calendar.getInstance();
        today.set(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        long back = Math.round((today.getTimeInMillis() - date.getTimeInMillis()) / (double) DateUtils.DAY_IN_MILLIS);
        return back >= 0 && (back + (calculationMode == 1 ? 14 : 0)) / 7 <= 42;
    }
}
