/*
 * Cancel button for the week-start dialog; it does nothing, so the stored setting stays unchanged
 * while the dialog closes.
 */
package star.pregnancy.pregnancytracker;

import android.content.DialogInterface;

class WeekSettingCancelClick implements DialogInterface.OnClickListener {
    final WeekSettingDialogClick owner;

    WeekSettingCancelClick(WeekSettingDialogClick click) {
        owner = click;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
