/*
 * Asks the hosting StarListKicks to confirm deleting a kick record, identified by the code of the
 * NamedOption at the position this listener was bound to.
 */
package star.pregnancy.pregnancytracker.adapter;

import android.view.View;

import star.pregnancy.pregnancytracker.StarListKicks;
import star.pregnancy.pregnancytracker.util.NamedOption;

class KickClickListener implements View.OnClickListener {

    final KicksAdapter adapter;
    private final int position;

    KickClickListener(KicksAdapter _parent, int _position) {
        adapter = _parent;


        position = _position;
    }

    public void onClick(View view) {
        ((StarListKicks) adapter.context).confirmDelete(((NamedOption) adapter.items.get(position)).code);

    }
}
