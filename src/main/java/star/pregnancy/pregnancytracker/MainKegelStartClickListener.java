/*
 * Handles taps on the Kegel start button, which shows the exercise panel and also acts as a pause
 * toggle. The first tap creates a KegelSession. A later tap, while that session exists, copies its
 * count, limit and offset into MainActivity's paused fields, then stops the session and discards
 * it. The activity's kegelSession field is the state shared with the stop listener.
 */
package star.pregnancy.pregnancytracker;

import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;

class MainKegelStartClickListener implements OnClickListener
{
   final MainActivity activity;

   MainKegelStartClickListener(final MainActivity activity)
   {
      this.activity = activity;
   }

   @Override
   public void onClick(View v)
   {
      ((AppCompatButton) activity.kegelView.findViewById(R.id.start)).setVisibility(View.GONE);
      ((LinearLayout) activity.kegelView.findViewById(R.id.l_kegel)).setVisibility(View.VISIBLE);

      // A null session means nothing is running, so the tap starts one. A non-null session means
      // the tap pauses it.
      if (activity.kegelSession == null)
      {
         activity.kegelSession = new KegelSession(activity, activity.context, 1000);
      }
      else
      {
         // The values are read before stop() so the paused fields hold the session's last state.
         activity.kegelPausedCount = activity.kegelSession.getCount();
         activity.kegelPausedLimit = activity.kegelSession.getLimit();
         activity.kegelPausedOffset = activity.kegelSession.getOffset();
         activity.kegelSession.stop();
         activity.kegelSession = null;
      }
   }

}
