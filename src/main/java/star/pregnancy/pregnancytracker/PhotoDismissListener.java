/*
 * Cancel button handler for the photo menu that only dismisses the dialog, leaving the photo files
 * unchanged.
 */
package star.pregnancy.pregnancytracker;

import android.content.DialogInterface;

class PhotoDismissListener implements android.content.DialogInterface.OnClickListener {

    final PhotoItemClickListener parent;

    PhotoDismissListener(PhotoItemClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
