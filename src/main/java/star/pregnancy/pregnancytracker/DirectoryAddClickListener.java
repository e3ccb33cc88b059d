/*
 * Click handler that opens the directory's edit dialog for a new, blank entry.
 */
package star.pregnancy.pregnancytracker;

import android.view.View;

class DirectoryAddClickListener implements View.OnClickListener {

    final StarMyDirectory directory;

    DirectoryAddClickListener(StarMyDirectory directory) {
        this.directory = directory;
    }

    @Override
    public void onClick(View view) {
        // Id 0 makes DirectorySaveListener insert a row instead of updating one.
        directory.showEditDialog(0, "");
    }
}
