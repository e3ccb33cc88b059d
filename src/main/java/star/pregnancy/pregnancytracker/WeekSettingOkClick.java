/*
 * Stores the chosen week start under "Week" as the localized Monday or Sunday string.
 */
package star.pregnancy.pregnancytracker;

import android.content.DialogInterface;
import android.view.View;
import android.widget.RadioButton;

class WeekSettingOkClick implements DialogInterface.OnClickListener {
    final WeekSettingDialogClick owner;
    private final View dialogView;

    WeekSettingOkClick(WeekSettingDialogClick click, View view) {
        owner = click;
        dialogView = view;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The resource text itself is saved, so the stored value matches what
        // WeekSettingDialogClick compares against, as long as the language is the same.
        if (((RadioButton) dialogView.findViewById(R.id.radiomon)).isChecked()) {
            owner.activity.prefs.edit().putString("Week", owner.activity.getString(R.string.monday)).commit();
        } else {
            owner.activity.prefs.edit().putString("Week", owner.activity.getString(R.string.sunday)).commit();
        }
    }
}
