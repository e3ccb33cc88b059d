package star.pregnancy.pregnancytracker;

import android.view.View;
import android.widget.AdapterView;

/**
 * Loads the list category matching the spinner choice.
 */
class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    final StarListPreg preg;

    SpinnerSelectionListener(StarListPreg preg) {
        this.preg = preg;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapter, View view, int position, long id) {
        adapter.getItemAtPosition(position).toString();
        // With preg.file present, both spinners are hidden and category 9 is always shown.
        if (preg.file.exists()){
            preg.spinner.setVisibility(View.GONE);
            preg.subSpinner.setVisibility(View.GONE);
            preg.loadCategory(9);
            preg.category = 9;
        } else {
            // Otherwise the category is the 0-based spinner position, one less than the KAT value
            // stored on insert.
            preg.category = position;
            preg.loadCategory(position);
            preg.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
