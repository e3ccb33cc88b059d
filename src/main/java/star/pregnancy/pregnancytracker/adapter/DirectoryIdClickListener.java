/*
 * Passes the id at the bound position to the hosting StarMyDirectory's delete dialog, reading the
 * adapter's id list when clicked rather than when bound.
 */
package star.pregnancy.pregnancytracker.adapter;

import android.view.View;

import star.pregnancy.pregnancytracker.StarMyDirectory;

class DirectoryIdClickListener implements View.OnClickListener {
    final DirectoryAdapter adapter;
    private final int position;

    DirectoryIdClickListener(DirectoryAdapter _parent, int _position) {
        adapter = _parent;


        position = _position;
    }

    public void onClick(View view) {
        ((StarMyDirectory) adapter.context).showDeleteDialog((Integer) adapter.ids.get(position));

    }
}
