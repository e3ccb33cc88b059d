/*
 * Builds and shows the add-item dialog, with a name field and a category spinner filled from
 * preg.categories. Its OK button goes to AddItemConfirmListener, which reads that same field and
 * spinner. Its cancel button does nothing.
 */
package star.pregnancy.pregnancytracker;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

class AddItemClickListener implements View.OnClickListener {
    final StarListPreg preg;

    AddItemClickListener(StarListPreg preg) {
        this.preg = preg;
    }

    @Override
    public void onClick(View view) {
        // Inflated with a null parent because the dialog supplies the container once setView
        // attaches the view.
        View viewEdit = LayoutInflater.from(preg).inflate(R.layout.addeditsymp, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(preg);
        builder.setView(viewEdit);

        EditText edit = (EditText) viewEdit.findViewById(R.id.added);

        Spinner spin = (Spinner) viewEdit.findViewById(R.id.spinner_nav);

        // Spinner positions follow the order of preg.categories, and the confirm handler stores
        // the chosen position plus 1 as the category.
        ArrayAdapter<String> categoryAdapter = new ArrayAdapter<>(preg, R.layout.item_spin, preg.categories);
        categoryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spin.setAdapter(categoryAdapter);
        // When preg.dbFile exists the category spinner is hidden, because the confirm handler then
        // fixes the category.
        if (preg.dbFile.exists())
            spin.setVisibility(View.GONE);

        builder.setTitle(preg.getResources().getString(R.string.name));
        builder.setPositiveButton(R.string.ok, new AddItemConfirmListener(this, edit, spin));

        builder.setNegativeButton(R.string.cancel, new AddItemCancelListener(this));

        builder.show();
    }
}
