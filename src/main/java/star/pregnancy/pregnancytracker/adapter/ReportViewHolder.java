/*
 * Caches the views of one item_report row so ReportAdapter can fill them without looking them up
 * on every bind. The fields are public because ReportAdapter uses them directly. Each of the note,
 * symptom, pill and event texts pairs with a LinearLayout that ReportAdapter hides when the text
 * is empty.
 */
package star.pregnancy.pregnancytracker.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import star.pregnancy.pregnancytracker.R;

public class ReportViewHolder extends RecyclerView.ViewHolder {
	public TextView dayText;
	public TextView dayOfWeekText;
	public TextView noteText;
	public TextView sympText;
	public TextView pillText;
	public TextView eventText;
	public TextView titleText;
	public LinearLayout noteLayout;
	public LinearLayout sympLayout;
	public LinearLayout pillLayout;
	public LinearLayout eventLayout;
	/**
	 * Icons exist for note, pill and symptoms only, and ReportAdapter leaves them unchanged when
	 * binding.
	 */
	public ImageView noteImage;
	public ImageView pillImage;
	public ImageView sympImage;
	/**
	 * Each lookup expects its id in item_report; a missing id leaves that field null.
	 */
	public ReportViewHolder(View view) {
		super(view);
		this.dayText = (TextView) view.findViewById(R.id.day);
		this.dayOfWeekText = (TextView) view.findViewById(R.id.day_of_week);
		this.noteText = (TextView) view.findViewById(R.id.note);
		this.sympText = (TextView) view.findViewById(R.id.symp);
		this.pillText = (TextView) view.findViewById(R.id.pill);
		this.eventText = (TextView) view.findViewById(R.id.event);
		this.titleText = (TextView) view.findViewById(R.id.title);
		this.noteLayout = (LinearLayout) view.findViewById(R.id.l_note);
		this.sympLayout = (LinearLayout) view.findViewById(R.id.l_symp);
		this.pillLayout = (LinearLayout) view.findViewById(R.id.l_pill);
		this.eventLayout = (LinearLayout) view.findViewById(R.id.l_event);
		this.noteImage = (ImageView) view.findViewById(R.id.img_note);
		this.pillImage = (ImageView) view.findViewById(R.id.img_pill);
		this.sympImage = (ImageView) view.findViewById(R.id.img_symp);
	}
}
