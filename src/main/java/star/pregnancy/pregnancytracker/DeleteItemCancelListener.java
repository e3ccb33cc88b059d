/*
 * Dialog click handler paired with DeleteItemConfirmListener that deletes nothing, leaving the
 * list and the database unchanged.
 */
package star.pregnancy.pregnancytracker;

import android.content.DialogInterface;

class DeleteItemCancelListener implements DialogInterface.OnClickListener {
    final StarListPreg preg;

    DeleteItemCancelListener(StarListPreg preg) {
        this.preg = preg;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // No-op
    }
}
