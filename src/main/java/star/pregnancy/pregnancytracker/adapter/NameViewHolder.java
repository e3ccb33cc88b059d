/*
 * Holds one recyclerlist_item row's views for NameListAdapter, found once in the constructor so
 * that binding skips repeated lookups. As a click listener, it reports its position to the
 * adapter's callback.
 */
package star.pregnancy.pregnancytracker.adapter;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import star.pregnancy.pregnancytracker.R;

class NameViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
	CardView card;
	final NameListAdapter adapter;
	TextView nameText;
	TextView subnameText;
	TextView subname2Text;
	RatingBar ratingBar;

	public NameViewHolder(NameListAdapter adapter, View view) {
		super(view);
		this.adapter = adapter;
		this.card = (CardView) view.findViewById(R.id.cardlist_item);
		this.nameText = (TextView) view.findViewById(R.id.listitem_name);
		this.subnameText = (TextView) view.findViewById(R.id.listitem_subname);
		this.subname2Text = (TextView) view.findViewById(R.id.listitem_subname2);
		this.ratingBar = (RatingBar) view.findViewById(R.id.ratingBar1);
	}

	/**
	 * Passes the holder's position from getAdapterPosition() to the adapter's callback, which must be set before
	 * any click.
	 */
	@Override
	public void onClick(View view) {
		// getAdapterPosition gives the item's current place, which may differ from where it was
		// bound, and gives NO_POSITION (-1) once the item is removed.
		this.adapter.callback.onItemClick(view, this.getAdapterPosition());
	}
}
