/*
 * Dialog button handler that deletes one row from the directory table by id, then reloads the
 * items, refreshes the list and closes the dialog.
 */
package star.pregnancy.pregnancytracker;

import android.content.DialogInterface;

class DirectoryDeleteListener implements DialogInterface.OnClickListener {
    final StarMyDirectory directory;
    private final int id;

    DirectoryDeleteListener(StarMyDirectory directory, int id) {
        this.directory = directory;
        this.id = id;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        directory.db.delete(directory.tableName, "id=" + id, null);
        // Reloading from the database first lets the following notify redraw the list without the
        // deleted row.
        directory.loadItems();
        directory.adapter.notifyDataSetChanged();
        dialog.dismiss();
    }
}
