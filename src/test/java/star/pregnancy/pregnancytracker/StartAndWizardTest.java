/*
 * The app starts at the splash, which after 1 s opens MainActivity; on a fresh install
 * that sends the user to the setup wizard, whose answers (first day of the last period or
 * conception date, weeks, days, due date) are saved to the PREF row the main screen then shows.
 * Also the wizard's date rules: dates isValidDate rejects are ignored, the wizard reopens on the saved
 * row, and Back on the splash quits.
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
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.text.format.DateFormat;
import android.widget.CompoundButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.security.Permission;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The launch flow and the wizard are run the way a user meets them. Each activity is built from
 * the intent its predecessor started, and the main looper is idled after each dialog so posted
 * callbacks run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartAndWizardTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * A negative argument gives a future date; for example, daysAgo(-1) is tomorrow.
     */
    private static Calendar daysAgo(int days) {
        Calendar date = Calendar.getInstance();
        date.add(Calendar.DAY_OF_MONTH, -days);
        return date;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Matches the pattern the wizard's date fields show, in the default locale.
     */
    private static String formatted(Calendar date) {
        return DateFormat.format("dd MMMM yyyy", date).toString();
    }

    /** Picks a start date in the wizard's date picker, as the user does, and presses OK. */
    private static void pickStartDate(StarWizard wizard, Calendar date) {
        // Tapping the start field opens a DatePickerDialog. updateDate and the OK button stand in
        // for the user's choice, and idling runs the listener before returning.
        wizard.findViewById(R.id.wizard_start).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Pops the next started intent and checks its target. The intent is returned so the next
     * activity is built with the same extras.
     */
    private Intent nextStarted(Class<?> expected) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void freshInstallGoesFromSplashThroughWizardToMainScreen() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashScreenActivity.class.getName(), launch.getComponent().getClassName());
        ActivityController<SplashScreenActivity> splash = Robolectric.buildActivity(SplashScreenActivity.class, launch).setup();
        // Advances the main looper by 1 s so the splash's delayed start of MainActivity runs.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(splash.get().isFinishing());
        Intent main = nextStarted(MainActivity.class);
        // With no PREF row yet, MainActivity starts the wizard.
        Robolectric.buildActivity(MainActivity.class, main).setup();
        StarWizard wizard = Robolectric.buildActivity(StarWizard.class, nextStarted(StarWizard.class)).setup().get();

        // 73 days back is 10 weeks 3 days from the last period, and the due date is 280 days after
        // that day, for example lmp + 40 weeks.
        Calendar lmp = daysAgo(7 * 10 + 3);
        pickStartDate(wizard, lmp);
        assertEquals("10", text(wizard, R.id.wizard_weeks));
        assertEquals("3", text(wizard, R.id.wizard_days));
        Calendar due = (Calendar) lmp.clone();
        due.add(Calendar.DAY_OF_MONTH, 280);
        assertEquals(formatted(due), text(wizard, R.id.wizard_due));

        wizard.findViewById(R.id.wizard_save).performClick();
        // Saving writes a single PREF row: the start day, week 10, day 3, VID 0 for the
        // last-period mode, and the due date's day.
        SQLiteDatabase db = new PregnancyDbHelper(app).getWritableDatabase();
        Cursor row = db.rawQuery("SELECT YL, ML, DL, WEEK, DAY, VID, YD, MD, DD FROM PREF", null);
        assertEquals(1, row.getCount());
        row.moveToFirst();
        assertEquals(lmp.get(Calendar.DAY_OF_MONTH), row.getInt(2));
        assertEquals(10, row.getInt(3));
        assertEquals(3, row.getInt(4));
        assertEquals(0, row.getInt(5));
        assertEquals(due.get(Calendar.DAY_OF_MONTH), row.getInt(8));
        row.close();
        // The mode is also stored as an int in the default preferences; the -1 default shows the
        // key was written.
        assertEquals(0, PreferenceManager.getDefaultSharedPreferences(app).getInt("vid", -1));

        MainActivity shown = Robolectric.buildActivity(MainActivity.class, nextStarted(MainActivity.class)).setup().get();
        assertEquals(app.getString(R.string.main_week, 10, 3), text(shown, R.id.main_week));
        // 280 − 73 = 207 days left. startsWith is used because the field goes on after that text.
        assertTrue(text(shown, R.id.main_days_left).startsWith(app.getString(R.string.main_days_left, 280 - 73)));
        // With PREF filled, this MainActivity starts nothing, so it does not go back to the
        // wizard.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void conceptionDateAddsTwoWeeksAndDueDateIs266DaysLater() {
        // In conception mode 14 days are added: 73 + 14 = 87 days is 12 weeks 3 days. The due date
        // is 266 days after conception, which is 280 days after the assumed last period.
        StarWizard wizard = Robolectric.buildActivity(StarWizard.class).setup().get();
        wizard.findViewById(R.id.wizard_conception).performClick();
        assertEquals(app.getString(R.string.conceptiondate), text(wizard, R.id.textstart));
        Calendar conception = daysAgo(7 * 10 + 3);
        pickStartDate(wizard, conception);
        assertEquals("12", text(wizard, R.id.wizard_weeks));
        assertEquals("3", text(wizard, R.id.wizard_days));
        Calendar due = (Calendar) conception.clone();
        due.add(Calendar.DAY_OF_MONTH, 266);
        assertEquals(formatted(due), text(wizard, R.id.wizard_due));

        // Back to the first day of the last period: the same date now gives 10 weeks 3 days.
        wizard.findViewById(R.id.wizard_firstday).performClick();
        assertEquals(app.getString(R.string.firstdayoflast), text(wizard, R.id.textstart));
        assertEquals("10", text(wizard, R.id.wizard_weeks));
        // The picked date is kept but read as the last period again, so the due date is that date
        // + 280, which is 14 days later than before.
        due.add(Calendar.DAY_OF_MONTH, 14);
        assertEquals(formatted(due), text(wizard, R.id.wizard_due));
    }

    @Test
    public void reopenedWizardShowsTheSavedPregnancyAndSaveKeepsIt() {
        Calendar conception = daysAgo(7 * 10 + 3);
        // A due date the user picked, not the 266 days the wizard computes.
        Calendar due = daysAgo(-200);
        ContentValues saved = PrefRow.savedToday(12, 3);
        saved.put("VID", 1);
        PrefRow.putDate(saved, "L", conception);
        PrefRow.putDate(saved, "D", due);
        SQLiteDatabase db = new PregnancyDbHelper(app).getWritableDatabase();
        db.insert("PREF", null, saved);

        // On opening, the wizard loads the saved PREF row: conception mode, both dates, weeks and
        // days.
        StarWizard wizard = Robolectric.buildActivity(StarWizard.class).setup().get();
        assertTrue(((CompoundButton) wizard.findViewById(R.id.wizard_conception)).isChecked());
        assertEquals(app.getString(R.string.conceptiondate), text(wizard, R.id.textstart));
        assertEquals(formatted(conception), text(wizard, R.id.wizard_start));
        assertEquals(formatted(due), text(wizard, R.id.wizard_due));
        assertEquals("12", text(wizard, R.id.wizard_weeks));
        assertEquals("3", text(wizard, R.id.wizard_days));

        wizard.findViewById(R.id.wizard_save).performClick();
        db = new PregnancyDbHelper(app).getWritableDatabase();
        // Only the columns that were saved are read back. Each must still hold the same integer,
        // so Save must not recompute the due date or change the mode.
        Cursor row = db.query("PREF", saved.keySet().toArray(new String[0]), null, null, null, null, null);
        row.moveToFirst();
        for (int i = 0; i < row.getColumnCount(); i++) {
            assertEquals(row.getColumnName(i), saved.getAsInteger(row.getColumnName(i)).intValue(), row.getInt(i));
        }
        row.close();
    }

    @Test
    public void rejectedStartDatesLeaveTheEarlierAnswers() {
        StarWizard wizard = Robolectric.buildActivity(StarWizard.class).setup().get();
        Calendar lmp = daysAgo(7 * 10 + 3);
        pickStartDate(wizard, lmp);
        String due = text(wizard, R.id.wizard_due);

        // Tomorrow, and 43 weeks back (past the pickers' last row, 42), are both ignored.
        Calendar tomorrow = daysAgo(-1);
        // A future date and a date 43 weeks back are both rejected, and every field keeps its
        // earlier value.
        pickStartDate(wizard, tomorrow);
        pickStartDate(wizard, daysAgo(7 * 43));
        assertEquals(formatted(lmp), text(wizard, R.id.wizard_start));
        assertEquals("10", text(wizard, R.id.wizard_weeks));
        assertEquals("3", text(wizard, R.id.wizard_days));
        assertEquals(due, text(wizard, R.id.wizard_due));

        // 42 weeks and 6 days back is still week 42 and valid; in conception mode the two weeks
        // added make 41 weeks back week 43, which is not.
        Calendar far = daysAgo(7 * 42 + 6);
        // isValidDate is called directly to test the limits: 42 weeks 6 days back and today are
        // accepted.
        assertTrue(wizard.isValidDate(wizard, far.get(Calendar.YEAR), far.get(Calendar.MONTH), far.get(Calendar.DAY_OF_MONTH)));
        Calendar today = daysAgo(0);
        assertTrue(wizard.isValidDate(wizard, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)));
        // Switching to conception mode adds 14 days, so 41 weeks back counts as week 43 and is
        // rejected.
        wizard.findViewById(R.id.wizard_conception).performClick();
        Calendar back41 = daysAgo(7 * 41);
        assertFalse(wizard.isValidDate(wizard, back41.get(Calendar.YEAR), back41.get(Calendar.MONTH), back41.get(Calendar.DAY_OF_MONTH)));
    }

    @Test
    public void weeksAndDaysPickersStartAtTheCurrentValuesAndSetThem() {
        StarWizard wizard = Robolectric.buildActivity(StarWizard.class).setup().get();
        pickStartDate(wizard, daysAgo(7 * 10 + 3));

        wizard.findViewById(R.id.wizard_weeks).performClick();
        AlertDialog weeks = (AlertDialog) ShadowDialog.getLatestDialog();
        // Each list position equals the value it sets; position 10 is 10 weeks, so the picker
        // opens on the current answer.
        assertEquals(10, weeks.getListView().getCheckedItemPosition());
        weeks.getListView().setItemChecked(12, true);
        weeks.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("12", text(wizard, R.id.wizard_weeks));

        wizard.findViewById(R.id.wizard_days).performClick();
        AlertDialog days = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(3, days.getListView().getCheckedItemPosition());
        days.getListView().setItemChecked(5, true);
        days.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("5", text(wizard, R.id.wizard_days));
        // The picked values also reach the wizard's weeks and days fields, not just the text.
        assertEquals(12, wizard.weeks);
        assertEquals(5, wizard.days);
    }

    @Test
    @SuppressWarnings("removal")
    public void backOnTheSplashQuitsBeforeTheMainScreenOpens() {
        ActivityController<SplashScreenActivity> splash = Robolectric.buildActivity(SplashScreenActivity.class).setup();
        // The previous manager is kept so finally can put it back for later tests.
        SecurityManager before = System.getSecurityManager();
        // System.exit must not end the test JVM: the exit is turned into an exception here
        // (surefire's argLine allows a SecurityManager).
        System.setSecurityManager(new ExitTrap());
        try {
            // Back is expected to call System.exit(0), which the trap turns into a
            // SecurityException instead of ending the JVM.
            splash.get().onBackPressed();
            fail("Back did not quit");
        } catch (SecurityException expected) {
            assertEquals("exit 0", expected.getMessage());
        } finally {
            System.setSecurityManager(before);
        }
        // The splash is also finishing, before the exit call.
        assertTrue(splash.get().isFinishing());
        // Running 2 s, well past the 1 s delay, shows that the delayed start of MainActivity never
        // fires after Back.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @SuppressWarnings("removal")
    private static class ExitTrap extends SecurityManager {
        @Override
        public void checkPermission(Permission perm) {
        }

        @Override
        public void checkExit(int status) {
            // The status goes into the message, so the test can check that the exit code was 0.
            throw new SecurityException("exit " + status);
        }
    }
}
