/*
 * Opens a date picker preset to the wizard's stored due date. The result goes to dueDateListener.
 */
package star.pregnancy.pregnancytracker;

import android.app.DatePickerDialog;
import android.view.View;
import android.view.View.OnClickListener;

class WizardDueDatePickClickListener implements OnClickListener
{

   final StarWizard wizard;

   WizardDueDatePickClickListener(StarWizard wizard)
   {
      this.wizard = wizard;
   }

   @Override
   public void onClick(View v)
   {
      // dueMonth is passed straight through, so it must already be zero-based.
      new DatePickerDialog(wizard, wizard.dueDateListener, wizard.dueYear, wizard.dueMonth, wizard.dueDay).show();
   }
}
