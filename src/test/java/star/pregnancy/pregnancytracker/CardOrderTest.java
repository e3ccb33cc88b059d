/*
 * The order and visibility of the main screen's six cards. The drawer's entry opens
 * MinimalDraggableExampleActivity on the SETTINGS_MENU rows; a row dragged to another place and a
 * switched-off card are saved, and the restarted main screen shows the cards in that order
 * without the hidden one.
 */
package star.pregnancy.pregnancytracker;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CardOrderTest {

    /**
     * The Robolectric application under test, used to read strings and to catch the activities
     * that get started.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Writable database from the app's own helper, opened here so the test can seed PREF and later
     * read back SETTINGS_MENU.
     */
    private final SQLiteDatabase db = new PregnancyDbHelper(app).getWritableDatabase();

    /**
     * Inserts a PREF row from PrefRow.savedToday(20, 0) so that MainActivity has a stored setting
     * when it is built; it must run before the main screen is created.
     */
    private void savePref() {
        db.insert("PREF", null, PrefRow.savedToday(20, 0));
    }

    /**
     * Takes the next intent that an activity started and asserts it targets the expected class.
     * Robolectric removes each intent as it is read, so two calls return two different starts, in
     * order.
     */
    private Intent nextStarted(Class<?> expected) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Joins the titles of the rows the RecyclerView currently has attached, in screen order, for
     * example "A, B, C", so one string comparison checks both order and count.
     */
    private static String titles(RecyclerView rows) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < rows.getChildCount(); i++) {
            text.append(i > 0 ? ", " : "").append(((TextView) rows.getChildAt(i).findViewById(R.id.title)).getText());
        }
        return text.toString();
    }

    /**
     * Dispatches a one-point touch at x = 10 and the given y, with down time and event time both
     * set to now.
     */
    private static void touch(View view, int action, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, y, 0));
    }

    /** Presses a row long, then drags it to below the row at position to. */
    private static void drag(RecyclerView rows, int from, int to) {
        // Captured before any movement starts, so from is the row's position on screen at the
        // moment of the press.
        View row = rows.getChildAt(from);
        float y = row.getTop() + row.getHeight() / 2f;
        touch(rows, MotionEvent.ACTION_DOWN, y);
        // Waiting past the long-press timeout lets the long press fire, which is what lifts the
        // row for dragging; with a shorter wait the moves would only scroll.
        ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() + 100, TimeUnit.MILLISECONDS);
        float target = rows.getChildAt(to).getBottom();
        // Moves in quarter-row steps from the row's centre toward the bottom edge of the target
        // row. For example, with 100 px rows, from 0 and to 3, the moves are at 50, 75 … 375, and
        // the final move lands at 400.
        for (float step = y; step < target; step += row.getHeight() / 4f) {
            touch(rows, MotionEvent.ACTION_MOVE, step);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        touch(rows, MotionEvent.ACTION_MOVE, target);
        touch(rows, MotionEvent.ACTION_UP, target);
        // One second of looper time lets the drop and its animations finish before the rows are
        // read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    @Test
    public void cardsDraggedAndSwitchedOffAreSavedAndShownSoAfterRestart() {
        savePref();
        // savePref has already run, so this main screen starts with a stored PREF row.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_cards_setting).performClick();
        // The settings screen is built from the exact intent the main screen started, which checks
        // that the card-settings entry really opened this activity.
        MinimalDraggableExampleActivity settings = Robolectric.buildActivity(MinimalDraggableExampleActivity.class,
                nextStarted(MinimalDraggableExampleActivity.class)).setup().get();
        RecyclerView rows = (RecyclerView) settings.findViewById(R.id.recycler_view);
        // Lets the RecyclerView lay out its rows so that titles() and getChildAt() can see them.
        ShadowLooper.idleMainLooper();
        String pregnancy = app.getString(R.string.pregnancy_week_by_week);
        String note = app.getString(R.string.note);
        String weight = app.getString(R.string.weight);
        String kegel = app.getString(R.string.kegel);
        String kicks = app.getString(R.string.kick_counter);
        String contra = app.getString(R.string.contra);
        // Default order, in which the saved IDs 1 to 6 map to pregnancy, note, weight, kegel,
        // kicks and contra.
        assertEquals(pregnancy + ", " + note + ", " + weight + ", " + kegel + ", " + kicks + ", " + contra, titles(rows));

        // The pregnancy card is dragged below the Kegel card, and the weight card switched off.
        drag(rows, 0, 3);
        // Pregnancy has moved from position 0 to position 3, and the three cards that were below
        // it have each moved up by one.
        assertEquals(note + ", " + weight + ", " + kegel + ", " + pregnancy + ", " + kicks + ", " + contra, titles(rows));
        ((SwitchCompat) rows.getChildAt(1).findViewById(R.id.checkbox)).performClick();
        // The fab saves the order and the switches, then finishes the screen.
        settings.findViewById(R.id.fab).performClick();
        assertTrue(settings.isFinishing());
        // Reads the rows back in saved order. A visible card becomes "ID " and a hidden one "ID-
        // ".
        Cursor cursor = db.rawQuery("SELECT ID, MENU_VISIBLE FROM SETTINGS_MENU ORDER BY MENU_NPP", null);
        StringBuilder saved = new StringBuilder();
        while (cursor.moveToNext()) {
            saved.append(cursor.getInt(0)).append(cursor.getInt(1) == 1 ? " " : "- ");
        }
        cursor.close();
        // IDs in the new order, 2 3 4 1 5 6, with only 3 (weight) switched off.
        assertEquals("2 3- 4 1 5 6 ", saved.toString());

        // The restarted main screen is built from the intent that the settings screen started
        // after saving.
        MainActivity restarted = Robolectric.buildActivity(MainActivity.class, nextStarted(MainActivity.class)).setup().get();
        LinearLayout cards = (LinearLayout) restarted.findViewById(R.id.main_cards);
        View[] expected = {restarted.noteView, restarted.weightView, restarted.kegelView, restarted.pregnancyView,
                restarted.kicksView, restarted.contraView};
        // A switched-off card stays in the layout, so all six views are still present and only the
        // weight card's visibility changes.
        assertEquals(6, cards.getChildCount());
        for (int i = 0; i < 6; i++) {
            assertEquals(expected[i], cards.getChildAt(i));
            // Position 1 holds the weight card, so that card is the only one that is GONE.
            assertEquals(i == 1 ? View.GONE : View.VISIBLE, cards.getChildAt(i).getVisibility());
        }
    }
}
