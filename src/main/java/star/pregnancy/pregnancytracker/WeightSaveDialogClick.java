package star.pregnancy.pregnancytracker;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.widget.NumberPicker;

/**
 * Saves a weight picked on two pickers; the week decides whether it is a weekly entry or the
 * pre-pregnancy weight.
 */
class WeightSaveDialogClick implements DialogInterface.OnClickListener {
    final MainActivity activity;

    private final NumberPicker wholePicker;
    private final NumberPicker fractionPicker;
    private final int recordId;

    WeightSaveDialogClick(MainActivity mainActivity, NumberPicker numberPicker, NumberPicker numberPicker2, int i) {
        activity = mainActivity;
        wholePicker = numberPicker;
        fractionPicker = numberPicker2;
        recordId = i;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // 393216 is FOCUS_BLOCK_DESCENDANTS, which keeps focus from returning to the picker's text
        // field.
        wholePicker.setDescendantFocusability(393216);
        // The second picker holds tenths, so whole 62 with fraction 5 gives 62.5.
        float w_le = wholePicker.getValue() + ((float) fractionPicker.getValue()) / 10.0f;
        // Stored weights are always in kilograms, so pound input is converted first.
        if (activity.usePounds == 1) {
            w_le = UnitConverter.poundsToKg(w_le);
        }
        // Week above zero means a weekly row: recordId 0 inserts a new row, any other id updates
        // that row.
        if (activity.currentWeek > 0) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("W", w_le);
            contentValues.put("WEEK", activity.currentWeek);
            if (recordId == 0) {
                activity.database.insert("WEIGHT_DATA", null, contentValues);
            } else {
                activity.database.update("WEIGHT_DATA", contentValues, "id=" + recordId, null);
            }
        } else if (activity.currentWeek == 0) {
            ContentValues contentValues2 = new ContentValues();
            contentValues2.put("VES", w_le);
            activity.database.update("PREF", contentValues2, null, null);
            activity.pregnancyWeight = w_le;
        }
        // Refreshed after the write so the screen shows the new value.
        activity.refreshPregnancyInfo();
        activity.loadWeightData();
    }
}
