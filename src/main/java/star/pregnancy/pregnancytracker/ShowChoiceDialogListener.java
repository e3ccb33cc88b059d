package star.pregnancy.pregnancytracker;

import android.app.AlertDialog;
import android.view.View;

class ShowChoiceDialogListener implements  View.OnClickListener {
    final StarAddPhoto activity;
    private final String[] choices;

    ShowChoiceDialogListener(StarAddPhoto photo, String[] weekChoices) {
        activity = photo;
        choices=weekChoices;
    }
    @Override
    public void onClick(View v) {
        // The current week is preselected. Item clicks have no listener, so the choice
        // is read only on OK.
        new AlertDialog.Builder(activity)
                .setSingleChoiceItems(choices, (int) activity.week, null)
                .setPositiveButton("OK", new ChoiceOkListener(this))
                .show();
    }
}
