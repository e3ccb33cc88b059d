/*
 * RecyclerView adapter for a list of NameItem entries. onCreateViewHolder and onBindViewHolder
 * hand off to createHolder and bindHolder. bindHolder attaches per-position listeners:
 * NameClickListener on the subname, NameLinkClickListener on the name and LikeTouchListener on the
 * rating bar. Those listeners reach back into this adapter's items, context, locale and database.
 */
package star.pregnancy.pregnancytracker.adapter;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import star.pregnancy.pregnancytracker.NameItem;
import star.pregnancy.pregnancytracker.PregnancyDbHelper;
import star.pregnancy.pregnancytracker.R;

public class NameListAdapter extends RecyclerView.Adapter {
	/**
	 * Static, so it is shared by every adapter instance; getItemCount reports its size while
	 * filtering is true.
	 */
	public static List filteredItems = new ArrayList();
	public static List allItemsCache = new ArrayList();
	ItemClickCallback callback;
	Context context;
	Boolean filtering = false;
	List items;
	final SQLiteDatabase database;
	Locale locale;

	public NameListAdapter(Context context, ArrayList items) {
		this.filtering = false;
		this.items = items;
		this.context = context;
		// A writable database is opened per adapter; LikeTouchListener inserts and deletes
		// LIKE_NAME rows through it.
		this.database = (new PregnancyDbHelper(context)).getWritableDatabase();
		// Read once, so the ru_RU check in the click listeners uses the locale in effect at
		// construction time.
		this.locale = context.getResources().getConfiguration().locale;
	}

	@Override
	public int getItemCount() {
		int count = 0;
		if (this.filtering) {
			// A null list yields a count of 0 instead of an exception.
			if (filteredItems != null) {
				count = filteredItems.size();
			}
		} else if (this.items != null) {
			count = this.items.size();
		}

		return count;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return this.createHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		this.bindHolder((NameViewHolder) holder, position);
	}

	public void bindHolder(NameViewHolder holder, int position) {
		// Both subtitle lines hide only when description and country are both empty; if either has
		// text, both lines show, one of them possibly blank.
		if (((NameItem) this.items.get(position)).description.equals("") && ((NameItem) this.items.get(position)).country.equals("")) {
			holder.subnameText.setVisibility(View.GONE);
			holder.subname2Text.setVisibility(View.GONE);
		} else {
			holder.subnameText.setVisibility(View.VISIBLE);
			holder.subnameText.setText(((NameItem) this.items.get(position)).country);
			holder.subname2Text.setVisibility(View.VISIBLE);
			holder.subname2Text.setText(((NameItem) this.items.get(position)).description);
		}

		holder.nameText.setText(((NameItem) this.items.get(position)).name);
		holder.subnameText.setOnClickListener(new NameClickListener(this, position));
		holder.nameText.setOnClickListener(new NameLinkClickListener(this, position));
		if (((NameItem) this.items.get(position)).liked) {
			holder.ratingBar.setRating(1.0F);
		} else {
			holder.ratingBar.setRating(0.0F);
		}

		holder.ratingBar.setOnTouchListener(new LikeTouchListener(this, holder, position));
	}

	public NameViewHolder createHolder(ViewGroup parent, int viewType) {
		return new NameViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerlist_item, parent, false));
	}
}
