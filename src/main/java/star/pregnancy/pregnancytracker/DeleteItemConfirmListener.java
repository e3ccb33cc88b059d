/*
 * Deletes the selected item's row from the list table and from preg.items, then refreshes the
 * adapter.
 */
package star.pregnancy.pregnancytracker;

import android.content.DialogInterface;

class DeleteItemConfirmListener implements DialogInterface.OnClickListener {
    final StarListPreg preg;

    DeleteItemConfirmListener(StarListPreg preg) {
        this.preg = preg;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The id is read before the removal below, while selectedPosition still points at that
        // item.
        preg.db.delete("list", "id = " + preg.adapter.getItemAt(preg.selectedPosition).id, null);
        preg.items.remove(preg.selectedPosition);
        preg.adapter.notifyDataSetChanged();
    }
}
