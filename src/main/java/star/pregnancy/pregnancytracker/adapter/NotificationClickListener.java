/*
 * Opens the hosting screen's edit dialog for the tapped reminder, passing every field of the item
 * at the stored position except enabled. The adapter's context must be a StarNotification.
 */
package star.pregnancy.pregnancytracker.adapter;

import android.view.View;

import star.pregnancy.pregnancytracker.StarNotification;

class NotificationClickListener implements View.OnClickListener {
    final NotificationAdapter adapter;
    private final int position;

    
    NotificationClickListener(NotificationAdapter notificationAdapter, int i) {
        this.adapter = notificationAdapter;
        this.position = i;
    }

 
    /**
     * Arguments go in the order hour, minute, then year, month, day, unlike the item constructor's
     * day, year, month.
     */
    @Override
    public void onClick(View v) {
        ((StarNotification) this.adapter.context).showEditDialog(this.adapter.items.get(this.position).id, this.adapter.items.get(this.position).hour, this.adapter.items.get(this.position).minute, this.adapter.items.get(this.position).year, this.adapter.items.get(this.position).month, this.adapter.items.get(this.position).day, this.adapter.items.get(this.position).repeatEveryDay, this.adapter.items.get(this.position).repeatCustom, this.adapter.items.get(this.position).repeatInterval, this.adapter.items.get(this.position).message);
    }
}
