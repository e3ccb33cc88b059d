/*
 * Accepts a picked start date only if isValidDate allows it. It then stores the date, recomputes
 * the weeks and shows the date in the wizard's format.
 */
package star.pregnancy.pregnancytracker;

import android.app.DatePickerDialog;
import android.text.format.DateFormat;
import android.widget.DatePicker;

import java.util.Calendar;

class WizardStartDateSetListener implements DatePickerDialog.OnDateSetListener
{
   final StarWizard wizard;
   
   WizardStartDateSetListener(StarWizard wizard)
   {
      this.wizard = wizard;
   }

   @Override
   public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth)
   {
      // An invalid pick changes nothing here: the fields, weeks and label all keep their old
      // values.
      if (wizard.isValidDate(wizard, year, monthOfYear, dayOfMonth))
      {
         wizard.startYear = year;
         wizard.startMonth = monthOfYear;
         wizard.startDay = dayOfMonth;
         // The week count is recomputed from the new fields, so they are assigned first.
         wizard.refreshWeeks(wizard.startYear, wizard.startMonth, wizard.startDay, wizard.optionCheck.isChecked());
         Calendar c = Calendar.getInstance();
         c.set(wizard.startYear, wizard.startMonth, wizard.startDay);
         wizard.startDateText.setText(DateFormat.format(wizard.dateFormat, c));
      }
   }
}
