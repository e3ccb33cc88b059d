/*
 * Saves the wizard's dates, weeks, days and calculation mode, together with today's date, into the
 * PREF table. It mirrors the mode into preferences, closes the database and returns to a fresh
 * MainActivity.
 */
package star.pregnancy.pregnancytracker;

import android.content.ContentValues;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import java.util.Calendar;

class WizardSaveClickListener implements OnClickListener
{
   final StarWizard wizard;

   WizardSaveClickListener(StarWizard wizard)
   {
      this.wizard = wizard;
   }

   @Override
   public void onClick(View v)
   {
      ContentValues values = new ContentValues();
      values.put("YL", wizard.startYear);
      values.put("ML", wizard.startMonth);
      values.put("DL", wizard.startDay);
      values.put("YD", wizard.dueYear);
      values.put("MD", wizard.dueMonth);
      values.put("DD", wizard.dueDay);
      values.put("WEEK", wizard.weeks);
      values.put("DAY", wizard.days);
      values.put("VID", wizard.calculationMode);
      Calendar now = Calendar.getInstance();
      values.put("YT", now.get(Calendar.YEAR));
      values.put("MT", now.get(Calendar.MONTH));
      values.put("DT", now.get(Calendar.DAY_OF_MONTH));
      // The update has no where clause and so rewrites every PREF row. The insert runs only when
      // none exist, so an empty table gets exactly one row.
      if (wizard.database.update("PREF", values, null, null) == 0)
      {
         wizard.database.insert("PREF", null, values);
      }
      wizard.prefs.edit().putInt("vid", wizard.calculationMode).commit();
      // The database is closed only after both writes, because the wizard is finishing.
      wizard.database.close();
      wizard.finish();
      // CLEAR_TOP with NEW_TASK removes the activities above MainActivity, so the main screen
      // reloads with the saved values.
      wizard.startActivity(new Intent(wizard, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
   }
}
