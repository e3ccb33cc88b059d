/*
 * Applies a checkbox change in three places: the entry's active flag in memory, the sel column (1
 * or 0) of the LIST row with the entry's id, and the list display through notifyDataSetChanged.
 * The box's tag must hold the row position.
 */
package star.pregnancy.pregnancytracker.adapter;

import android.content.ContentValues;
import android.widget.CompoundButton;

class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    final CheckListAdapter adapter;

    CheckedChangeListener(CheckListAdapter _parent) {
        adapter = _parent;
    }

    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        adapter.getItemAt((Integer) buttonView.getTag()).active = isChecked;
        long id = adapter.getItemAt((Integer) buttonView.getTag()).id;
        ContentValues values = new ContentValues();
        if (isChecked)
            values.put("sel", 1);
        else
            values.put("sel", 0);
        adapter.database.update("LIST", values, "id=" + id, null);
        adapter.notifyDataSetChanged();
    }
}
