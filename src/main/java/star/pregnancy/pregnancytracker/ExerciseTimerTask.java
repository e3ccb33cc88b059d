/*
 * Runs on the Timer's background thread each tick and posts an ExerciseUpdateRunnable. It holds
 * the five titles, subtitles and images that the runnable shows.
 */
package star.pregnancy.pregnancytracker;

import android.os.Handler;

import java.util.TimerTask;

class ExerciseTimerTask extends TimerTask{
    final ExerciseTimer holder;
    String[] titles;
    String[] subtitles;
    Integer[] images;
    private Handler handler;

    ExerciseTimerTask(ExerciseTimer holder){
        this.holder = holder;
        
        titles = new String[] {holder.owner.getString(R.string.p1), holder.owner.getString(R.string.p2), holder.owner.getString(R.string.p3), holder.owner.getString(R.string.p4), holder.owner.getString(R.string.p5)};
        subtitles = new String[] {"# 1 of 5", "# 2 of 5", "# 3 of 5", "# 4 of 5", "# 5 of 5"};
        images = new Integer[] {R.drawable.yoga1, R.drawable.yoga2, R.drawable.yoga3, R.drawable.yoga4, R.drawable.yoga5};

        // A Handler made without a Looper binds to the thread that constructs it, here the one
        // building the timer, so posted updates run there and can touch views.
        handler = new Handler();
    }

    @Override
    public void run() {
        handler.post(new ExerciseUpdateRunnable(this));
    }
}
