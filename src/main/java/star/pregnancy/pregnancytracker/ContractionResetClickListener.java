/*
 * Passes a click straight to MainActivity.confirmDelete; this class keeps no state of its own.
 */
package star.pregnancy.pregnancytracker;

import android.view.View;

class ContractionResetClickListener implements View.OnClickListener {
	final MainActivity activity;

	ContractionResetClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.confirmDelete();
	}
}
