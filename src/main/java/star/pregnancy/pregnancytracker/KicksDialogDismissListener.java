/*
 * Dialog button handler that only closes the dialog, changing no kick data.
 */
package star.pregnancy.pregnancytracker;

import android.content.DialogInterface;

class KicksDialogDismissListener implements DialogInterface.OnClickListener {
    final StarListKicks kicks;

    KicksDialogDismissListener(StarListKicks kicks) {
        this.kicks = kicks;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
