/*
 * Click listener that opens the activity's pre-pregnancy settings dialog.
 */
package star.pregnancy.pregnancytracker;

import android.view.View;

class WeightSettingsClick implements View.OnClickListener {
    final MainActivity activity;

    WeightSettingsClick(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        activity.showPrePregnancyDialog();
    }
}
