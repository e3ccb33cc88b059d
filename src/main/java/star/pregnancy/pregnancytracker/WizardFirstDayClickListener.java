/*
 * Switches the wizard to last-period mode (calculationMode 0). It relabels the start field and
 * recomputes the weeks from the current start date and option checkbox.
 */
package star.pregnancy.pregnancytracker;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

class WizardFirstDayClickListener implements OnClickListener
{
   final StarWizard wizard;

   WizardFirstDayClickListener(StarWizard wizard)
   {
      this.wizard = wizard;
   }

   @Override
   public void onClick(View v)
   {
      // This is the counterpart of WizardConceptionClickListener's mode 1 and is saved in the same
      // way.
      wizard.calculationMode = 0;
      ((TextView) wizard.findViewById(R.id.textstart)).setText(wizard.getString(R.string.firstdayoflast));
      wizard.refreshWeeks(wizard.startYear, wizard.startMonth, wizard.startDay, wizard.optionCheck.isChecked());
   }      
}
