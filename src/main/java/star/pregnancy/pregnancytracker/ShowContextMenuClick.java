/*
 * Click listener that opens the context menu registered for the clicked view.
 */
package star.pregnancy.pregnancytracker;

import android.view.View;

class ShowContextMenuClick implements View.OnClickListener {
    final MainActivity activity;

    ShowContextMenuClick(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        view.showContextMenu();
    }
}
