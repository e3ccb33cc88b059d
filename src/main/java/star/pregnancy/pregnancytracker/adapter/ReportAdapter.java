/*
 * RecyclerView adapter for daily report rows made from ReportItem entries. Each row shows the day
 * and weekday, plus a title, note, symptoms, pill and event part that bindReport hides whenever
 * its text is empty. The adapter works on its own copy of the list, taken at construction and
 * again in updateItems.
 */
package star.pregnancy.pregnancytracker.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import star.pregnancy.pregnancytracker.R;
import star.pregnancy.pregnancytracker.model.ReportItem;

public class ReportAdapter extends RecyclerView.Adapter {
	Context context;
	List items;
	SharedPreferences prefs;

	public ReportAdapter(Context context, List items) {
		// Because of the copy, later changes to the caller's list do not reach the adapter until
		// updateItems is called.
		this.items = new ArrayList(items);
		this.context = context;
		this.prefs = PreferenceManager.getDefaultSharedPreferences(this.context);
	}

	@Override
	public int getItemCount() {
		return this.items.size();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Only one row type exists: createReportHolder receives viewType but always inflates
		// item_report.
		return this.createReportHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		this.bindReport((ReportViewHolder) holder, position);
	}

	public void updateItems(List items) {
		// Replaces the copy without notifying the RecyclerView, so the caller must call a notify
		// method afterwards for the rows and the count to update.
		this.items = new ArrayList(items);
	}

	public void bindReport(ReportViewHolder holder, int position) {
		// Every ReportItem text field must be non-null, since equals("") is called on each one.
		holder.dayText.setText(((ReportItem) this.items.get(position)).day);
		holder.dayOfWeekText.setText(((ReportItem) this.items.get(position)).dayOfWeek);
		// Each branch sets visibility both ways because recycled holders keep the state from their
		// last bind.
		if (((ReportItem) this.items.get(position)).title.equals("")) {
			holder.titleText.setVisibility(View.GONE);
		} else {
			holder.titleText.setVisibility(View.VISIBLE);
			holder.titleText.setText(((ReportItem) this.items.get(position)).title);
		}

		if (((ReportItem) this.items.get(position)).note.equals("")) {
			holder.noteLayout.setVisibility(View.GONE);
		} else {
			holder.noteLayout.setVisibility(View.VISIBLE);
			holder.noteText.setText(((ReportItem) this.items.get(position)).note);
		}

		if (((ReportItem) this.items.get(position)).symptoms.equals("")) {
			holder.sympLayout.setVisibility(View.GONE);
		} else {
			holder.sympLayout.setVisibility(View.VISIBLE);
			holder.sympText.setText(((ReportItem) this.items.get(position)).symptoms);
		}

		if (((ReportItem) this.items.get(position)).pill.equals("")) {
			holder.pillLayout.setVisibility(View.GONE);
		} else {
			holder.pillLayout.setVisibility(View.VISIBLE);
			holder.pillText.setText(((ReportItem) this.items.get(position)).pill);
		}

		if (((ReportItem) this.items.get(position)).event.equals("")) {
			holder.eventLayout.setVisibility(View.GONE);
		} else {
			holder.eventLayout.setVisibility(View.VISIBLE);
			holder.eventText.setText(((ReportItem) this.items.get(position)).event);
		}

	}

	/**
	 * Inflates item_report unattached, because the RecyclerView attaches the holder's view itself.
	 */
	public ReportViewHolder createReportHolder(ViewGroup parent, int viewType) {
		return new ReportViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_report, parent, false));
	}
}
