package star.pregnancy.pregnancytracker;

import android.view.View;
import android.widget.AdapterView;

/**
 * Maps the spinner position to mode: position 0 gives 1, any other gives 2.
 */
class NamesSpinnerListener implements AdapterView.OnItemSelectedListener {

    final StarNames names;

    NamesSpinnerListener(StarNames names) {
        this.names = names;
    }

    public void onItemSelected(AdapterView<?> parent, View view, int position,
                               long id) {
        String selectedItem = parent.getItemAtPosition(position).toString();
        // mode feeds both the BG column filter and the b/g file prefix in NamesLoadTask.
        if (position == 0) {
            names.mode = 1;
        } else {
            names.mode = 2;
        }
        // AsyncTask instances are single use, so each selection creates a new task.
        if (names.loadTask != null && names.loadTask.isCancelled()) {
            names.loadTask = new NamesLoadTask(names);
            names.loadTask.execute();
        } else {
            names.loadTask = new NamesLoadTask(names);
            names.loadTask.execute();
        }
    }

    public void onNothingSelected(AdapterView<?> parent) {
    }
}
