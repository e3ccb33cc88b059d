/*
 * Lets a tap anywhere on a checklist row act as a tap on its checkbox, which flips the box and
 * runs CheckedChangeListener to save the change.
 */
package star.pregnancy.pregnancytracker.adapter;

import android.view.View;
import android.widget.CheckBox;

class ToggleClickListener implements View.OnClickListener {
    final CheckListAdapter adapter;
    private final CheckBox cb;


    ToggleClickListener(CheckListAdapter _parent, CheckBox checkBox) {
        adapter = _parent;


        cb = checkBox;
    }

    public void onClick(View view) {
        cb.performClick();
    }

}
