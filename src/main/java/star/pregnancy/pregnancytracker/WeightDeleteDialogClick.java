/*
 * Dialog button that deletes one WEIGHT_DATA row by its id, then refreshes the pregnancy info and
 * reloads the weight data.
 */
package star.pregnancy.pregnancytracker;

import android.content.DialogInterface;

class WeightDeleteDialogClick implements DialogInterface.OnClickListener {
    final MainActivity activity;

    private final int recordId;

    WeightDeleteDialogClick(MainActivity mainActivity, int recordId) {
        activity = mainActivity;
        this.recordId = recordId;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.database.delete("WEIGHT_DATA", "id=" + recordId, null);
        activity.refreshPregnancyInfo();
        activity.loadWeightData();
    }
}
