/*
 * Click listener that opens the activity's calendar dialog.
 */
package star.pregnancy.pregnancytracker;

import android.view.View;

class MainButtonClick implements View.OnClickListener {
    final MainActivity activity;

    MainButtonClick(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        activity.showCalendarDialog();
    }
}
