package star.pregnancy.pregnancytracker;

import android.view.View;

/**
 * Switches between the full name list with its filter and the liked names, then reloads.
 */
class NamesToggleListener implements View.OnClickListener {

    final StarNames names;

    NamesToggleListener(StarNames names) {
        this.names = names;
    }

    @Override
    public void onClick(View view) {
        // showingNames true means the filter is shown and names come from the asset files; false means
        // only liked names from the database.
        if (names.showingNames) {
            names.listView.setVisibility(View.GONE);
            names.showingNames = false;
            names.fab.setImageResource(R.drawable.ic_action_name_baby);
        } else {
            names.listView.setVisibility(View.VISIBLE);
            names.showingNames = true;
            names.fab.setImageResource(R.drawable.ic_action_love);
        }
        // An AsyncTask runs only once, so a fresh task is made for every reload.
        if (names.loadTask != null && names.loadTask.isCancelled()) {
            names.loadTask = new NamesLoadTask(names);
            names.loadTask.execute();
        } else {
            names.loadTask = new NamesLoadTask(names);
            names.loadTask.execute();
        }
    }
}
