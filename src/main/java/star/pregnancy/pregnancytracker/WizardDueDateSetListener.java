/*
 * Stores a picked due date in the wizard and shows it in the wizard's own date format.
 */
package star.pregnancy.pregnancytracker;

import android.app.DatePickerDialog;
import android.text.format.DateFormat;
import android.widget.DatePicker;

import java.util.Calendar;

class WizardDueDateSetListener implements DatePickerDialog.OnDateSetListener
{
   final StarWizard wizard;

   WizardDueDateSetListener(StarWizard wizard)
   {
      this.wizard = wizard;
   }

   @Override
   public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth)
   {
      // Unlike the start date, the due date is stored without an isValidDate check.
      wizard.dueYear = year;
      wizard.dueMonth = monthOfYear;
      wizard.dueDay = dayOfMonth;
      Calendar c = Calendar.getInstance();
      c.set(wizard.dueYear, wizard.dueMonth, wizard.dueDay);
      wizard.dueDateText.setText(DateFormat.format(wizard.dateFormat, c));
   }
}
