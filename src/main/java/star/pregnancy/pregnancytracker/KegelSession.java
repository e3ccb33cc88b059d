/*
 * Holds the state of one Kegel exercise session and drives it with a java.util.Timer, whose task
 * posts a tick through a Handler on each period. The getters expose count, limit and offset. stop
 * cancels the timer and resets count to zero.
 */
package star.pregnancy.pregnancytracker;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.preference.PreferenceManager;

import java.util.Timer;

/**
 * Starts a repeating timer when it is built; count, limit and offset are copied from the
 * activity's kegelPaused fields.
 */
class KegelSession {
 final MainActivity activity;
   int count;
   boolean running;
   int limit;
   Timer timer;
   int offset;
    Context context;
    Vibrator vibrator; // Вибратор для тактильной обратной связи
    SharedPreferences prefs;
    MediaPlayer player;


    public KegelSession(MainActivity mainActivity, Context context, int rate) {
        activity = mainActivity;
        count = activity.kegelPausedCount;
        running = false;
        limit = activity.kegelPausedLimit;
        timer = null;
        offset = activity.kegelPausedOffset;
        this.context = context;
        if (timer == null) {
            timer = new Timer();
            vibrator = (Vibrator) this.context.getSystemService(Context.VIBRATOR_SERVICE);
            // The first tick fires at once, then one fires every rate milliseconds.
            timer.schedule(new KegelSessionTask(this), 0, rate);
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
        }
    }


    public int getCount() {
        return count;
    }

    public int getLimit() {
        return limit;
    }

    public int getOffset() {
        return offset;
    }


    /**
     * Nothing in this class reschedules the timer after stop, so a new KegelSession is needed to
     * tick again.
     */
    public void stop() {
        timer.cancel();
        timer = null;
        count = 0;
    }
}
