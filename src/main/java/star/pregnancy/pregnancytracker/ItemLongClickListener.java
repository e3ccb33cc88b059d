/*
 * Records the long-pressed row position in preg.lastSelection, and returns false so the long press
 * is not consumed.
 */
package star.pregnancy.pregnancytracker;

import android.view.View;
import android.widget.AdapterView;

class ItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final StarListPreg preg;

    ItemLongClickListener(StarListPreg preg) {
        this.preg = preg;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> av, View view, int pos, long id) {
        preg.lastSelection = pos;
        return false;
    }
}
