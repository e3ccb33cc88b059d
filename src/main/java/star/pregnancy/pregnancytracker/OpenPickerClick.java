/*
 * Click listener that opens the activity's weight dialog with lastWeightId, three zero arguments
 * and currentWeight.
 */
package star.pregnancy.pregnancytracker;

import android.view.View;

class OpenPickerClick implements View.OnClickListener {
    final MainActivity activity;

    OpenPickerClick(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        activity.showWeightDialog(activity.lastWeightId, 0, 0, 0, activity.currentWeight);
    }
}
