/*
 * Saves the pre-pregnancy weight and height from the settings dialog. The radio button picks the
 * unit system. Imperial input goes through UnitConverter before it is stored. The chosen unit flag
 * is written to both MVES and MHEIGHT, then the pregnancy info and weight data are reloaded.
 */
package star.pregnancy.pregnancytracker;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.RadioButton;

class SettingsSaveDialogClick implements DialogInterface.OnClickListener {
    final MainActivity activity;

    private final RadioButton imperialToggle;
    private final EditText weightInput;
    private final EditText heightInput;
    private final EditText feetInput;
    private final EditText inchesInput;

    SettingsSaveDialogClick(MainActivity mainActivity, RadioButton imperialToggle, EditText weightInput, EditText heightInput, EditText feetInput, EditText inchesInput) {
        activity = mainActivity;
        this.imperialToggle = imperialToggle;
        this.weightInput = weightInput;
        this.heightInput = heightInput;
        this.feetInput = feetInput;
        this.inchesInput = inchesInput;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        float pregWeightKg;
        float heightCm;
        if (imperialToggle.isChecked()) {
            activity.usePounds = 1;
        } else {
            activity.usePounds = 0;
        }
        String feetText;
        // Empty fields count as "0"; text that is not a number makes parseFloat throw, and
        // nothing is saved.
        String heightText = feetText = "0";
        String inchesText = "0";
        String weightText = "0";
        if (!weightInput.getText().toString().equals("")) {
            weightText = weightInput.getText().toString();
        }

        if (!heightInput.getText().toString().equals("")) {
            heightText = heightInput.getText().toString();
        }

        if (!feetInput.getText().toString().equals("")) {
            feetText = feetInput.getText().toString();
        }

        if (!inchesInput.getText().toString().equals("")) {
            inchesText = inchesInput.getText().toString();
        }

        try {
            if (activity.usePounds == 0) {
                pregWeightKg = Float.parseFloat(weightText);
                // Height is truncated to whole centimetres, so "170.8" becomes 170.
                heightCm = (int) Float.parseFloat(heightText);
            } else {
                pregWeightKg = UnitConverter.poundsToKg(Float.parseFloat(weightText));
                // Feet and inches are truncated to whole numbers before conversion, so "5.9" feet
                // and "4.5" inches are passed as 5 and 4.
                heightCm = UnitConverter.feetInchesToCm((int) Float.parseFloat(feetText), (int) Float.parseFloat(inchesText));
            }
        } catch (NumberFormatException e) {
            // PREF stays unchanged, and usePounds is read back from it.
            activity.refreshPregnancyInfo();
            return;
        }

        ContentValues contentValues = new ContentValues();
        contentValues.put("VES", pregWeightKg);
        contentValues.put("HEIGHT", heightCm);
        contentValues.put("MVES", activity.usePounds);
        // Both unit columns get the same flag, because one toggle controls the units of both
        // weight and height.
        contentValues.put("MHEIGHT", activity.usePounds);
        activity.database.update("PREF", contentValues, null, null);
        // The display is refreshed only after the update, so it reads the new PREF values.
        activity.refreshPregnancyInfo();
        activity.loadWeightData();
    }
}
