/*
 * Like toggle for one name row's rating bar. It flips the bar between 0 and 1 stars, sets the
 * liked flag of the NameItem at the bound position, and removes or adds its LIKE_NAME row, using
 * the adapter's items and database.
 */
package star.pregnancy.pregnancytracker.adapter;

import android.content.ContentValues;
import android.view.MotionEvent;
import android.view.View;

import star.pregnancy.pregnancytracker.NameItem;

class LikeTouchListener implements View.OnTouchListener {
	final NameListAdapter adapter;
	private final NameViewHolder holder;
	private final int position;

	LikeTouchListener(NameListAdapter adapter, NameViewHolder holder, int position) {
		this.adapter = adapter;
		this.holder = holder;
		this.position = position;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// Toggles the like star once per touch, when the finger goes down, and mirrors it in the
		// LIKE_NAME table
		if (event.getAction() != MotionEvent.ACTION_DOWN)
			return true;
		// Only a rating of exactly 1 counts as liked; any other value turns into a like.
		if (this.holder.ratingBar.getRating() == 1.0F) {
			this.holder.ratingBar.setRating(0.0F);
			((NameItem) this.adapter.items.get(this.position)).liked = false;
			// Deletes every LIKE_NAME row with this name.
			this.adapter.database.delete("LIKE_NAME", "NAME=?", new String[]{((NameItem) this.adapter.items.get(this.position)).name});
		} else {
			this.holder.ratingBar.setRating(1.0F);
			((NameItem) this.adapter.items.get(this.position)).liked = true;
			ContentValues values = new ContentValues();
			values.put("NAME", ((NameItem) this.adapter.items.get(this.position)).name);
			values.put("COUNTRY", ((NameItem) this.adapter.items.get(this.position)).country);
			values.put("DESCR", ((NameItem) this.adapter.items.get(this.position)).description);
			values.put("LINK", ((NameItem) this.adapter.items.get(this.position)).link);
			values.put("BG", ((NameItem) this.adapter.items.get(this.position)).gender);
			this.adapter.database.insert("LIKE_NAME", (String) null, values);
		}

		// Returning false lets the bar also see the down event; the early true return keeps later
		// events of the gesture from reaching it.
		return false;
	}
}
