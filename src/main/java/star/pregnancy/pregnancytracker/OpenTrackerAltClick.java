/*
 * Click listener that opens the note dialog for today's record, passing the current note text,
 * record id, year, month, day and a trailing zero.
 */
package star.pregnancy.pregnancytracker;

import android.view.View;

class OpenTrackerAltClick implements View.OnClickListener {
    final MainActivity activity;

    OpenTrackerAltClick(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        activity.showNoteDialog(activity.noteText, activity.todayRecordId, activity.currentYear, activity.month, activity.dayOfMonth, 0);
    }
}
