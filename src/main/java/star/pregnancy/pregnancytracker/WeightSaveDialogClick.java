/*
 * Saves the weight chosen on two number pickers. The value is converted from pounds when that unit
 * is set. It is then stored as a weekly WEIGHT_DATA entry during pregnancy weeks, or as the
 * pre-pregnancy weight in PREF at week 0.
 */
package star.pregnancy.pregnancytracker;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.NumberPicker;

class WeightSaveDialogClick implements DialogInterface.OnClickListener {
    final MainActivity activity;

    private final NumberPicker wholePicker;
    private final NumberPicker fractionPicker;
    private final int recordId;

    WeightSaveDialogClick(MainActivity mainActivity, NumberPicker wholePicker, NumberPicker fractionPicker, int recordId) {
        activity = mainActivity;
        this.wholePicker = wholePicker;
        this.fractionPicker = fractionPicker;
        this.recordId = recordId;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // FOCUS_BLOCK_DESCENDANTS keeps focus from returning to the picker's text
        // field.
        wholePicker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // The second picker holds tenths, so values of 64 and 7 give 64.7.
        float weight = wholePicker.getValue() + fractionPicker.getValue() / 10.0f;
        if (activity.usePounds == 1) {
            // The weight is converted to kilograms before either table is written.
            weight = UnitConverter.poundsToKg(weight);
        }
        if (activity.currentWeek > 0) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("W", weight);
            contentValues.put("WEEK", activity.currentWeek);
            // A recordId of 0 means a new entry; any other id rewrites the row that has that id.
            if (recordId == 0) {
                activity.database.insert("WEIGHT_DATA", null, contentValues);
            } else {
                activity.database.update("WEIGHT_DATA", contentValues, "id=" + recordId, null);
            }
        } else if (activity.currentWeek == 0) {
            ContentValues contentValues2 = new ContentValues();
            contentValues2.put("VES", weight);
            activity.database.update("PREF", contentValues2, null, null);
            activity.pregnancyWeight = weight;
        }
        activity.refreshPregnancyInfo();
        activity.loadWeightData();
    }
}
