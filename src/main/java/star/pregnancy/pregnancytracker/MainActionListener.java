package star.pregnancy.pregnancytracker;

import android.view.View;

class MainActionListener implements View.OnClickListener {
	final MainActivity activity;

	MainActionListener(MainActivity activity) {
		this.activity = activity;
	}

	/**
	 * Any click asks for delete confirmation; no view data is read.
	 */
	@Override
	public void onClick(View view) {
		activity.confirmDelete();
	}
}
