/*
 * Shows reminder items in a RecyclerView, one item_notif row each, and sends taps, long presses
 * and switch clicks on a row to the hosting screen. That screen must be a StarNotification,
 * because each listener casts the adapter's context to it. createHolder builds rows and bindHolder
 * fills them, formatting the time with the clock style chosen once in the constructor. The list is
 * the caller's own, held by reference, and the switch listener writes each item's enabled flag
 * back into it.
 */
package star.pregnancy.pregnancytracker.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import star.pregnancy.pregnancytracker.R;
import star.pregnancy.pregnancytracker.util.NotificationItem;

public class NotificationAdapter extends RecyclerView.Adapter {
    Context context;
    private final String timeFormat;
    /**
     * The constructor replaces this list, and the row count and every listener read from the
     * replacement.
     */
    List<NotificationItem> items = new ArrayList<>();

    public NotificationAdapter(Context c, List<NotificationItem> items) {
        this.items = items;
        this.context = c;
        // The clock style is read once from the device setting, so a later change of that setting
        // shows only in a new adapter.
        if (DateFormat.is24HourFormat(c)) {
            // "HH" runs 0 to 23, so midnight shows as 00:00; "hh" with "a" gives a 12-hour clock
            // with AM/PM.
            this.timeFormat = "HH:mm";
        } else {
            this.timeFormat = "hh:mm a";
        }
    }

   
    @Override
    public int getItemCount() {
        return this.items.size();
    }

   
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

 
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder notificationViewHolder, int i) {
        bindHolder((NotificationViewHolder) notificationViewHolder, i);
    }


    public NotificationViewHolder createHolder(ViewGroup viewGroup, int i) {
        return new NotificationViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_notif, viewGroup, false));
    }

    public void bindHolder(NotificationViewHolder viewHolder, int i) {

        Calendar cal = Calendar.getInstance();
        // The month goes straight into Calendar, so items hold it zero-based; seconds keep the
        // current time's value, which neither format shows.
        cal.set(this.items.get(i).year, this.items.get(i).month, this.items.get(i).day, this.items.get(i).hour, this.items.get(i).minute);

        viewHolder.timeText.setText(DateFormat.format(this.timeFormat, cal));
        viewHolder.titleText.setText(this.items.get(i).message);
        if (this.items.get(i).enabled) {
            viewHolder.switchView.setChecked(true);
        } else {
            viewHolder.switchView.setChecked(false);
        }
        // When both repeat flags are set, the custom text set below overwrites this every-day
        // text.
        if (this.items.get(i).repeatEveryDay) {
            viewHolder.subtitleText.setText(this.context.getString(R.string.repeat_every_day));
        }

        if (this.items.get(i).repeatCustom) {
            // For example, an interval of 3 gives the repeat_every string, then 3, then the days
            // string, joined by spaces.
            viewHolder.subtitleText.setText(this.context.getString(R.string.repeat_every) + " " + this.items.get(i).repeatInterval + " " + this.context.getString(R.string.days));
        }

        if (!this.items.get(i).repeatEveryDay && !this.items.get(i).repeatCustom) {

            // A reminder with neither repeat flag shows its full date: short weekday, two-digit
            // day, full month name and four-digit year.
            viewHolder.subtitleText.setText(DateFormat.format("EE, dd MMMM yyyy", cal));
        }

        // Each listener keeps the position this row was bound at, not the item itself.
        viewHolder.itemView.setOnClickListener(new NotificationClickListener(this, i));
        viewHolder.itemView.setOnLongClickListener(new NotificationLongClickListener(this, i));
        viewHolder.switchView.setOnClickListener(new NotificationToggleListener(this, viewHolder, i));
    }
}
