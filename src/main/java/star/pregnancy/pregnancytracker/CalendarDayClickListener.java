/*
 * Handles a tap on a calendar day cell. It stores the tapped date in the activity's pendingDate,
 * then shows the calendar popup menu, whose choice is handled by a CalendarMenuItemListener bound
 * to that same year, month and day.
 */
package star.pregnancy.pregnancytracker;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupMenu;

import java.util.Calendar;

class CalendarDayClickListener implements AdapterView.OnItemClickListener {
	final MainActivity activity;

	CalendarDayClickListener(MainActivity activity) {
		this.activity = activity;
	}

	/**
	 * The day cell's tag holds its day number; month and year come from the displayed calendar
	 * (Calendar.MONTH and Calendar.YEAR, month 0-based).
	 */
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		int day = Integer.parseInt(view.getTag().toString());
		int month = this.activity.displayedCalendar.get(Calendar.MONTH);
		int year = this.activity.displayedCalendar.get(Calendar.YEAR);
		// getInstance starts from the current moment and set replaces only year, month and day, so
		// pendingDate keeps today's time of day.
		this.activity.pendingDate = Calendar.getInstance();
		this.activity.pendingDate.set(this.activity.displayedCalendar.get(Calendar.YEAR), this.activity.displayedCalendar.get(Calendar.MONTH), day);
		PopupMenu menu = new PopupMenu(this.activity.context, view);
		menu.inflate(R.menu.calendar_menu);
		menu.setOnMenuItemClickListener(new CalendarMenuItemListener(this, year, month, day));
		menu.show();
		MainActivity.forceShowIcons(menu);
	}
}
