/*
 * Click listener that opens the pill dialog for today's record id and date, with the current pill
 * text and the flag values 1 and 0.
 */
package star.pregnancy.pregnancytracker;

import android.view.View;

class OpenTrackerClick implements View.OnClickListener {
    final MainActivity activity;

    OpenTrackerClick(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        activity.showPillDialog(activity.todayRecordId, activity.currentYear, activity.month,
                activity.dayOfMonth, 1, activity.pillText, 0);
    }
}
