package star.pregnancy.pregnancytracker;

import android.view.View;
import android.widget.AdapterView;

/**
 * Stores the picked region index and reloads the names for it.
 */
class NamesItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final StarNames names;

    NamesItemClickListener(StarNames names) {
        this.names = names;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        // Refreshes the list dialog before the reload starts.
        if (names.listDialog != null) {
            names.listDialog.d();
        }

        try {
            // selectedIndex picks the entry of regions used in the asset file name.
            names.selectedIndex = arg2;
            if (names.loadTask != null && names.loadTask.isCancelled()) {
                names.loadTask.execute();
            } else {
                names.loadTask = new NamesLoadTask(names);
                names.loadTask.execute();
            }
        } catch (Exception e) {
        }
    }
}
