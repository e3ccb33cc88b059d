/*
 * Opens the Kegel settings dialog when the bound view is tapped, leaving all of the work to
 * MainActivity.showKegelCustomDialog.
 */
package star.pregnancy.pregnancytracker;

import android.view.View;
import android.view.View.OnClickListener;

class KegelSettingsClickListener implements OnClickListener
{
   final MainActivity activity;

   KegelSettingsClickListener(final MainActivity activity)
   {
      this.activity = activity;
   }

   @Override
   public void onClick(View v)
   {
      activity.showKegelCustomDialog();
   }

}
