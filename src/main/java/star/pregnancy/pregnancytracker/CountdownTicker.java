/*
 * Advances a Kegel exercise session by one tick, through counters shared via the holder's helper
 * and its activity. Each ordinary run increments the cycle counter and labels the tick as squeeze
 * or relax. It vibrates and plays a sound at the start of each phase, updates the time-left text
 * and progress bar, then decrements the seconds left (kegelTarget) and increments progress
 * (limit). A run that finds kegelTarget already at 0 instead resets the counters, stops and clears
 * kegelSession, records the finish time, restores the start button and shows a completion dialog.
 */
package star.pregnancy.pregnancytracker;

import android.media.MediaPlayer;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Calendar;

// Временной отсчёт
class CountdownTicker implements Runnable {

    /**
     * Everything this tick reads or changes is reached through the holder's helper: the counters,
     * preferences, vibrator, media player and the activity with its views.
     */
    final KegelSessionTask holder;

CountdownTicker(KegelSessionTask holder) {
        this.holder = holder;
    }

    /**
     * Runs once per tick, and the label counts ticks as seconds. helper.count counts within one
     * squeeze plus relax cycle, while kegelTarget counts the seconds left in the whole session.
     */
    @Override
    public void run() {
        holder.helper.count++;//увеличение счётчика для текущего цикла
        // kegelTarget reaching 0 ends the session. Progress, the target and the three paused values
        // are reset here, so the next session starts again from kegelTotal.
        if (holder.helper.activity.kegelTarget == 0) {
            // limit is the progress bar position; zeroing it and drawing it a few lines below
            // shows an empty bar, ready for the next session.
            holder.helper.limit = 0;
            holder.helper.activity.kegelTarget = holder.helper.activity.kegelTotal;
            Calendar c = Calendar.getInstance();
            holder.helper.activity.kegelPausedCount = 0;
            holder.helper.activity.kegelPausedLimit = 0;
            holder.helper.activity.kegelPausedOffset = 0;
            ((TextView) holder.helper.activity.kegelView.findViewById(R.id.count)).setVisibility(View.GONE);
            ((TextView) holder.helper.activity.kegelView.findViewById(R.id.time)).setText(holder.helper.activity.getString(R.string.time_left) + " " + holder.helper.activity.kegelTarget + " sec");
            ((ProgressBar) holder.helper.activity.kegelView.findViewById(R.id.progressBar)).setMax(holder.helper.activity.kegelTotal);
            ((ProgressBar) holder.helper.activity.kegelView.findViewById(R.id.progressBar)).setProgress(holder.helper.limit);
            // stop is called before the field is cleared, because the reference is lost
            // afterwards.
            holder.helper.activity.kegelSession.stop();
            holder.helper.activity.kegelSession = null;
            // Uses the Calendar taken at the start of this branch, so last_completed holds the
            // millisecond time of this final run; commit writes synchronously.
            holder.helper.prefs.edit().putLong("last_completed", c.getTimeInMillis()).commit();
            holder.helper.activity.updateKegelButtons();
            ((AppCompatButton) holder.helper.activity.kegelView.findViewById(R.id.start)).setVisibility(View.VISIBLE);
            ((LinearLayout) holder.helper.activity.kegelView.findViewById(R.id.l_kegel)).setVisibility(View.GONE);
            // The dialog is built on activity.context, and its OK button only dismisses it.
            android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(holder.helper.activity.context);
            builder.setMessage(holder.helper.activity.getString(R.string.next));
            builder.setTitle(holder.helper.activity.getString(R.string.well));
            builder.setPositiveButton("Ok", new DismissClickListener(this));
            builder.show();
        } else {
            //проверка текущего цикла для включения нужной надписи
            if (holder.helper.count <= holder.helper.activity.squeezeCount) {
                ((TextView) holder.helper.activity.kegelView.findViewById(R.id.act)).setVisibility(View.VISIBLE);
                ((TextView) holder.helper.activity.kegelView.findViewById(R.id.count)).setVisibility(View.VISIBLE);
                ((TextView) holder.helper.activity.kegelView.findViewById(R.id.act)).setText(holder.helper.activity.getString(R.string.squeeze));
                ((TextView) holder.helper.activity.kegelView.findViewById(R.id.act)).setTextColor(ContextCompat.getColor(holder.helper.activity, R.color.colorAccent));
                ((TextView) holder.helper.activity.kegelView.findViewById(R.id.count)).setText(holder.helper.activity.squeezeCount + 1 - holder.helper.count + "");
            }

            // This and the branch above are disjoint and together cover every count. With
            // squeezeCount 5 and relaxCount 5, ticks 1 to 5 show squeeze 5..1 and ticks 6 to 10
            // show relax 5..1.
            if (holder.helper.count > holder.helper.activity.squeezeCount) {
                ((TextView) holder.helper.activity.kegelView.findViewById(R.id.act)).setVisibility(View.VISIBLE);
                ((TextView) holder.helper.activity.kegelView.findViewById(R.id.count)).setVisibility(View.VISIBLE);
                ((TextView) holder.helper.activity.kegelView.findViewById(R.id.count)).setText(holder.helper.activity.squeezeCount + holder.helper.activity.relaxCount + 1 - holder.helper.count + "");
                ((TextView) holder.helper.activity.kegelView.findViewById(R.id.act)).setTextColor(ContextCompat.getColor(holder.helper.activity, R.color.m_green));
                ((TextView) holder.helper.activity.kegelView.findViewById(R.id.act)).setText(holder.helper.activity.getString(R.string.relax));
            }

            // count is 1 on the first tick of every cycle, because the reset further down sets it
            // to 0 before the next increment; this marks the start of the squeeze phase.
            if (holder.helper.count == 1) {
                // vibra and sound default to true when they have never been set.
                if (holder.helper.prefs.getBoolean("vibra", true))
                    holder.helper.vibrator.vibrate(200);
                if (holder.helper.prefs.getBoolean("sound", true)) {
                    // The previous player is reset and released before a new one replaces it, so
                    // at most one MediaPlayer is held at a time.
                    if (holder.helper.player != null) {
                        holder.helper.player.reset();
                        holder.helper.player.release();
                    }
                    holder.helper.player = MediaPlayer.create(holder.helper.context, R.raw.crystal_lock);
                    holder.helper.player.start();
                }
            }
            //проверка последнего цикла для выключения режима "сжатие"
            if (holder.helper.count == holder.helper.activity.squeezeCount + 1) {
                // Tick squeezeCount + 1 is the first relax tick, for example tick 6 when
                // squeezeCount is 5, and it gets the unlock sound instead of the lock sound.
                if (holder.helper.prefs.getBoolean("vibra", true))
                    holder.helper.vibrator.vibrate(200);
                if (holder.helper.prefs.getBoolean("sound", true)) {
                    if (holder.helper.player != null) {
                        holder.helper.player.reset();
                        holder.helper.player.release();
                    }
                    holder.helper.player = MediaPlayer.create(holder.helper.context, R.raw.crystal_unlock);
                    holder.helper.player.start();
                }
            }
            // On the last relax tick, count returns to 0, so the next increment starts a new cycle
            // at 1; with squeezeCount 5 and relaxCount 5 this happens on tick 10.
            if (holder.helper.count == holder.helper.activity.squeezeCount + holder.helper.activity.relaxCount) {
                holder.helper.count = 0;
            }
            ((TextView) holder.helper.activity.kegelView.findViewById(R.id.time)).setText(holder.helper.activity.getString(R.string.time_left) + " " + holder.helper.activity.kegelTarget + " sec");
            ((ProgressBar) holder.helper.activity.kegelView.findViewById(R.id.progressBar)).setMax(holder.helper.activity.kegelTotal);
            ((ProgressBar) holder.helper.activity.kegelView.findViewById(R.id.progressBar)).setProgress(holder.helper.limit + 1);
            // увеличение счётчика повторений
            if (holder.helper.activity.kegelTarget % (holder.helper.activity.squeezeCount + holder.helper.activity.relaxCount) == 0) {
                // Runs only when the seconds left are a whole number of cycles. With repsCount 10,
                // a 10 s cycle and kegelTarget 70, offset (the repetitions done) is 3.
                holder.helper.offset = holder.helper.activity.repsCount - holder.helper.activity.kegelTarget / (holder.helper.activity.squeezeCount + holder.helper.activity.relaxCount);
            }
            // Starting from the reset state (kegelTotal, 0), this pair keeps kegelTarget + limit
            // equal to kegelTotal. With kegelTotal 60, sixty ordinary ticks bring kegelTarget to 0
            // and the 61st run ends the session.
            holder.helper.activity.kegelTarget--;
            // Progress is drawn as limit + 1 before this increment, so the tick that takes
            // kegelTarget from 1 to 0 shows limit 59 as 60, a full bar.
            holder.helper.limit++;
        }
    }

}
