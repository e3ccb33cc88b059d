package star.pregnancy.pregnancytracker.adapter;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RatingBar;

class RatingTouchListener implements View.OnTouchListener {
	final SymptomAdapter adapter;
	private final RatingBar bar;
	private final int position;

	RatingTouchListener(SymptomAdapter adapter, RatingBar bar, int position) {
		this.adapter = adapter;
		this.bar = bar;
		this.position = position;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// The rating changes once, on release.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			// Map the touch position to a rating of 1..3; touching the current rating clears it
			// A release past either end of the bar counts as the star at that end.
			int rating = Math.max(1, Math.min(3, (int) (event.getX() / this.bar.getWidth() * 3.0F) + 1));
			if (Math.round(this.bar.getRating()) == rating) {
				rating = 0;
			}

			this.bar.setRating(rating);
			this.adapter.ratings.set(this.position, rating);
		}

		// Returning true consumes the touch, so the bar's own dragging never changes the value.
		return true;
	}
}
