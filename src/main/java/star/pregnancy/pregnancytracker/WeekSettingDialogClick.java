/*
 * Shows a dialog for choosing whether the week starts on Monday or Sunday. It inflates note_sett
 * and checks the radio button that matches the stored "Week" preference. It passes the inflated
 * view to WeekSettingOkClick, which reads the choice when OK is pressed.
 */
package star.pregnancy.pregnancytracker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;

class WeekSettingDialogClick implements View.OnClickListener {
    final MainActivity activity;

    WeekSettingDialogClick(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(activity.context);
        LayoutInflater inflater = (LayoutInflater) activity.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View root = inflater.inflate(R.layout.note_sett, null);

        // Any value other than the localized Monday name selects Sunday, and that includes the
        // empty default.
        if (activity.prefs.getString("Week", "").equals(activity.getString(R.string.monday))) {
            ((RadioButton) root.findViewById(R.id.radiomon)).setChecked(true);
        } else {
            ((RadioButton) root.findViewById(R.id.radiosun)).setChecked(true);
        }
        // The OK listener gets the same root view, so it reads the radio buttons shown in this
        // dialog.
        builder.setView(root)
                .setPositiveButton(R.string.ok, new WeekSettingOkClick(this, root))
                .setNegativeButton(R.string.cancel, new WeekSettingCancelClick(this));
        builder.create();
        builder.show();
    }
}
