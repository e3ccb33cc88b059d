/*
 * The kick counter widget. A tap on the placed widget sends its "b1" broadcast to StarMyWidget:
 * the first tap starts the session timer, each later tap counts a kick, and the tenth kick saves a
 * KICKS row (its duration read from the widget's timer) and clears the session. The second
 * provider, StarMyWidgetProvider, hands its widget ids to StarUpdateWidgetService, which draws the
 * kick widget's views, with today's kick total, into each of them.
 */
package star.pregnancy.pregnancytracker;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;
import android.text.format.DateFormat;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WidgetTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void firstTapStartsTheTimerAndTheTenthKickSavesARow() {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int id = widgets.createWidget(StarMyWidget.class, R.layout.widget_kick);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        long started = 0;
        // One tap to start, then ten kicks.
        for (int tap = 0; tap <= 10; tap++) {
            widgets.getViewFor(id).findViewById(R.id.kick).performClick();
            ShadowLooper.idleMainLooper();
            if (tap == 0) {
                // The widget reads the wall clock, which the test can't move: let the session
                // have started 100 s ago.
                started = prefs.getLong("start_timer", 0) - 100000;
                assertTrue(Math.abs(System.currentTimeMillis() - 100000 - started) < 5000);
                prefs.edit().putLong("start_timer", started).commit();
                assertEquals(0, prefs.getInt("kicks", 0));
            } else if (tap < 10) {
                assertEquals(tap, prefs.getInt("kicks", 0));
            }
        }
        Cursor kicks = new PregnancyDbHelper(app).getReadableDatabase()
                .query("KICKS", new String[]{"DAT", "END", "DUR", "KICK"}, null, null, null, null, null);
        assertEquals(1, kicks.getCount());
        kicks.moveToFirst();
        assertEquals(started, kicks.getLong(0));
        assertEquals(started, kicks.getLong(1));
        assertTrue(kicks.getString(2), kicks.getString(2).startsWith("01:4"));
        assertEquals(10, kicks.getInt(3));
        kicks.close();
        assertEquals(0, prefs.getLong("start_timer", -1));
        assertEquals(0, prefs.getInt("kicks", -1));
    }

    @Test
    public void providerUpdateDrawsTodaysTotalAndATapCountsOnFromTheCard() {
        // Two sessions of 10 saved today, and 3 kicks of a running session counted on the card.
        SQLiteDatabase db = new PregnancyDbHelper(app).getWritableDatabase();
        for (int session = 0; session < 2; session++) {
            ContentValues row = new ContentValues();
            row.put("DAT", System.currentTimeMillis() - 1000 - session);
            row.put("KICK", 10);
            db.insert("KICKS", null, row);
        }
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        prefs.edit().putLong("start_timer", System.currentTimeMillis()).putInt("kicks", 3).commit();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int[] ids = widgets.createWidgets(StarMyWidgetProvider.class, R.layout.widget_kick, 2);
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(StarUpdateWidgetService.class.getName(), service.getComponent().getClassName());
        assertArrayEquals(ids, service.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS));
        Robolectric.buildService(StarUpdateWidgetService.class, service).create().startCommand(0, 1);
        String today = DateFormat.format("EE, d MMMM yyyy", Calendar.getInstance()).toString();
        for (int id : ids) {
            assertEquals(today, ((TextView) widgets.getViewFor(id).findViewById(R.id.date)).getText().toString());
            assertEquals("23", ((TextView) widgets.getViewFor(id).findViewById(R.id.val)).getText().toString());
        }
        // Two more kicks on the card, then a tap on the widget.
        prefs.edit().putInt("kicks", 5).commit();
        widgets.getViewFor(ids[0]).findViewById(R.id.kick).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(6, prefs.getInt("kicks", 0));
    }
}
