/*
 * Dialog button listener whose click only dismisses the dialog it is attached to.
 */
package star.pregnancy.pregnancytracker;

import android.content.DialogInterface;

class DismissDialogClick implements DialogInterface.OnClickListener {
    final MainActivity activity;

    DismissDialogClick(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
