/*
 * Handles a tap that records one fetal kick. If no session is running, the tap first starts one:
 * it starts the chronometer, stores the start time and saves it under "start_timer". It then
 * raises the session count, saves it under "kicks" and refreshes the day's total. On the tenth
 * kick it congratulates the user, writes a KICKS row and resets everything to the stopped state.
 * It shares kicksStopped, kickCount, kicksTimerStart and the chronometer with
 * MainKickTimerToggleListener, which ends a session by hand.
 */
package star.pregnancy.pregnancytracker;

import android.content.ContentValues;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import java.util.Calendar;

class MainKickCountClickListener implements OnClickListener
{
   final MainActivity activity;

   MainKickCountClickListener(MainActivity activity)
   {
      this.activity = activity;
   }

   @Override
   public void onClick(View v)
   {
      // The first kick of a stopped session also starts it, so the user need not press start
      // first. The steps match the start branch of MainKickTimerToggleListener.
      if (activity.kicksStopped)
      {
         activity.kicksTimer.setBase(SystemClock.elapsedRealtime());
         activity.kicksTimer.start();
         activity.kicksTimerStart = Calendar.getInstance().getTimeInMillis();
         activity.kicksStopped = false;
         // commit() writes synchronously, so the saved start time is on disk before the tap
         // finishes.
         activity.prefs.edit().putLong("start_timer", activity.kicksTimerStart).commit();
         ((AppCompatButton) activity.kicksView.findViewById(R.id.start)).setText(activity.getString(R.string.stop));
         ((AppCompatButton) activity.kicksView.findViewById(R.id.start)).setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_action_stop, 0, 0, 0);
      }

      activity.kickCount++;
      activity.kicksAdapter.notifyDataSetChanged();
      activity.prefs.edit().putInt("kicks", activity.kickCount).commit();
      // The card shows the stored day's total, not kickCount; the two can differ when earlier
      // sessions today were saved.
      int todayKicks = activity.countTodayKicks();
      ((TextView) activity.kicksView.findViewById(R.id.count)).setText(todayKicks + "");
      // The session finishes automatically at its own 10th kick, as the widget's does; the card
      // goes on showing the day's total.
      if (activity.kickCount == 10)
      {
         AlertDialog.Builder builder = new AlertDialog.Builder(activity.context);
         builder.setMessage(activity.getString(R.string.finish_kick));
         builder.setTitle(activity.getString(R.string.cong));
         builder.setPositiveButton("Ok", new DismissDialogListener(this));
         builder.show();
         ((TextView) activity.kicksView.findViewById(R.id.count)).setText(todayKicks + "");
         activity.kicksAdapter.notifyDataSetChanged();
         ((AppCompatButton) activity.kicksView.findViewById(R.id.start)).setText(activity.getString(R.string.start));
         ((AppCompatButton) activity.kicksView.findViewById(R.id.start)).setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_action_play, 0, 0, 0);
         // For example, with kickCount at 9, a tap makes it 10. This row then stores the start
         // millis, the chronometer's displayed text as DUR and 10 as KICK.
         ContentValues values = new ContentValues();
         values.put("DAT", activity.kicksTimerStart);
         values.put("END", activity.kicksTimerStart);
         values.put("DUR", activity.kicksTimer.getText().toString());
         values.put("KICK", activity.kickCount);
         activity.database.insert("KICKS", null, values);
         // The count, the stopped flag and both preference keys are reset together, so the next
         // tap starts a fresh session.
         activity.kickCount = 0;
         activity.kicksStopped = true;
         activity.prefs.edit().putLong("start_timer", 0).commit();
         activity.prefs.edit().putInt("kicks", 0).commit();
         activity.kicksTimer.setBase(SystemClock.elapsedRealtime());
         activity.kicksTimer.stop();
      }
   }
}
