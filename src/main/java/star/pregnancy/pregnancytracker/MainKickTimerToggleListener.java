/*
 * Toggles the kick-counting session from the start/stop button. Starting resets and starts the
 * chronometer, records the start millis in memory and in prefs, and turns the button into a stop
 * button. Stopping turns the button back and writes a KICKS row if any kicks were counted. It then
 * clears the session count and the saved start, and refreshes the day's total and the list. It
 * shares its state fields with MainKickCountClickListener, which can also end a session at ten
 * kicks.
 */
package star.pregnancy.pregnancytracker;

import android.content.ContentValues;
import android.os.SystemClock;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import java.util.Calendar;

class MainKickTimerToggleListener implements OnClickListener
{
   final MainActivity activity;

   MainKickTimerToggleListener(MainActivity activity)
   {
      this.activity = activity;
   }

   @Override
   public void onClick(View v)
   {
      if (activity.kicksStopped)
      {
         activity.kicksTimer.setBase(SystemClock.elapsedRealtime());
         activity.kicksTimer.start();
         activity.kicksTimerStart = Calendar.getInstance().getTimeInMillis();
         activity.kicksStopped = false;
         activity.prefs.edit().putLong("start_timer", activity.kicksTimerStart).commit();
         ((AppCompatButton) activity.kicksView.findViewById(R.id.start)).setText(activity.getString(R.string.stop));
         ((AppCompatButton) activity.kicksView.findViewById(R.id.start)).setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_action_stop, 0, 0, 0);
      }
      else
      {
         ((AppCompatButton) activity.kicksView.findViewById(R.id.start)).setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_action_play, 0, 0, 0);
         ((AppCompatButton) activity.kicksView.findViewById(R.id.start)).setText(activity.getString(R.string.start));
         activity.kicksStopped = true;
         // A session stopped with no kicks leaves no row. For example, start then stop at once
         // writes nothing, while stopping at 4 kicks stores KICK = 4.
         if (activity.kickCount > 0)
         {
            ContentValues values = new ContentValues();
            values.put("DAT", activity.kicksTimerStart);
            values.put("END", activity.kicksTimerStart);
            values.put("DUR", activity.kicksTimer.getText().toString());
            values.put("KICK", activity.kickCount);
            activity.database.insert("KICKS", null, values);
         }
         activity.kickCount = 0;
         activity.prefs.edit().putInt("kicks", 0).commit();
         ((TextView) activity.kicksView.findViewById(R.id.count)).setText(activity.countTodayKicks() + "");
         activity.kicksAdapter.notifyDataSetChanged();
         activity.prefs.edit().putLong("start_timer", 0).commit();
         // Setting the base before stop() makes the chronometer show zero until the next start.
         activity.kicksTimer.setBase(SystemClock.elapsedRealtime());
         activity.kicksTimer.stop();
         activity.kicksStopped = true;
      }
   }
}
