/*
 * Applies the extra-days choice when OK is pressed in the dialog built by
 * WizardAltOptionClickListener.
 */
package star.pregnancy.pregnancytracker;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.support.v7.app.AlertDialog;

class WizardAltOptionOkListener implements OnClickListener
{
   final WizardAltOptionClickListener parentListener;

   WizardAltOptionOkListener(WizardAltOptionClickListener parentListener)
   {
      this.parentListener = parentListener;
   }

   @Override
   public void onClick(DialogInterface dialog, int which)
   {
      dialog.dismiss();
      // The list position itself becomes the value, so the item at index 3 sets days to 3. With
      // nothing checked the list returns -1.
      int selectedPosition = ((AlertDialog) dialog).getListView().getCheckedItemPosition();
      parentListener.wizard.days = selectedPosition;
      parentListener.wizard.daysText.setText(selectedPosition + "");
   }
}
