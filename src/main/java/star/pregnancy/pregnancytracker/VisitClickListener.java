/*
 * Opens the visit dialog for today through showPillDialog with type 3 and a final argument of 0,
 * where the calendar menu passes 1.
 */
package star.pregnancy.pregnancytracker;

import android.view.View;

class VisitClickListener implements View.OnClickListener {
	final MainActivity activity;

	VisitClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showPillDialog(activity.todayRecordId, activity.currentYear, activity.month, activity.dayOfMonth, 3, activity.eventNote, 0);
	}
}
