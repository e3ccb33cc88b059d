/*
 * Saves a reminder's switch state. On click it reads the switch, passes 1 or 0 with the item's id
 * to the hosting StarNotification's updateFlag, and mirrors the state into the item's enabled
 * field.
 */
package star.pregnancy.pregnancytracker.adapter;

import android.view.View;

import star.pregnancy.pregnancytracker.StarNotification;

class NotificationToggleListener implements View.OnClickListener {
    final NotificationAdapter adapter;
    private final NotificationViewHolder holder;
    private final int position;


    NotificationToggleListener(NotificationAdapter notificationAdapter, NotificationViewHolder notificationViewHolder, int i) {
        this.adapter = notificationAdapter;
        this.holder = notificationViewHolder;
        this.position = i;
    }


    @Override
    public void onClick(View v) {
        // The switch has already flipped when its click listener runs, so isChecked gives the new
        // state.
        if (this.holder.switchView.isChecked()) {
            ((StarNotification) this.adapter.context).updateFlag(1, this.adapter.items.get(this.position).id);
            // Keeping the item in step means a later rebind of this row shows the same switch
            // state.
            this.adapter.items.get(this.position).enabled = true;
        } else {
            ((StarNotification) this.adapter.context).updateFlag(0, this.adapter.items.get(this.position).id);
            this.adapter.items.get(this.position).enabled = false;
        }
    }
}
