/*
 * Negative button of the checklist edit dialog; it does nothing itself, since the dialog closes on
 * any button press.
 */
package star.pregnancy.pregnancytracker.adapter;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnClickListener {
    final EditDeleteClickListener parent;

    CancelListener(EditDeleteClickListener _parent) {
        parent = _parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
