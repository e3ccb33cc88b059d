package star.pregnancy.pregnancytracker;

import android.view.MotionEvent;
import android.view.View;

class ListTouchListener implements View.OnTouchListener {
	final MainActivity activity;

	ListTouchListener(MainActivity activity) {
		this.activity = activity;
	}

	/**
	 * Returning false lets the list keep handling the touch itself; this only stops the parent
	 * from stealing the gesture.
	 */
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// Once the list has more than three entries, keep the parent from intercepting its scrolling
		if (activity.contraItems.size() > 3) {
			view.getParent().requestDisallowInterceptTouchEvent(true);
		}

		return false;
	}
}
