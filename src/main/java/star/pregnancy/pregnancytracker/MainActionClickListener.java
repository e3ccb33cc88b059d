package star.pregnancy.pregnancytracker;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Opens the kegel exercise dialog when clicked.
 */
class MainActionClickListener implements OnClickListener
{
   final MainActivity activity;

   MainActionClickListener(final MainActivity activity)
   {
      this.activity = activity;
   }

   @Override
   public void onClick(View v)
   {
      activity.showKegelCustomDialog();
   }

}
