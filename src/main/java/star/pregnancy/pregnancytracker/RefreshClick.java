package star.pregnancy.pregnancytracker;

import android.view.View;

/**
 * Opens the pre-pregnancy settings dialog.
 */
class RefreshClick implements View.OnClickListener {
    final MainActivity activity;

    RefreshClick(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        activity.showPrePregnancyDialog();
    }
}
