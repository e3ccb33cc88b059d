/*
 * Dialog button handler that only dismisses its dialog, changing no directory data.
 */
package star.pregnancy.pregnancytracker;

import android.content.DialogInterface;

class DirectoryDismissListener implements DialogInterface.OnClickListener {
    final StarMyDirectory directory;

    DirectoryDismissListener(StarMyDirectory directory) {
        this.directory = directory;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
