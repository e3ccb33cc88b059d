/*
 * The main screen's Kegel card. Custom settings saved through the settings dialog
 * (KegelSettingsSaveClick), a session started with the card's start button that ticks once a
 * second (KegelSession's Timer posts CountdownTicker to the main looper: the test waits for each
 * tick and runs it), squeeze/relax labels, time left and progress, the end of the session (last
 * completed, the "well done" dialog), pause and resume, stop, and the sound/vibration toggles.
 * MediaPlayer.create returns null under Robolectric, so sessions run with the pref "sound" false.
 */
package star.pregnancy.pregnancytracker;

import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowVibrator;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class KegelTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** The main screen on a PREF row as the wizard saves it (no sound: see above). */
    static MainActivity openMainScreen(Application app) {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("sound", false).commit();
        Calendar now = Calendar.getInstance();
        ContentValues values = PrefRow.savedToday(20, 0);
        values.put("VID", 0);
        values.put("YD", now.get(Calendar.YEAR) + 1);
        values.put("MD", 0);
        values.put("DD", 1);
        PregnancyDbHelper helper = new PregnancyDbHelper(app);
        helper.getWritableDatabase().insert("PREF", null, values);
        helper.close();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Waits (real time) for the session's Timer to post its next tick, and runs the main looper's
     * tasks one by one up to it: every tick moves kegelTarget.
     */
    private static void tick(MainActivity activity) throws InterruptedException {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        int target = activity.kegelTarget;
        long deadline = System.currentTimeMillis() + 5000;
        while (activity.kegelTarget == target) {
            assertTrue("no tick within 5 s", System.currentTimeMillis() < deadline);
            if (looper.isIdle()) {
                Thread.sleep(10);
            } else {
                looper.runOneTask();
            }
        }
    }

    private static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    @Test
    public void customSessionRunsToItsEnd() throws Exception {
        MainActivity activity = openMainScreen(app);
        View card = activity.kegelView;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // Settings with a 0 are not taken; then 1 repetition of 2 s squeeze and 1 s relax.
        card.findViewById(R.id.main_kegel_settings).performClick();
        AlertDialog settings = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) settings.findViewById(R.id.main_relax)).setText("0");
        settings.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(100, activity.kegelTotal);
        card.findViewById(R.id.main_kegel_settings).performClick();
        settings = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("5", ((EditText) settings.findViewById(R.id.main_relax)).getText().toString());
        ((EditText) settings.findViewById(R.id.main_reps)).setText("1");
        ((EditText) settings.findViewById(R.id.main_squeeze)).setText("2");
        ((EditText) settings.findViewById(R.id.main_relax)).setText("1");
        settings.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, prefs.getInt("reps", 0));
        assertEquals(3, activity.kegelTotal);
        assertTrue(text(card, R.id.time), text(card, R.id.time).endsWith(" 3 sec"));

        // The icons switch sound and vibration (both on by default) and back.
        card.findViewById(R.id.sound).performClick();
        assertTrue(prefs.getBoolean("sound", false));
        card.findViewById(R.id.sound).performClick();
        card.findViewById(R.id.vibra).performClick();
        assertFalse(prefs.getBoolean("vibra", true));
        card.findViewById(R.id.vibra).performClick();
        assertFalse(prefs.getBoolean("sound", true));
        assertTrue(prefs.getBoolean("vibra", false));

        card.findViewById(R.id.start).performClick();
        assertEquals(View.GONE, card.findViewById(R.id.start).getVisibility());
        assertEquals(View.VISIBLE, card.findViewById(R.id.l_kegel).getVisibility());
        Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
        String[] counts = {"2", "1", "1"};
        for (int second = 0; second < 3; second++) {
            tick(activity);
            // The squeeze and the relax each begin with a 200 ms vibration.
            assertEquals(second == 1 ? 0 : 200, shadowOf(vibrator).getMilliseconds());
            ShadowVibrator.reset();
            assertEquals(activity.getString(second < 2 ? R.string.squeeze : R.string.relax), text(card, R.id.act));
            assertEquals(counts[second], text(card, R.id.count));
            assertTrue(text(card, R.id.time), text(card, R.id.time).endsWith(" " + (3 - second) + " sec"));
            assertEquals(second + 1, ((ProgressBar) card.findViewById(R.id.progressBar)).getProgress());
        }
        long before = System.currentTimeMillis();
        tick(activity);
        assertNull(activity.kegelSession);
        assertTrue(prefs.getLong("last_completed", 0) >= before - 1000);
        assertEquals(View.VISIBLE, card.findViewById(R.id.start).getVisibility());
        assertEquals(View.GONE, card.findViewById(R.id.l_kegel).getVisibility());
        assertEquals(View.GONE, card.findViewById(R.id.count).getVisibility());
        assertFalse(text(card, R.id.main_kegel_last).isEmpty());
        AlertDialog done = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(done.isShowing());
        assertEquals(activity.getString(R.string.next), ((TextView) done.findViewById(android.R.id.message)).getText().toString());
        assertEquals(3, activity.kegelTarget);
    }

    @Test
    public void pauseKeepsThePlaceAndStopEndsEvenAPausedSession() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("reps", 1).putInt("sq", 2).putInt("rel", 1).commit();
        MainActivity activity = openMainScreen(app);
        View card = activity.kegelView;
        card.findViewById(R.id.start).performClick();
        tick(activity);
        tick(activity);
        card.findViewById(R.id.main_pause).performClick();
        assertNull(activity.kegelSession);
        // Paused after the second squeeze second: its place in the cycle and the progress are kept.
        assertEquals(2, activity.kegelPausedCount);
        assertEquals(2, activity.kegelPausedLimit);
        assertEquals(1, activity.kegelTarget);
        Thread.sleep(1500);
        ShadowLooper.idleMainLooper();
        assertEquals(1, activity.kegelTarget);
        assertEquals(View.VISIBLE, card.findViewById(R.id.l_kegel).getVisibility());

        // Resumed: the next second is the relax second, then the session ends.
        card.findViewById(R.id.main_pause).performClick();
        assertNotNull(activity.kegelSession);
        tick(activity);
        assertEquals(activity.getString(R.string.relax), text(card, R.id.act));
        assertEquals("1", text(card, R.id.count));
        assertEquals(3, ((ProgressBar) card.findViewById(R.id.progressBar)).getProgress());
        tick(activity);
        assertNull(activity.kegelSession);
        assertEquals(View.VISIBLE, card.findViewById(R.id.start).getVisibility());

        // A new session, paused and then stopped, leaves nothing to resume.
        card.findViewById(R.id.start).performClick();
        tick(activity);
        card.findViewById(R.id.main_pause).performClick();
        card.findViewById(R.id.main_stop).performClick();
        assertEquals(View.VISIBLE, card.findViewById(R.id.start).getVisibility());
        assertEquals(View.GONE, card.findViewById(R.id.l_kegel).getVisibility());
        assertEquals(3, activity.kegelTarget);
        assertEquals(0, activity.kegelPausedCount + activity.kegelPausedLimit + activity.kegelPausedOffset);
        // The card is idle again: the whole session's time, no squeeze count.
        assertTrue(text(card, R.id.time), text(card, R.id.time).endsWith(" 3 sec"));
        assertEquals(View.GONE, card.findViewById(R.id.count).getVisibility());
        assertEquals("", text(card, R.id.act));
    }

    @Test
    public void settingsWithAnEmptyFieldAreNotTaken() {
        MainActivity activity = openMainScreen(app);
        activity.kegelView.findViewById(R.id.main_kegel_settings).performClick();
        AlertDialog settings = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) settings.findViewById(R.id.main_reps)).setText("");
        settings.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(100, activity.kegelTotal);
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).contains("reps"));
    }
}
