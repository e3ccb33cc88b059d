/*
 * Shows a long toast with the next_update string when the bound view is tapped; nothing else
 * happens.
 */
package star.pregnancy.pregnancytracker;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

class MainNextUpdateClickListener implements OnClickListener
{
   final MainActivity activity;

   MainNextUpdateClickListener(final MainActivity activity)
   {
      this.activity = activity;
   }

   @Override
   public void onClick(View v)
   {
      Toast.makeText(activity.context, activity.getString(R.string.next_update), Toast.LENGTH_LONG).show();
   }
}
