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
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Refreshes the name list before the reload starts.
        if (names.adapter != null) {
            names.adapter.notifyDataSetChanged();
        }

        try {
            // position picks the entry of nameArray used in the asset file name.
            names.position = position;
            if (names.loadTask != null && names.loadTask.isCancelled()) {
                names.loadTask = new NamesLoadTask(names);
                names.loadTask.execute();
            } else {
                names.loadTask = new NamesLoadTask(names);
                names.loadTask.execute();
            }
        } catch (Exception e) {
        }
    }
}
