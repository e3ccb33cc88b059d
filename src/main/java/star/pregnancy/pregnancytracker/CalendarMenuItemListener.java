/*
 * Acts on the option picked from a calendar day's popup menu. It reads that day's CAL_DATA row,
 * then opens the MainActivity dialog for the note, symptoms, pills or visit with the stored
 * values, passing 1 as the last argument. Visit goes through showPillDialog with type 3 instead of
 * 1.
 */
package star.pregnancy.pregnancytracker;

import android.database.Cursor;
import android.view.MenuItem;
import android.widget.PopupMenu;

class CalendarMenuItemListener implements PopupMenu.OnMenuItemClickListener {
	final CalendarDayClickListener parent;
	private final int year;
	private final int month;
	private final int day;

	CalendarMenuItemListener(CalendarDayClickListener parent, int year, int month, int day) {
		this.parent = parent;
		this.year = year;
		this.month = month;
		this.day = day;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		int recordId;
		String visit = "";
		String note;
		String pills;
		String symptoms;
		String symptomDetails;
		Cursor cursor = this.parent.activity.database.query("CAL_DATA", null, "Y=" + this.year + " AND M=" + this.month + " AND D=" + this.day, null, null, null, null);
		// Only the first matching row is read, and by column index, so these indexes depend on
		// CAL_DATA's column order.
		if (cursor.moveToFirst()) {
			recordId = cursor.getInt(0);
			note = cursor.getString(4);
			pills = cursor.getString(5);
			symptoms = cursor.getString(6);
			visit = cursor.getString(7);
			symptomDetails = cursor.getString(8);
		} else {
			// With no row for the day, record id 0 and empty strings are passed on; visit keeps
			// its empty starting value.
			recordId = 0;
			symptomDetails = "";
			pills = "";
			note = "";
			symptoms = "";
		}

		cursor.close();
		switch (item.getItemId()) {
			case R.id.note:
				this.parent.activity.showNoteDialog(note, recordId, this.year, this.month, this.day, 1);
				break;
			case R.id.symp:
				this.parent.activity.showSymptomDialog(recordId, this.year, this.month, this.day, 2, symptoms, symptomDetails, 1);
				break;
			case R.id.pill:
				this.parent.activity.showPillDialog(recordId, this.year, this.month, this.day, 1, pills, 1);
				break;
			case R.id.visit:
				this.parent.activity.showPillDialog(recordId, this.year, this.month, this.day, 3, visit, 1);
				break;
		}

		return false;
	}
}
