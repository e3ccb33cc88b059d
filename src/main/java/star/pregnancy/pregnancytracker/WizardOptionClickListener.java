/*
 * Shows a single-choice dialog of numberItems for the weeks value, with the current weeks value
 * checked.
 */
package star.pregnancy.pregnancytracker;

import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.View.OnClickListener;

class WizardOptionClickListener implements OnClickListener
{
   final StarWizard wizard;

   WizardOptionClickListener(StarWizard wizard)
   {
      this.wizard = wizard;
   }

   @Override
   public void onClick(View v)
   {
      // Single-choice list of weeks with an OK button
      AlertDialog.Builder builder = new AlertDialog.Builder(wizard);
      // With no item listener, a tap only moves the check; WizardOptionOkListener reads the choice
      // when OK is pressed.
      builder.setSingleChoiceItems(wizard.numberItems, (int) wizard.weeks, null).setPositiveButton("OK", new WizardOptionOkListener(this)).show();
   }
}
