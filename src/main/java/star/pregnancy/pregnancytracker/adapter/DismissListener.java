/*
 * Cancel button of the checklist item menu; it only dismisses the dialog and makes no change to
 * the list or the database.
 */
package star.pregnancy.pregnancytracker.adapter;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener {
    final ItemLongClickListener parent;

    DismissListener(ItemLongClickListener _parent) {
        parent = _parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
