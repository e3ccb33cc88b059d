/*
 * Shows a single-choice dialog of numberItems for the extra-days value, with the current days
 * value checked.
 */
package star.pregnancy.pregnancytracker;

import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.View.OnClickListener;

class WizardAltOptionClickListener implements OnClickListener
{
   final StarWizard wizard;

   WizardAltOptionClickListener(StarWizard wizard)
   {
      this.wizard = wizard;
   }

   @Override
   public void onClick(View v)
   {
      // Single-choice list of days with an OK button
      AlertDialog.Builder builder = new AlertDialog.Builder(wizard);
      // With no item listener, a tap only moves the check; WizardAltOptionOkListener reads the
      // choice when OK is pressed.
      builder.setSingleChoiceItems(wizard.numberItems, (int) wizard.days, null).setPositiveButton("OK", new WizardAltOptionOkListener(this)).show();
   }
}
