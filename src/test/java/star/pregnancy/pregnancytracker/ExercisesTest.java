/*
 * The exercises screen (StarExercises), opened from the main screen's drawer: five poses with
 * a relax countdown and then an exercise countdown driven by ExerciseTimer, play/pause, next and
 * previous, the sound toggle, spoken steps (TextToSpeech), the time settings and the video link.
 * Also the tick rules: relax, exercise, next pose, and the stop after the fifth, with the countdown
 * spoken.
 */
package star.pregnancy.pregnancytracker;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExercisesTest {

    /**
     * The Robolectric application, used to read string resources, the default shared preferences
     * and the activities each test starts.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Returns a TextView's current text as a String, so it can be compared with resource strings
     * plus a suffix.
     */
    private static String text(StarExercises exercises, int id) {
        return ((TextView) exercises.findViewById(id)).getText().toString();
    }

    /**
     * Reads, through Robolectric's drawable shadow, the resource id the ImageView's drawable was
     * created from, so an icon can be compared with an R.drawable id.
     */
    private static int icon(StarExercises exercises, int id) {
        return shadowOf(((ImageView) exercises.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** Waits for the timer's first tick, which it runs at once, to reach the screen. */
    private static void awaitFirstTick(StarExercises exercises) throws InterruptedException {
        // Polls for up to 100 rounds of 20 ms: the sleep gives the timer's thread time to post its
        // first tick, and idling the main looper runs what it posted, until progress leaves 0.
        for (int i = 0; i < 100 && exercises.progress == 0; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(1, exercises.progress);
    }

    @Test
    public void exercisesScreenCountsDownAndOffersItsControls() throws InterruptedException {
        // Stores a PREF row before the main screen is built, so it opens on a saved record.
        new PregnancyDbHelper(app).getWritableDatabase().insert("PREF", null, PrefRow.savedToday(20, 0));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_exercises).performClick();
        // Robolectric records the started intent instead of launching it; the exercises screen is
        // then built from that same intent.
        Intent intent = shadowOf(app).getNextStartedActivity();
        StarExercises exercises = Robolectric.buildActivity(StarExercises.class, intent).setup().get();
        // Text-to-speech setup is finished by hand: the shadow's init listener gets SUCCESS, after
        // which the engine's language is US English.
        shadowOf(exercises.tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals(Locale.US, shadowOf(exercises.tts).getCurrentLanguage());
        assertEquals(app.getString(R.string.p1) + " # 1 of 5", text(exercises, R.id.title_exerc));
        String timeLeft = app.getString(R.string.time_left);
        // No time preference is set, so the idle screen shows a 10 s relax countdown for pose 1.
        assertEquals(timeLeft + " 10 sec", text(exercises, R.id.time));

        exercises.findViewById(R.id.play_button).performClick();
        assertEquals(R.drawable.ic_action_pause, icon(exercises, R.id.play_button));
        // The first tick counts 10 down to 9 while the ready label shows the relax phase; a second
        // click on the button pauses by dropping the timer.
        awaitFirstTick(exercises);
        assertEquals(timeLeft + " 9 sec", text(exercises, R.id.time));
        assertEquals(View.VISIBLE, exercises.findViewById(R.id.ready).getVisibility());
        exercises.findViewById(R.id.play_button).performClick();
        assertNull(exercises.timer);
        assertEquals(R.drawable.ic_action_play, icon(exercises, R.id.play_button));

        exercises.findViewById(R.id.next_button).performClick();
        assertEquals(app.getString(R.string.p2) + " # 2 of 5", text(exercises, R.id.title_exerc));
        // From pose 2 the first click goes back to pose 1 and the second leaves it there: pose 1
        // stays shown, with no wrap to pose 5.
        exercises.findViewById(R.id.previos_button).performClick();
        exercises.findViewById(R.id.previos_button).performClick();
        assertEquals(app.getString(R.string.p1) + " # 1 of 5", text(exercises, R.id.title_exerc));

        exercises.findViewById(R.id.sound).performClick();
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("sound_exerc", true));
        assertEquals(R.drawable.ic_action_no_sound, icon(exercises, R.id.sound));

        shadowOf(exercises).clickMenuItem(R.id.sett);
        AlertDialog settings = (AlertDialog) ShadowDialog.getLatestDialog();
        ((NumberPicker) settings.findViewById(R.id.numberPicker)).setValue(20);
        ((NumberPicker) settings.findViewById(R.id.numberPicker2)).setValue(5);
        settings.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the main-looper work queued by the OK click; numberPicker sets the 20 s
        // exercise time saved as time_exerc, and numberPicker2 the 5 s relax time shown on the
        // screen.
        ShadowLooper.idleMainLooper();
        assertEquals(20, PreferenceManager.getDefaultSharedPreferences(app).getInt("time_exerc", 0));
        assertEquals(timeLeft + " 5 sec", text(exercises, R.id.time));

        exercises.findViewById(R.id.youtube).performClick();
        Intent video = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        assertEquals("https://www.youtube.com/watch?v=cN7Fi3vH4RE", video.getDataString());
    }

    @Test
    public void ticksRunRelaxThenExerciseThenTheNextPoseAndStopAfterTheFifthUntilPlayAgain() throws InterruptedException {
        // A 5 s relax and a 10 s exercise, so one pose takes 15 ticks.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putInt("time_relax", 5).putInt("time_exerc", 10).commit();
        StarExercises exercises = Robolectric.buildActivity(StarExercises.class).setup().get();
        // Three clicks on next from pose 1 reach pose 4, so the run below crosses into the fifth
        // and last pose.
        for (int i = 0; i < 3; i++) {
            exercises.findViewById(R.id.next_button).performClick();
        }
        exercises.findViewById(R.id.play_button).performClick();
        awaitFirstTick(exercises);
        // From here on the test is the timer: its java.util.Timer stops, and each tick below is
        // the task that Timer would run next.
        ExerciseTimer timer = exercises.timer;
        // Cancelling the real Timer stops its thread from running more tasks; each
        // ExerciseTimerTask run below is then one tick, in the test's own order.
        timer.timer.cancel();
        TextToSpeech tts = exercises.tts;
        ProgressBar bar = (ProgressBar) exercises.findViewById(R.id.progressBar);
        String timeLeft = app.getString(R.string.time_left);
        // Ticks 2 to 5 finish the relax countdown (5 down to 0 at tick 5), and tick 6 starts the
        // exercise: 9 s left, progress 1 of 10. Ticks 6 to 15 are the ten exercise seconds.
        for (int tick = 2; tick <= 15; tick++) {
            new ExerciseTimerTask(timer).run();
            ShadowLooper.idleMainLooper();
            if (tick == 5) {
                assertEquals(timeLeft + " 0 sec", text(exercises, R.id.time));
                assertEquals(View.VISIBLE, exercises.findViewById(R.id.ready).getVisibility());
            } else if (tick == 6) {
                assertEquals(timeLeft + " 9 sec", text(exercises, R.id.time));
                assertEquals(View.INVISIBLE, exercises.findViewById(R.id.ready).getVisibility());
                assertEquals(10, bar.getMax());
                assertEquals(1, bar.getProgress());
            }
        }
        // 3, 2, 1 and the start word end the relax phase; 3, 2, 1 and the stop word end the
        // exercise.
        assertEquals(Arrays.asList("3", "2", "1", app.getString(R.string.start), "3", "2", "1",
                app.getString(R.string.stop_exer)), shadowOf(tts).getSpokenTextList());
        // After tick 15 the screen has moved on to pose 5, with progress back at 0 and the same
        // timer still running.
        assertEquals(5, exercises.currentExercise);
        assertEquals(0, exercises.progress);
        assertNotNull(exercises.timer);

        // Another 15 ticks run the fifth pose through both of its phases.
        for (int tick = 1; tick <= 15; tick++) {
            new ExerciseTimerTask(timer).run();
            ShadowLooper.idleMainLooper();
        }
        // The fifth pose stops, and the screen is back at its start with the play icon.
        assertEquals(app.getString(R.string.p5) + " # 5 of 5", text(exercises, R.id.title_exerc));
        assertEquals(timeLeft + " 5 sec", text(exercises, R.id.time));
        assertEquals(R.drawable.ic_action_play, icon(exercises, R.id.play_button));
        assertNull(exercises.timer);
        // Both the screen's timer and the ExerciseTimer's inner Timer are cleared, so nothing
        // ticks until play is pressed again.
        assertNull(timer.timer);

        // Play then starts the fifth pose again, from its relax countdown.
        exercises.findViewById(R.id.play_button).performClick();
        assertNotNull(exercises.timer);
        awaitFirstTick(exercises);
        // The new run's first tick counts the 5 s relax down to 4, and the second click on the
        // button pauses it again.
        assertEquals(timeLeft + " 4 sec", text(exercises, R.id.time));
        exercises.findViewById(R.id.play_button).performClick();
        assertNull(exercises.timer);
    }
}
