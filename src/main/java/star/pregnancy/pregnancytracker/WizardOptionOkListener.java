/*
 * Applies the weeks choice when OK is pressed in the dialog built by WizardOptionClickListener.
 */
package star.pregnancy.pregnancytracker;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.support.v7.app.AlertDialog;

class WizardOptionOkListener implements OnClickListener
{
   final WizardOptionClickListener parentListener;

   WizardOptionOkListener(WizardOptionClickListener parentListener)
   {
      this.parentListener = parentListener;
   }

   @Override
   public void onClick(DialogInterface dialog, int which)
   {
      dialog.dismiss();
      // The position becomes the weeks value; for example, index 12 gives 12 weeks. With nothing
      // checked the list returns -1.
      int selectedPosition = ((AlertDialog) dialog).getListView().getCheckedItemPosition();
      parentListener.wizard.weeks = selectedPosition;
      parentListener.wizard.weeksText.setText(selectedPosition + "");
   }
}
