/*
 * Click listener that asks the activity to show its popup menu for the clicked view.
 */
package star.pregnancy.pregnancytracker;

import android.view.View;

class ViewActionClick implements View.OnClickListener {
    final MainActivity activity;

    ViewActionClick(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        activity.showPopupMenu(view);
    }
}
