/*
 * ListView adapter for contraction history rows: getView fills an item_contra row with a
 * TitledEntry's code, title, subtitle and note. The entries list is kept by reference, not copied,
 * so a caller that changes it must then call notifyDataSetChanged.
 */
package star.pregnancy.pregnancytracker.adapter;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import star.pregnancy.pregnancytracker.R;
import star.pregnancy.pregnancytracker.util.TitledEntry;

public class ContraHistoryAdapter extends BaseAdapter {
	private ArrayList entries;
	private Context context;
	private LayoutInflater inflater;
	private String timeFormat;

	public ContraHistoryAdapter(Context context, ArrayList entries) {
		this.context = context;
		this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.entries = entries;
		// Picks the time pattern from the device's 24-hour setting.
		if (DateFormat.is24HourFormat(this.context)) {
			this.timeFormat = "kk:mm";
		} else {
			this.timeFormat = "hh:mm a";
		}

	}

	TitledEntry getEntry(int position) {
		return (TitledEntry) this.getItem(position);
	}

	@Override
	public int getCount() {
		return this.entries.size();
	}

	@Override
	public Object getItem(int position) {
		return this.entries.get(position);
	}

	@Override
	public long getItemId(int position) {
		return (long) position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// Reuses a recycled row when given one; otherwise inflates item_contra unattached, because
		// the ListView adds the row itself.
		if (view == null) {
			view = this.inflater.inflate(R.layout.item_contra, parent, false);
		}

		// Every entry must be a TitledEntry for the getEntry cast. code is concatenated into a
		// String, so setText shows it as text and never takes an int as a resource id.
		TitledEntry entry = this.getEntry(position);
		((TextView) view.findViewById(R.id.t1)).setText("" + entry.code);
		((TextView) view.findViewById(R.id.t2)).setText(entry.title);
		((TextView) view.findViewById(R.id.t3)).setText(entry.subtitle);
		((TextView) view.findViewById(R.id.t4)).setText(entry.note);
		return view;
	}
}
