/*
 * Cancel handler of the add-item dialog; it does nothing, so no row is inserted and the list stays
 * as it was.
 */
package star.pregnancy.pregnancytracker;

import android.content.DialogInterface;

class AddItemCancelListener implements DialogInterface.OnClickListener {
    final AddItemClickListener parent;

    AddItemCancelListener(AddItemClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // No-op
    }
}
