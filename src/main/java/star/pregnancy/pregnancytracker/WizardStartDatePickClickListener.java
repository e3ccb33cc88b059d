/*
 * Opens a date picker preset to the wizard's start date. The result goes to startDateListener.
 */
package star.pregnancy.pregnancytracker;

import android.app.DatePickerDialog;
import android.view.View;
import android.view.View.OnClickListener;

import java.util.Calendar;

class WizardStartDatePickClickListener implements OnClickListener
{
   final StarWizard wizard;

   WizardStartDatePickClickListener(StarWizard wizard)
   {
      this.wizard = wizard;
   }

   @Override
   public void onClick(View v)
   {
      Calendar c = Calendar.getInstance();
      // Passing the fields through a lenient Calendar normalises them; for example, day 32 of a
      // 31-day month becomes day 1 of the next month.
      c.set(wizard.startYear, wizard.startMonth, wizard.startDay);
      new DatePickerDialog(wizard, wizard.startDateListener, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
   }
}
