/*
 * ListView adapter for symptom rows: each item_symp row shows the name at its position from names
 * and a rating bar set from ratings. A RatingTouchListener on the bar writes changes back into the
 * public ratings list, where the caller reads the chosen values. items only decides the row count,
 * so names and ratings must be at least as long.
 */
package star.pregnancy.pregnancytracker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import star.pregnancy.pregnancytracker.R;

public class SymptomAdapter extends BaseAdapter {
	Context context;
	LayoutInflater inflater;
	List items = new ArrayList();
	long lastTime = 0L;
	int selected = 0;
	List names = new ArrayList();
	/**
	 * Holds one Integer rating per row; getView unboxes it for the bar, and RatingTouchListener
	 * replaces it at the row's index.
	 */
	public List ratings = new ArrayList();

	public SymptomAdapter(Context context, List items, List names, List ratings) {
		this.context = context;
		this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.items = items;
		this.names = names;
		this.ratings = ratings;
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return (long) position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// A recycled row gets fresh text, rating and listener on each call, so nothing from its
		// last position stays.
		if (view == null) {
			view = this.inflater.inflate(R.layout.item_symp, parent, false);
		}

		((TextView) view.findViewById(R.id.text1)).setText((CharSequence) this.names.get(position));
		((RatingBar) view.findViewById(R.id.ratingBar)).setRating((Integer) this.ratings.get(position));
		RatingBar bar = (RatingBar) view.findViewById(R.id.ratingBar);
		((RatingBar) view.findViewById(R.id.ratingBar)).setOnTouchListener(new RatingTouchListener(this, bar, position));
		((RatingBar) view.findViewById(R.id.ratingBar)).setTag(position);
		return view;
	}
}
