/*
 * Wraps a java.util.Timer that ticks at once and then repeats every delay milliseconds, each tick
 * handled by an ExerciseTimerTask. It also holds the default preferences that each tick reads for
 * the sound setting.
 */
package star.pregnancy.pregnancytracker;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Timer;

class ExerciseTimer {
    Timer timer;
    boolean running;
    SharedPreferences preferences;
    Context context;
    final StarExercises owner;

    public ExerciseTimer(StarExercises owner, Context context, int delay){
        this.owner = owner;
        running = false;
        timer = null;
        this.context = context;

        if (timer == null){
            timer = new Timer();
            timer.schedule(new ExerciseTimerTask(this), 0, delay);
            preferences = PreferenceManager.getDefaultSharedPreferences(context);
        }
    }

    /**
     * A cancelled Timer can't be scheduled again, so callers drop this object and build a new one
     * to restart.
     */
    public void cancel() {
        timer.cancel();
        timer = null;
    }
}
