/*
 * Opens a menu with Edit and Delete for the long-pressed checklist row, and passes that view to
 * EditDeleteClickListener so the choice can find the row by its tag.
 */
package star.pregnancy.pregnancytracker.adapter;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ArrayAdapter;

import star.pregnancy.pregnancytracker.R;

class ItemLongClickListener implements View.OnLongClickListener {

    final CheckListAdapter adapter;


    ItemLongClickListener(CheckListAdapter _parent) {
        adapter = _parent;

    }

    @Override
    public boolean onLongClick(View view) {
        AlertDialog.Builder builderSingle = new AlertDialog.Builder(adapter.context);
        final ArrayAdapter arrayAdapter = new ArrayAdapter(adapter.context, android.R.layout.select_dialog_singlechoice);

        arrayAdapter.add(adapter.context.getString(R.string.edit));
        arrayAdapter.add(adapter.context.getString(R.string.delete));

        builderSingle.setNegativeButton(adapter.context.getString(R.string.cancel), new DismissListener(this));

        builderSingle.setAdapter(arrayAdapter, new EditDeleteClickListener(this, view));

        builderSingle.show();
        // Returning true consumes the long press, so the row's ordinary click handler does not
        // also toggle the checkbox.
        return true;

    }


}
