package star.pregnancy.pregnancytracker;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.preference.PreferenceManager;

import java.util.Timer;

/**
 * Starts a repeating timer when it is built; count, limit and offset are copied from the
 * activity's Kegel slots.
 */
class AlarmHelper {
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


    public AlarmHelper(MainActivity mainActivity, Context context, int rate) {
        activity = mainActivity;
        count = activity.kegelSlotA;
        running = false;
        limit = activity.kegelSlotB;
        timer = null;
        offset = activity.kegelSlotC;
        this.context = context;
        if (timer == null) {
            timer = new Timer();
            vibrator = (Vibrator) this.context.getSystemService(Context.VIBRATOR_SERVICE);
            // Runs at once and then every rate milliseconds until stop is called.
            timer.schedule(new AlarmTask(this), 0, rate);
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
     * Stops the timer and resets count; a cancelled Timer cannot be reused, so a new helper is
     * needed to start again.
     */
    public void stop() {
        timer.cancel();
        timer = null;
        count = 0;
    }
}
