/*
 * On a long press of a calendar day cell, stores that day of the displayed month and year in the
 * activity's pendingDate; no menu is opened here.
 */
package star.pregnancy.pregnancytracker;

import android.view.View;
import android.widget.AdapterView;

import java.util.Calendar;

class CalendarDayLongClickListener implements AdapterView.OnItemLongClickListener {
	final MainActivity activity;

	CalendarDayLongClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
		int day = Integer.parseInt(view.getTag().toString());
		this.activity.pendingDate = Calendar.getInstance();
		this.activity.pendingDate.set(this.activity.displayedCalendar.get(Calendar.YEAR), this.activity.displayedCalendar.get(Calendar.MONTH), day);
		// Returning false leaves the long press unconsumed, so the list can still run its default
		// long-press handling.
		return false;
	}
}
