/*
 * Saves the edit dialog's text as the NAME column of the directory table, inserting a row for id 0
 * and otherwise updating the row with that id, then reloads the items and refreshes the list.
 */
package star.pregnancy.pregnancytracker;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.widget.EditText;

class DirectorySaveListener implements DialogInterface.OnClickListener {

    final StarMyDirectory directory;
    private final EditText text;
    private final int id;

    DirectorySaveListener(StarMyDirectory directory, EditText text, int id) {
        this.directory = directory;
        this.text = text;
        this.id = id;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ContentValues cv = new ContentValues();
        cv.put("NAME", text.getText().toString());
        // Id 0 marks a new entry, as passed by DirectoryAddClickListener.
        if (this.id == 0) {
            directory.db.insert(directory.tableName, null, cv);
        } else {
            directory.db.update(directory.tableName, cv, "id=" + this.id, null);
        }
        directory.loadItems();
        directory.adapter.notifyDataSetChanged();
    }
}
