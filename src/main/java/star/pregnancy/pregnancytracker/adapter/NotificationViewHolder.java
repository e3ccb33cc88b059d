/*
 * Looks up the four views of one item_notif row once, so binding only sets their text and checked
 * state.
 */
package star.pregnancy.pregnancytracker.adapter;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import star.pregnancy.pregnancytracker.R;

class NotificationViewHolder extends RecyclerView.ViewHolder {
    public TextView timeText;
    public TextView titleText;
    public TextView subtitleText;
    public SwitchCompat switchView;

    public NotificationViewHolder(View itemView) {
        super(itemView);
        this.timeText = (TextView) itemView.findViewById(R.id.time);
        this.titleText = (TextView) itemView.findViewById(R.id.title);
        this.subtitleText = (TextView) itemView.findViewById(R.id.subtitle);
        // The casts need the row layout to use a TextView for time, title and subtitle and a
        // SwitchCompat for sw, or construction throws ClassCastException.
        this.switchView = (SwitchCompat) itemView.findViewById(R.id.sw);
    }
}
