/*
 * Deletes one KICKS row by the id given at construction and reloads kicks.entries from the
 * database. It hands the fresh list to the adapter and redraws it, then dismisses the dialog.
 */
package star.pregnancy.pregnancytracker;

import android.content.DialogInterface;

class KickDeleteDialogListener implements DialogInterface.OnClickListener {
    final StarListKicks kicks;
    private final int kickId;

    KickDeleteDialogListener(StarListKicks kicks, int kickId) {
        this.kicks = kicks;
        this.kickId = kickId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        kicks.database.delete("KICKS", "id=" + kickId, null);
        kicks.loadKicks();
        kicks.adapter.setItems(kicks.entries);
        kicks.adapter.notifyDataSetChanged();
        dialog.dismiss();
    }
}
