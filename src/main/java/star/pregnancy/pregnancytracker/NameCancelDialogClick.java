/*
 * Cancel button for the name dialog; cancelling closes the dialog without touching the stored
 * name.
 */
package star.pregnancy.pregnancytracker;

import android.content.DialogInterface;

class NameCancelDialogClick implements DialogInterface.OnClickListener {
    final NameInputClick owner;

    NameCancelDialogClick(NameInputClick click) {
        owner = click;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
