/*
 * Loads the category picked in the main spinner into the list and keeps preg.selectedCategory in
 * step. AddItemConfirmListener uses that field to reload the visible category after an insert.
 */
package star.pregnancy.pregnancytracker;

import android.view.View;
import android.widget.AdapterView;

class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    final StarListPreg preg;

    SpinnerSelectionListener(StarListPreg preg) {
        this.preg = preg;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapter, View view, int position, long id) {
        adapter.getItemAtPosition(position).toString();
        // With preg.dbFile present, the spinner and its divider line are hidden and category 9 is always shown.
        if (preg.dbFile.exists()){
            preg.categorySpinner.setVisibility(View.GONE);
            preg.divider.setVisibility(View.GONE);
            preg.loadCategory(9);
            preg.selectedCategory = 9;
        } else {
            // selectedCategory is set before loading, so it matches what the list shows.
            preg.selectedCategory = position;
            preg.loadCategory(position);
            preg.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
