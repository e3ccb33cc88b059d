/*
 * Keeps preg.selectedPosition in step with the selected row, which DeleteItemConfirmListener uses
 * to pick the item. Clearing the selection leaves the last value.
 */
package star.pregnancy.pregnancytracker;

import android.view.View;
import android.widget.AdapterView;

class ItemSelectedListener implements AdapterView.OnItemSelectedListener {
    final StarListPreg preg;

    ItemSelectedListener(StarListPreg preg) {
        this.preg = preg;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        preg.selectedPosition = position;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
