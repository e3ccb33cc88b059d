/*
 * Opens the hosting StarMyDirectory's edit dialog with the id and name at the bound position, both
 * read from the adapter's parallel lists when clicked.
 */
package star.pregnancy.pregnancytracker.adapter;

import android.view.View;

import star.pregnancy.pregnancytracker.StarMyDirectory;

class DirectoryNameClickListener implements View.OnClickListener {
    final DirectoryAdapter adapter;
    private final int position;

    DirectoryNameClickListener(DirectoryAdapter _parent, int _position) {
        adapter = _parent;


        position = _position;
    }

    public void onClick(View view) {
        ((StarMyDirectory) adapter.context).showEditDialog((Integer) adapter.ids.get(position), (String) adapter.names.get(position));

    }
}
