/*
 * Opens the kick history screen, StarListKicks, from the main activity, using the activity's
 * context for the intent.
 */
package star.pregnancy.pregnancytracker;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class MainKicksOpenClickListener implements OnClickListener
{
   final MainActivity activity;

   MainKicksOpenClickListener(final MainActivity activity)
   {
      this.activity = activity;
   }

   @Override
   public void onClick(View v)
   {
      activity.startActivity(new Intent(activity.context, StarListKicks.class));
   }
}
