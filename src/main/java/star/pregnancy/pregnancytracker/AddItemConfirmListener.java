package star.pregnancy.pregnancytracker;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Spinner;

/**
 * Inserts the new item into LIST and reselects its category in the main spinner.
 */
class AddItemConfirmListener implements DialogInterface.OnClickListener {
    final AddItemClickListener parent;
    private final EditText nameInput;
    private final Spinner spinner;

    AddItemConfirmListener(AddItemClickListener parent, EditText nameInput, Spinner spinner) {
        this.parent = parent;
        this.nameInput = nameInput;
        this.spinner = spinner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ContentValues cv = new ContentValues();

        cv.put("NAME", nameInput.getText().toString());
        cv.put("SEL", 0);
        // With preg.dbFile present the category is fixed at 10; otherwise it is the spinner position
        // plus 1, so position 0 is stored as 1.
        if (parent.preg.dbFile.exists())
            cv.put("KAT", 10);
        else
            cv.put("KAT", spinner.getSelectedItemPosition() + 1);
        parent.preg.db.insert("LIST", null, cv);
        // Setting the main spinner to another position triggers SpinnerSelectionListener, which
        // reloads that category; the position already shown fires no callback, so the visible
        // category is reloaded here too.
        parent.preg.categorySpinner.setSelection(spinner.getSelectedItemPosition());
        parent.preg.loadCategory(parent.preg.selectedCategory);
        parent.preg.adapter.notifyDataSetChanged();
    }
}
