/*
 * Saves an edited checklist row. It writes the new name and a category to the LIST row with the
 * entry's id, then puts a new ChecklistEntry at the same list position and refreshes the list.
 */
package star.pregnancy.pregnancytracker.adapter;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import star.pregnancy.pregnancytracker.StarListPreg;
import star.pregnancy.pregnancytracker.util.ChecklistEntry;

class SaveEditListener implements DialogInterface.OnClickListener {

    final EditDeleteClickListener parent;
    private final EditText fio;
    private final Spinner spinner;
    private final View view;

    SaveEditListener(EditDeleteClickListener _parent, EditText _fio, Spinner _spinner, View _view) {
        parent = _parent;

        fio = _fio;

        spinner = _spinner;

        view = _view;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ContentValues values = new ContentValues();
        values.put("NAME", fio.getText().toString());
        // When the StarListPreg dbFile exists the spinner was hidden, so the category is fixed at
        // 10; otherwise spinner position 0 is stored as 1.
        if (((StarListPreg) parent.parent.adapter.context).dbFile.exists())
            values.put("KAT", 10);
        else
            values.put("KAT", spinner.getSelectedItemPosition() + 1);
        parent.parent.adapter.database.update("LIST", values, "id = ?", new String[]{"" + parent.parent.adapter.getItemAt((Integer) view.getTag()).id});
        // The new entry takes its id, checked state and priority from the old one and only its
        // name from the text field; it is inserted at the tagged position so the row keeps its
        // place.
        ChecklistEntry old = parent.parent.adapter.getItemAt((Integer) view.getTag());
        parent.parent.adapter.items.remove(old);
        parent.parent.adapter.items.add((Integer) view.getTag(), new ChecklistEntry(old.id, fio.getText().toString(), old.active, old.priority));
        parent.parent.adapter.notifyDataSetChanged();
    }
}
