/*
 * Switches the wizard to conception-date mode (calculationMode 1). It relabels the start field and
 * recomputes the weeks from the current start date and option checkbox.
 */
package star.pregnancy.pregnancytracker;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

class WizardConceptionClickListener implements OnClickListener
{
   final StarWizard wizard;

   WizardConceptionClickListener(StarWizard wizard)
   {
      this.wizard = wizard;
   }

   @Override
   public void onClick(View v)
   {
      // This value is saved as VID and "vid" by WizardSaveClickListener.
      wizard.calculationMode = 1;
      ((TextView) wizard.findViewById(R.id.textstart)).setText(wizard.getString(R.string.conceptiondate));
      wizard.refreshWeeks(wizard.startYear, wizard.startMonth, wizard.startDay, wizard.optionCheck.isChecked());
   }
}
