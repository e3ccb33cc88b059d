/*
 * Copies each switch toggle into the checked field of the bound DraggableItem, so the in-memory
 * list keeps the state that SaveMenuClickListener later writes to the database.
 */
package star.pregnancy.pregnancytracker;

import android.util.Log;
import android.widget.CompoundButton;

class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final DragItemAdapter adapter;
    private final DraggableItem item;


CheckedChangeListener(DragItemAdapter adapter, DraggableItem i) {
        this.adapter = adapter;
        item = i;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Log.e("cheked",isChecked+"");
        item.checked = isChecked;
    }
}
