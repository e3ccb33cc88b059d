/*
 * Handles a choice from the long-press menu of a checklist row. Delete removes the row from the
 * database and from the adapter's list. Edit opens a second dialog holding the name and a category
 * spinner, whose OK button is handled by SaveEditListener. The row position comes from the
 * long-pressed view's tag, and the context must be a StarListPreg, which supplies the categories
 * and the dbFile check.
 */
package star.pregnancy.pregnancytracker.adapter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import star.pregnancy.pregnancytracker.R;
import star.pregnancy.pregnancytracker.StarListPreg;

class EditDeleteClickListener implements DialogInterface.OnClickListener {

    final ItemLongClickListener parent;
    private final View view;

    EditDeleteClickListener(ItemLongClickListener _parent, View _view) {
        parent = _parent;

        view = _view;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Index 1 is Delete because ItemLongClickListener adds Edit first and Delete second.
        if (which == 1) {
            parent.adapter.database.delete("list", "id = " + parent.adapter.getItemAt((Integer) view.getTag()).id, null);
            // Unboxing to int selects List.remove(int), which removes by position; passing the
            // Integer itself would call remove(Object) and look for an equal element.
            parent.adapter.items.remove((int) (Integer) view.getTag());
            parent.adapter.notifyDataSetChanged();
        } else {
            LayoutInflater inflater = LayoutInflater.from(parent.adapter.context);
            final View fsend = inflater.inflate(R.layout.addeditsymp, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(parent.adapter.context);
            builder.setView(fsend);

            final EditText fio = (EditText) fsend.findViewById(R.id.added);
            fio.setText(parent.adapter.getItemAt((Integer) view.getTag()).name);
            final Spinner spinner = (Spinner) fsend.findViewById(R.id.spinner_nav);
            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(parent.adapter.context, R.layout.item_spin, ((StarListPreg) parent.adapter.context).categories);
            arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner.setAdapter(arrayAdapter);
            // Priorities start at 1 and spinner positions start at 0, so priority 3 selects
            // position 2; SaveEditListener adds the 1 back.
            spinner.setSelection(parent.adapter.getItemAt((Integer) view.getTag()).priority - 1);
            if (((StarListPreg) parent.adapter.context).dbFile.exists())
                spinner.setVisibility(View.GONE);
            builder.setTitle(parent.adapter.context.getResources().getString(R.string.edit));
            builder.setPositiveButton(R.string.ok, new SaveEditListener(this, fio, spinner, view));
            builder.setNegativeButton(R.string.cancel, new CancelListener(this));
            builder.show();
        }
    }
}
