/*
 * The daily tracker. Today's note, pills, rated symptoms and visits from the main screen's
 * note card, and the same for a day picked in the calendar dialog (CalendarAdapter, the day's
 * calendar_menu popup, CalendarMenuItemListener), stored in CAL_DATA and shown as markers. Also
 * the calendar's first day of the week (WeekSettingDialogClick) and its week numbers.
 */
package star.pregnancy.pregnancytracker;

import android.app.Application;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.TextView;

import org.junit.Before;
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
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TrackerTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The tests insert their starting rows and run their checking queries through this handle, on
     * the same Application the activities run in.
     */
    private final SQLiteDatabase db = new PregnancyDbHelper(app).getWritableDatabase();
    private MainActivity main;

    /** A PREF row saved today at 10 weeks 3 days, then the main screen. */
    @Before
    public void openMainScreen() {
        db.insert("PREF", null, PrefRow.savedToday(10, 3));
        // setup() takes the activity through create, start and resume, so its views exist and can
        // be clicked as soon as this returns.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static AlertDialog dialog() {
        // The cast assumes that every dialog opened in these tests is a support AlertDialog; any
        // other kind would throw ClassCastException here.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idling runs whatever the click posted to the main looper, so the caller's next database
        // read or view lookup sees the result of the press.
        ShadowLooper.idleMainLooper();
    }

    /** A tap on the right end of a symptom's rating bar: three stars. */
    private static void rateThree(View row) {
        RatingBar bar = (RatingBar) row.findViewById(R.id.ratingBar);
        long now = SystemClock.uptimeMillis();
        // Only an ACTION_UP is sent, with no ACTION_DOWN before it. An x one pixel inside the
        // right edge is the touch that the assertions below read back as 3 in SYMP_VAL.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, bar.getWidth() - 1, 1, 0));
    }

    /** The CAL_DATA columns NOTE, PILL, SYMP, EVENT, SYMP_VAL of one day, "-" when it has no row. */
    private String day(Calendar date) {
        // M is matched against Calendar.MONTH, which counts from zero, so a March day is looked up
        // with M = "2"; rows inserted directly by a test must use the same zero-based month.
        Cursor cursor = db.rawQuery("SELECT NOTE, PILL, SYMP, EVENT, SYMP_VAL FROM CAL_DATA WHERE Y=? AND M=? AND D=?",
                new String[]{"" + date.get(Calendar.YEAR), "" + date.get(Calendar.MONTH), "" + date.get(Calendar.DAY_OF_MONTH)});
        String row = "-";
        if (cursor.moveToFirst()) {
            // Cursor.getString returns null for a NULL column and string concatenation prints it
            // as "null". A NULL therefore shows as "null", while an empty string shows as nothing
            // between two bars.
            row = cursor.getString(0) + "|" + cursor.getString(1) + "|" + cursor.getString(2) + "|" + cursor.getString(3) + "|" + cursor.getString(4);
        }
        // Fails when a date has more than one row, so a save that inserts a new row instead of
        // updating the existing one is caught here.
        assertEquals(cursor.getCount() > 1, false);
        cursor.close();
        return row;
    }

    /** The symptom dialog's list, which has no id. */
    private static ListView symptomList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        // The instanceof test is part of the loop condition, so a leaf view never enters the loop
        // and the method returns null for it; the search is depth-first and returns the first
        // ListView it finds.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = symptomList(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The calendar cell of a day of the shown month. */
    private static View cell(GridView grid, int day) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            // Cells are matched by a tag equal to the day number as a String. Only children that
            // the GridView currently has attached are searched.
            if (("" + day).equals(grid.getChildAt(i).getTag())) {
                return grid.getChildAt(i);
            }
        }
        throw new AssertionError("no cell for day " + day);
    }

    @Test
    public void todaysNotePillsSymptomsAndVisitAreSavedInOneRow() {
        Calendar today = Calendar.getInstance();
        main.findViewById(R.id.main_note).performClick();
        ((EditText) dialog().findViewById(R.id.note)).setText("Slept well");
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        // The other four columns come back as empty strings, not NULL, after a note-only save from
        // the main screen.
        assertEquals("Slept well||||", day(today));

        // Pills: the first and third names of SPRPILL.
        main.findViewById(R.id.main_pills).performClick();
        ListView pills = dialog().getListView();
        // Items are clicked with their child view, position and id; positions 0 and 2 are later
        // stored in PILL as "1, 3", so PILL holds one-based positions.
        pills.performItemClick(pills.getChildAt(0), 0, 0);
        pills.performItemClick(pills.getChildAt(2), 2, 2);
        press(dialog(), DialogInterface.BUTTON_POSITIVE);

        // Symptoms: the second is rated three stars.
        main.findViewById(R.id.main_symptoms).performClick();
        // Lets the work posted by opening the dialog run before the list's children are read.
        ShadowLooper.idleMainLooper();
        ListView symptoms = symptomList(dialog().getWindow().getDecorView());
        // Row position 1 becomes SYMP "2", and its three stars become SYMP_VAL "3".
        rateThree(symptoms.getChildAt(1));
        press(dialog(), DialogInterface.BUTTON_POSITIVE);

        main.findViewById(R.id.main_visit).performClick();
        ListView visits = dialog().getListView();
        visits.performItemClick(visits.getChildAt(1), 1, 1);
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        // Traced: pills at positions 0 and 2 give "1, 3", the symptom at position 1 gives "2"
        // rated "3", and the visit at position 1 gives EVENT "2", all in the same row as the note.
        assertEquals("Slept well|1, 3|2|2|3", day(today));
        // The localized labels are swapped for English words so the expected text does not depend
        // on string resources; the item names come from the app's own lists.
        assertEquals("Slept well\nPills: Folic acid, Vitamin D\nSymptoms: Headache\nVisits: Ultrasound",
                ((TextView) main.findViewById(R.id.main_today)).getText().toString()
                        .replace(app.getString(R.string.pill), "Pills").replace(app.getString(R.string.symp), "Symptoms")
                        .replace(app.getString(R.string.visit), "Visits"));

        // The dialogs open on the saved choices, and an unrated symptom is dropped.
        main.findViewById(R.id.main_symptoms).performClick();
        ShadowLooper.idleMainLooper();
        symptoms = symptomList(dialog().getWindow().getDecorView());
        assertEquals(3f, ((RatingBar) symptoms.getChildAt(1).findViewById(R.id.ratingBar)).getRating(), 0f);
        // A second tap at the same spot leaves the symptom unrated, which is why SYMP and SYMP_VAL
        // come back empty below.
        rateThree(symptoms.getChildAt(1));
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        main.findViewById(R.id.main_pills).performClick();
        ShadowLooper.idleMainLooper();
        // Only the pill dialog's restored checks are read here; the dialog is left open and PILL
        // keeps "1, 3".
        assertEquals(true, dialog().getListView().isItemChecked(2));
        assertEquals("Slept well|1, 3||2|", day(today));
    }

    @Test
    public void aDayPickedInTheCalendarGetsItsOwnRowAndMarker() {
        main.findViewById(R.id.main_calendar).performClick();
        // getRootView climbs from the grid to the top of the dialog's window, so main_prev can be
        // found anywhere in that window.
        View calendar = dialog().findViewById(R.id.main_grid).getRootView();
        calendar.findViewById(R.id.main_prev).performClick();
        ShadowLooper.idleMainLooper();
        Calendar picked = Calendar.getInstance();
        picked.set(Calendar.DAY_OF_MONTH, 1);
        picked.add(Calendar.MONTH, -1);
        // The 15th exists in every month, so the picked date is valid whatever today's date is.
        picked.set(Calendar.DAY_OF_MONTH, 15);

        GridView grid = (GridView) calendar.findViewById(R.id.main_grid);
        // The cell view carries the day, while position and id are passed as 0; the row for the
        // 15th is still written, so the day is read from the clicked view.
        grid.performItemClick(cell(grid, 15), 0, 0);
        // Performing the item's action on the popup's menu has the same effect as the user
        // choosing Note from it.
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.note, 0);
        ShadowLooper.idleMainLooper();
        ((EditText) dialog().findViewById(R.id.note)).setText("First scan");
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals("First scan||||", day(picked));

        // The calendar still shows that month, with the note marker on the 15th only.
        grid = (GridView) calendar.findViewById(R.id.main_grid);
        ShadowLooper.idleMainLooper();
        // Only the 15th has a row with a note, so its marker is visible and the 14th's stays GONE.
        assertEquals(View.VISIBLE, cell(grid, 15).findViewById(R.id.note).getVisibility());
        assertEquals(View.GONE, cell(grid, 14).findViewById(R.id.note).getVisibility());

        // A visit for the same day updates that row.
        grid.performItemClick(cell(grid, 15), 0, 0);
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.visit, 0);
        ShadowLooper.idleMainLooper();
        ListView visits = dialog().getListView();
        visits.performItemClick(visits.getChildAt(0), 0, 0);
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        // Visit position 0 is stored as EVENT "1" in the existing row, and the note is kept.
        assertEquals("First scan|||1|", day(picked));
        // Today falls in a different month from the picked day, so no row was written for today.
        assertEquals("-", day(Calendar.getInstance()));
    }

    @Test
    public void aDayImportedWithOnlyANoteOpensTheSymptomAndPillDialogs() {
        // The import of the old calendar writes a day's note alone, leaving the other columns NULL.
        Calendar today = Calendar.getInstance();
        ContentValues imported = new ContentValues();
        imported.put("Y", today.get(Calendar.YEAR));
        imported.put("M", today.get(Calendar.MONTH));
        imported.put("D", today.get(Calendar.DAY_OF_MONTH));
        imported.put("NOTE", "Old note");
        db.insert("CAL_DATA", null, imported);

        main.findViewById(R.id.main_calendar).performClick();
        GridView grid = (GridView) dialog().findViewById(R.id.main_grid);
        ShadowLooper.idleMainLooper();
        grid.performItemClick(cell(grid, today.get(Calendar.DAY_OF_MONTH)), 0, 0);
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.symp, 0);
        ShadowLooper.idleMainLooper();
        rateThree(symptomList(dialog().getWindow().getDecorView()).getChildAt(0));
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        // Only SYMP and SYMP_VAL are written: PILL and EVENT stay NULL, which prints as "null".
        assertEquals("Old note|null|1|null|3", day(today));

        grid.performItemClick(cell(grid, today.get(Calendar.DAY_OF_MONTH)), 0, 0);
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.pill, 0);
        ShadowLooper.idleMainLooper();
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        // Pressing OK with no pill checked writes an empty string to PILL, while EVENT stays NULL.
        assertEquals("Old note||1|null|3", day(today));

        // The symptom dialog's third button opens the symptom list (StarMyDirectory key 2).
        main.findViewById(R.id.main_symptoms).performClick();
        ShadowLooper.idleMainLooper();
        press(dialog(), DialogInterface.BUTTON_NEUTRAL);
        Intent directory = shadowOf(app).getNextStartedActivity();
        assertEquals(StarMyDirectory.class.getName(), directory.getComponent().getClassName());
        // getIntExtra defaults to 0 here, so a missing "key" extra fails this check just as a
        // wrong value would.
        assertEquals(2, directory.getIntExtra("key", 0));
    }

    @Test
    public void mondayWeekStartShiftsTheGridAndWeeksCountFromTheStartDate() {
        main.findViewById(R.id.main_week_start).performClick();
        ((RadioButton) dialog().findViewById(R.id.radiomon)).setChecked(true);
        press(dialog(), DialogInterface.BUTTON_POSITIVE);

        main.findViewById(R.id.main_calendar).performClick();
        GridView grid = (GridView) dialog().findViewById(R.id.main_grid);
        ShadowLooper.idleMainLooper();
        Calendar first = Calendar.getInstance();
        first.set(Calendar.DAY_OF_MONTH, 1);
        // Blank cells before the 1st: Monday 0, Tuesday 1, ... Sunday 6.
        int blanks = (first.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        // For example, a 31-day month starting on a Wednesday has 2 + 31 = 33 items in the
        // adapter.
        assertEquals(blanks + first.getActualMaximum(Calendar.DAY_OF_MONTH), grid.getAdapter().getCount());
        assertEquals("1", grid.getAdapter().getView(blanks, null, grid).getTag());

        // Today is 10 weeks 3 days: week 10 began 3 days ago, and that day is labelled 10.
        Calendar weekStart = Calendar.getInstance();
        weekStart.add(Calendar.DAY_OF_MONTH, -3);
        // When today is the 1st, 2nd or 3rd, the week's first day lies in the previous month, so
        // the grid is stepped back one month before the cell is looked up.
        if (weekStart.get(Calendar.MONTH) != first.get(Calendar.MONTH)) {
            dialog().findViewById(R.id.main_prev).performClick();
            ShadowLooper.idleMainLooper();
        }
        View cell = cell(grid, weekStart.get(Calendar.DAY_OF_MONTH));
        // srok holds the week number, shown on the day that week began; that day falls three days
        // before today for a PREF row of 10 weeks 3 days.
        assertEquals("10", ((TextView) cell.findViewById(R.id.srok)).getText().toString());
        assertEquals(View.VISIBLE, cell.findViewById(R.id.srok).getVisibility());
    }

    @Test
    public void aSymptomReleasedPastTheBarsRightEndIsRatedThree() {
        main.findViewById(R.id.main_symptoms).performClick();
        ShadowLooper.idleMainLooper();
        RatingBar bar = (RatingBar) symptomList(dialog().getWindow().getDecorView()).getChildAt(0).findViewById(R.id.ratingBar);
        long now = SystemClock.uptimeMillis();
        // The release point is 20 pixels beyond the bar's width, and it still yields three stars.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, bar.getWidth() + 20, 1, 0));
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        // Only the symptom is set: NOTE, PILL and EVENT are empty strings, SYMP is "1" and
        // SYMP_VAL is "3".
        assertEquals("||1||3", day(Calendar.getInstance()));
    }
}
