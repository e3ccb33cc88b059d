/*
 * Receives a clicked item view and its adapter position from NameViewHolder.
 */
package star.pregnancy.pregnancytracker.adapter;

import android.view.View;

public interface ItemClickCallback {
	void onItemClick(View view, int position);
}
