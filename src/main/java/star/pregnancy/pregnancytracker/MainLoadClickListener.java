/*
 * Opens the symptom dialog for today's record, passing the activity's current date, symptom text,
 * note and the fixed arguments 2 and 0.
 */
package star.pregnancy.pregnancytracker;

import android.view.View;
import android.view.View.OnClickListener;

class MainLoadClickListener implements OnClickListener
{
   final MainActivity activity;

   MainLoadClickListener(MainActivity activity)
   {
      this.activity = activity;
   }

   @Override
   public void onClick(View v)
   {
      activity.showSymptomDialog(activity.todayRecordId, activity.currentYear, activity.month, activity.dayOfMonth, 2, activity.symptomText, activity.symptomNote, 0);
   }
}
