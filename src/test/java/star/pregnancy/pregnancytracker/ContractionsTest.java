/*
 * The main screen's contraction card. Its button starts a contraction (an open CONTRA row,
 * END=0) and stops it (ContractionToggleListener closes the row); the history lists each one,
 * newest first, with its start, duration and the interval since the one before; the reset button
 * asks first and then deletes every row (ContractionResetDialogClick).
 */
package star.pregnancy.pregnancytracker;

import android.app.Application;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.Cursor;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ContractionsTest {

    /**
     * The application under test, passed to the database helper, to the preferences and to the
     * helper that opens the main screen.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** The CONTRA rows as "open" or "closed", oldest first. */
    private String rows() {
        // Opens a fresh helper on every call and closes it again, so each check reads what the
        // screen has already written.
        PregnancyDbHelper helper = new PregnancyDbHelper(app);
        Cursor cursor = helper.getReadableDatabase().query("CONTRA", new String[]{"START", "END"}, null, null, null, null, "id");
        StringBuilder rows = new StringBuilder();
        while (cursor.moveToNext()) {
            assertTrue(cursor.getLong(0) > 0);
            // A running contraction stores END = 0. A finished one must not end before it started.
            assertTrue(cursor.getLong(1) == 0 || cursor.getLong(1) >= cursor.getLong(0));
            rows.append(cursor.getLong(1) == 0 ? "open;" : "closed;");
        }
        cursor.close();
        helper.close();
        return rows.toString();
    }

    private static String button(MainActivity activity) {
        return ((TextView) activity.contraView.findViewById(R.id.start)).getText().toString();
    }

    /** The history row at this position as "number|start|duration|interval". */
    private static String shown(MainActivity activity, int position) {
        ListView list = (ListView) activity.contraView.findViewById(R.id.main_contra_list);
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(R.id.t1)).getText() + "|" + ((TextView) row.findViewById(R.id.t2)).getText() + "|"
                + ((TextView) row.findViewById(R.id.t3)).getText() + "|" + ((TextView) row.findViewById(R.id.t4)).getText();
    }

    @Test
    public void startStopAndResetAfterConfirmation() {
        // KegelTest's helper opens the main screen that holds the contraction card.
        MainActivity activity = KegelTest.openMainScreen(app);
        View start = activity.contraView.findViewById(R.id.start);
        // The first click opens a CONTRA row and turns the button into the stop button.
        start.performClick();
        assertEquals("open;", rows());
        assertEquals(activity.getString(R.string.stop), button(activity));
        // The default of true means a missing key would fail, so this proves the flag was written
        // as false while the contraction runs.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("flag_contra", true));
        start.performClick();
        assertEquals("closed;", rows());
        assertEquals(activity.getString(R.string.start_contr), button(activity));
        // A second start–stop pair, so the history holds two finished contractions.
        start.performClick();
        start.performClick();
        assertEquals("closed;closed;", rows());
        ListView list = (ListView) activity.contraView.findViewById(R.id.main_contra_list);
        assertEquals(2, list.getAdapter().getCount());
        // The history is newest first, so position 0 carries number 2. The row text is also the
        // failure message.
        assertTrue(shown(activity, 0), shown(activity, 0).startsWith("2|"));

        // The reset asks first: Cancel keeps the history, OK clears it.
        activity.contraView.findViewById(R.id.main_contra_reset).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Lets the dialog's click and any posted work run before the table is checked.
        ShadowLooper.idleMainLooper();
        assertEquals("closed;closed;", rows());
        // Starts a new contraction, so the reset below must also clear a running one and return
        // the button to "start".
        start.performClick();
        activity.contraView.findViewById(R.id.main_contra_reset).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("", rows());
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(activity.getString(R.string.start_contr), button(activity));
        // The default of -1 tells a missing key apart from the value 0 that the reset writes.
        assertEquals(0, PreferenceManager.getDefaultSharedPreferences(app).getLong("last_contra", -1));
    }

    @Test
    public void historyShowsDurationsAndIntervalsAndARunningOneGoesOn() {
        // Contractions at 10:00:00 (45 s), 10:05:00 (1 min) and 10:12:30, still running.
        long[][] times = {{10, 0, 0, 45}, {10, 5, 0, 60}, {10, 12, 30, 0}};
        PregnancyDbHelper helper = new PregnancyDbHelper(app);
        long last = 0;
        for (long[] time : times) {
            // After the loop, last holds the start of the third, still-running contraction.
            last = new GregorianCalendar(2024, Calendar.MARCH, 10, (int) time[0], (int) time[1], (int) time[2]).getTimeInMillis();
            ContentValues values = new ContentValues();
            values.put("START", last);
            // END is the start plus the duration in milliseconds, for example 10:00:00 + 45 000
            // ms, or 0 for the open row.
            values.put("END", time[3] == 0 ? 0 : last + time[3] * 1000);
            helper.getWritableDatabase().insert("CONTRA", null, values);
        }
        helper.close();
        // These preferences match what the start button writes for a running contraction, so the
        // screen opens in the running state.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("flag_contra", false)
                .putLong("start_contra", last).putLong("last_contra", last).commit();
        MainActivity activity = KegelTest.openMainScreen(app);
        // Start times use the device's time format, so the expected strings are built with the
        // same formatter.
        java.text.DateFormat format = DateFormat.getTimeFormat(activity);
        // Newest row: number 3, no duration because it is still running, and interval 07:30 from
        // 10:05:00 to 10:12:30, measured start to start.
        assertEquals("3|" + format.format(new Date(last)) + "||07:30", shown(activity, 0));
        // 450 000 ms before the last start is 10:05:00. It ran 01:00 and began 05:00 after the
        // first contraction.
        assertEquals("2|" + format.format(new Date(last - 450000)) + "|01:00|05:00", shown(activity, 1));
        // 750 000 ms before the last start is 10:00:00. As the oldest contraction it has no
        // interval.
        assertEquals("1|" + format.format(new Date(last - 750000)) + "|00:45|", shown(activity, 2));

        // The running one is stopped by the button, which now reads "stop".
        assertEquals(activity.getString(R.string.stop), button(activity));
        // This one click closes the open row, which the screen restored from the seeded data.
        activity.contraView.findViewById(R.id.start).performClick();
        assertEquals("closed;closed;closed;", rows());
    }
}
