/*
 * The main screen's kick counter and its history. The first kick starts a session
 * (MainKickCountClickListener), its 10th kick ends it and saves a KICKS row with the timer's
 * text; the start button starts and stops a session by hand (MainKickTimerToggleListener), which
 * saves only a session with kicks; the history button opens StarListKicks, whose search narrows
 * the list and whose delete icon removes a row after the dialog's OK.
 */
package star.pregnancy.pregnancytracker;

import android.app.Application;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;
import java.util.GregorianCalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class KicksTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    private static void kick(MainActivity activity, int times) {
        for (int i = 0; i < times; i++) {
            activity.kicksView.findViewById(R.id.main_kick).performClick();
            ShadowLooper.idleMainLooper();
        }
    }

    private static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    /** The KICKS rows' kicks, oldest first. */
    private String rows() {
        PregnancyDbHelper helper = new PregnancyDbHelper(app);
        Cursor cursor = helper.getReadableDatabase().query("KICKS", new String[]{"KICK"}, null, null, null, null, "id");
        StringBuilder rows = new StringBuilder();
        while (cursor.moveToNext()) {
            rows.append(cursor.getInt(0)).append(';');
        }
        cursor.close();
        helper.close();
        return rows.toString();
    }

    @Test
    public void tenKicksEndTheSessionAndTheHistoryShowsIt() {
        MainActivity activity = KegelTest.openMainScreen(app);
        View card = activity.kicksView;
        kick(activity, 1);
        long started = prefs.getLong("start_timer", 0);
        assertTrue(Math.abs(System.currentTimeMillis() - started) < 5000);
        assertEquals(activity.getString(R.string.stop), text(card, R.id.start));
        // The chronometer ticks only in a shown window, which Robolectric's is not: its base is
        // moved 65 s back, as 65 s of waiting would. Then the other nine kicks.
        activity.kicksTimer.setBase(activity.kicksTimer.getBase() - 65000);
        kick(activity, 8);
        assertEquals(9, prefs.getInt("kicks", 0));
        assertEquals("9", text(card, R.id.count));
        kick(activity, 1);
        assertEquals("10;", rows());
        assertEquals(activity.getString(R.string.finish_kick),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        assertEquals("10", text(card, R.id.count));
        assertEquals(activity.getString(R.string.start), text(card, R.id.start));
        assertEquals(0, prefs.getLong("start_timer", -1));
        assertEquals(0, prefs.getInt("kicks", -1));

        // The history shows the session with its duration and kicks.
        card.findViewById(R.id.main_kick_history).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(StarListKicks.class.getName(), intent.getComponent().getClassName());
        StarListKicks history = Robolectric.buildActivity(StarListKicks.class, intent).setup().get();
        RecyclerView list = (RecyclerView) history.findViewById(R.id.List);
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.getLayoutManager().findViewByPosition(0);
        assertEquals("01:05", text(row, R.id.time));
        assertEquals("10", text(row, R.id.kick));
    }

    @Test
    public void aSecondSessionTheSameDayEndsAtItsOwnTenthKick() {
        MainActivity activity = KegelTest.openMainScreen(app);
        kick(activity, 10);
        kick(activity, 9);
        // The card counts the day's kicks, the session only its own.
        assertEquals("19", text(activity.kicksView, R.id.count));
        assertEquals(9, prefs.getInt("kicks", 0));
        kick(activity, 1);
        assertEquals("10;10;", rows());
        assertEquals(0, prefs.getLong("start_timer", -1));
    }

    @Test
    public void stopSavesOnlyASessionWithKicksAndARestartKeepsTheRunningOne() {
        MainActivity activity = KegelTest.openMainScreen(app);
        View start = activity.kicksView.findViewById(R.id.start);
        start.performClick();
        start.performClick();
        assertEquals("", rows());
        start.performClick();
        kick(activity, 3);
        // The running session lives in the preferences: a new main screen goes on from 3.
        activity.finish();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("3", text(activity.kicksView, R.id.count));
        kick(activity, 1);
        activity.kicksView.findViewById(R.id.start).performClick();
        assertEquals("4;", rows());
        assertEquals("4", text(activity.kicksView, R.id.count));
        assertEquals(0, prefs.getInt("kicks", -1));
    }

    @Test
    public void historySearchNarrowsTheListAndDeleteRemovesARow() {
        PregnancyDbHelper helper = new PregnancyDbHelper(app);
        for (int kicks = 4; kicks <= 6; kicks++) {
            // Sessions at noon on 10 March 2024 minus 4, 5 and 6 days.
            Calendar day = new GregorianCalendar(2024, Calendar.MARCH, 10 - kicks, 12, 0);
            ContentValues values = new ContentValues();
            values.put("DAT", day.getTimeInMillis());
            values.put("END", day.getTimeInMillis());
            values.put("DUR", "0" + kicks + ":00");
            values.put("KICK", kicks);
            helper.getWritableDatabase().insert("KICKS", null, values);
        }
        helper.close();
        StarListKicks history = Robolectric.buildActivity(StarListKicks.class).setup().get();
        RecyclerView list = (RecyclerView) history.findViewById(R.id.List);
        // Newest first: the 4-kick session.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("4", text(list.getLayoutManager().findViewByPosition(0), R.id.kick));

        // The toolbar's search: typed text narrows the list, closing the search shows all again.
        MenuItem search = ((Toolbar) history.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search);
        search.expandActionView();
        ((SearchView) search.getActionView()).setQuery("05:", false);
        ShadowLooper.idleMainLooper();
        assertEquals(1, list.getAdapter().getItemCount());
        search.collapseActionView();
        ShadowLooper.idleMainLooper();
        assertEquals(3, list.getAdapter().getItemCount());
        search.expandActionView();
        ((SearchView) search.getActionView()).setQuery("05:", false);
        ShadowLooper.idleMainLooper();
        // The delete icon of the one row found.
        list.getLayoutManager().findViewByPosition(0).findViewById(R.id.del).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("4;6;", rows());
        assertEquals(2, list.getAdapter().getItemCount());
    }
}
