package star.pregnancy.pregnancytracker;

import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;

class MainKegelStopClickListener implements OnClickListener
{
   final MainActivity activity;

   MainKegelStopClickListener(final MainActivity activity)
   {
      this.activity = activity;
   }

   @Override
   public void onClick(View v)
   {
      // A paused session has no timer left to stop but is ended all the same; a repeated tap is
      // harmless.
      if (activity.kegelSession != null)
      {
         activity.kegelSession.stop();
         activity.kegelSession = null;
      }
      // The target and the paused values are reset, so the next start begins a whole session.
      activity.kegelTarget = activity.kegelTotal;
      activity.kegelPausedCount = activity.kegelPausedLimit = activity.kegelPausedOffset = 0;
      ((AppCompatButton) activity.kegelView.findViewById(R.id.start)).setVisibility(View.VISIBLE);
      ((LinearLayout) activity.kegelView.findViewById(R.id.l_kegel)).setVisibility(View.GONE);
      activity.updateKegelButtons();
   }

}
