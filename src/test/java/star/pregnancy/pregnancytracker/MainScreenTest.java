/*
 * The pregnancy card of the main screen (week and day, days left, the 40-week grid), the
 * user's name, the theme choice and the card's popup menu (wizard, birth date recorded and
 * cleared). Also the rule it rests on: the week maths agree with the wizard's for the same start
 * date.
 */
package star.pregnancy.pregnancytracker;

import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final SQLiteDatabase db = new PregnancyDbHelper(app).getWritableDatabase();

    private static Calendar daysAgo(int days) {
        Calendar date = Calendar.getInstance();
        date.add(Calendar.DAY_OF_MONTH, -days);
        return date;
    }

    /** The PREF row as the wizard writes it: WEEK and DAY as of a save day some days ago. */
    private void savePref(int week, int day, int savedDaysAgo, Calendar due) {
        Calendar saved = daysAgo(savedDaysAgo);
        ContentValues values = new ContentValues();
        values.put("WEEK", week);
        values.put("DAY", day);
        values.put("VID", 0);
        PrefRow.putDate(values, "T", saved);
        PrefRow.putDate(values, "D", due);
        db.insert("PREF", null, values);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The dialog's first EditText: the name dialog's input has no id. */
    private static EditText editText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = editText(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private int prefInt(String column) {
        Cursor cursor = db.rawQuery("SELECT " + column + " FROM PREF", null);
        cursor.moveToFirst();
        int value = cursor.getInt(0);
        cursor.close();
        return value;
    }

    private static int background(View cell, int id) {
        return ((ColorDrawable) cell.findViewById(id).getBackground()).getColor();
    }

    private static void clickPopupItem(int id) {
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(id, 0);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void pregnancyCardShowsWeekDaysLeftGridNameAndBirth() {
        // Saved 11 days ago as 10 weeks 3 days: 84 days today, week 12 day 0, 196 days left.
        savePref(10, 3, 11, daysAgo(-196));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(app.getString(R.string.main_week, 12, 0), text(main, R.id.main_week));
        assertTrue(text(main, R.id.main_days_left).startsWith(app.getString(R.string.main_days_left, 196)));

        // Weeks 1 to 12 are shaded in the grid, week 13 on are white in their upper half.
        GridView grid = (GridView) main.findViewById(R.id.main_weeks);
        assertEquals(40, grid.getAdapter().getCount());
        View reached = grid.getAdapter().getView(11, null, grid);
        View ahead = grid.getAdapter().getView(12, null, grid);
        assertEquals(0xFFFFCDD2, background(reached, R.id.ll1));
        assertEquals(0xFFFFFFFF, background(ahead, R.id.ll1));
        assertEquals(0xFFEF9A9A, background(ahead, R.id.ll2));

        // The drawer's name opens the name dialog, whose OK saves PREF NAME.
        main.findViewById(R.id.name).performClick();
        AlertDialog nameDialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText input = editText(nameDialog.getWindow().getDecorView());
        input.setText("Anna");
        nameDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Anna", text(main, R.id.name));
        Cursor name = db.rawQuery("SELECT NAME FROM PREF", null);
        name.moveToFirst();
        assertEquals("Anna", name.getString(0));
        name.close();

        // Popup menu3: the picked birth date is saved and the card says the baby is born.
        main.findViewById(R.id.main_more).performClick();
        clickPopupItem(R.id.menu3);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2024, 4, 9);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, prefInt("BABYBIRTH"));
        assertEquals(2024, prefInt("YB"));
        assertEquals(4, prefInt("MB"));
        assertEquals(9, prefInt("DAYB"));
        assertTrue(text(main, R.id.main_days_left).startsWith(app.getString(R.string.main_born_on, "")));

        // menu3 again clears the birth, and menu1 opens the wizard.
        main.findViewById(R.id.main_more).performClick();
        clickPopupItem(R.id.menu3);
        assertEquals(0, prefInt("BABYBIRTH"));
        assertEquals(0, prefInt("YB"));
        assertTrue(text(main, R.id.main_days_left).startsWith(app.getString(R.string.main_days_left, 196)));
        main.findViewById(R.id.main_more).performClick();
        clickPopupItem(R.id.menu1);
        assertEquals(StarWizard.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void themeChoiceIsSavedAndRestartsTheMainScreenInThatTheme() {
        savePref(10, 3, 0, daysAgo(-207));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_theme).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(0, dialog.getListView().getCheckedItemPosition());
        assertEquals(4, dialog.getListView().getCount());
        dialog.getListView().setItemChecked(2, true);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(2, PreferenceManager.getDefaultSharedPreferences(app).getInt("theme", 0));
        assertTrue(main.isFinishing());

        Intent restart = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        MainActivity red = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
        assertEquals(R.style.AppThemeRed, (int) shadowOf(red).callGetThemeResId());
    }

    @Test
    public void mainScreenWeekAgreesWithTheWizardForTheSameStartDate() {
        // The first day of the last period 12 weeks 5 days ago, saved by the wizard 30 days ago.
        Calendar lmp = daysAgo(7 * 12 + 5);
        StarWizard wizard = Robolectric.buildActivity(StarWizard.class).setup().get();
        wizard.findViewById(R.id.wizard_start).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(lmp.get(Calendar.YEAR), lmp.get(Calendar.MONTH), lmp.get(Calendar.DAY_OF_MONTH));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("12", text(wizard, R.id.wizard_weeks));
        assertEquals("5", text(wizard, R.id.wizard_days));

        Calendar due = (Calendar) lmp.clone();
        due.add(Calendar.DAY_OF_MONTH, 280);
        savePref((7 * 12 + 5 - 30) / 7, (7 * 12 + 5 - 30) % 7, 30, due);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(app.getString(R.string.main_week, 12, 5), text(main, R.id.main_week));
        assertEquals(12, main.currentWeek);
        assertTrue(text(main, R.id.main_days_left).startsWith(app.getString(R.string.main_days_left, 280 - 89)));
        // The week-by-week pages open on the page of the current week (page i is week i + 1).
        main.findViewById(R.id.main_week_by_week).performClick();
        Intent pages = shadowOf(app).getNextStartedActivity();
        assertEquals(StarPregnancy.class.getName(), pages.getComponent().getClassName());
        assertEquals(11, pages.getIntExtra("week", -1));
    }
}
