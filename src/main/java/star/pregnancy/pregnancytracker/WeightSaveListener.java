/*
 * Saves a weight entry built from two pickers for a given week. It inserts a new WEIGHT_DATA row
 * or updates an existing one, then reloads the list and redraws the adapter.
 */
package star.pregnancy.pregnancytracker;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.widget.NumberPicker;

class WeightSaveListener implements DialogInterface.OnClickListener {
    final StarListWeight weight;
    private final NumberPicker weightPicker;
    private final NumberPicker fractionPicker;
    private final int week;
    private final int recordId;

    WeightSaveListener(StarListWeight weight, NumberPicker weightPicker, NumberPicker fractionPicker, int week, int recordId) {
        this.weight = weight;
        this.weightPicker = weightPicker;
        this.fractionPicker = fractionPicker;
        this.week = week;
        this.recordId = recordId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The second picker supplies tenths, so values 65 and 3 give 65.3; the float cast keeps
        // the division from truncating the fraction to 0.
        float w = weightPicker.getValue() + (float)fractionPicker.getValue()/10;
        // unitMode 1 means pounds were entered; the value is converted to kilograms before saving.
        if (weight.unitMode == 1){
            w = UnitConverter.poundsToKg(w);
        }

        ContentValues cv = new ContentValues();
        cv.put("W", w);
        cv.put("WEEK", week);
        // A recordId of 0 marks a new entry; any other value updates the row with that id.
        if (recordId == 0) {
            weight.db.insert("WEIGHT_DATA", null, cv);
        } else {
            weight.db.update("WEIGHT_DATA", cv, "id=" + recordId, null);
        }

        weight.loadWeights();
        weight.adapter.notifyDataSetChanged();
    }
}
