package star.pregnancy.pregnancytracker.adapter;

import android.view.View;

import star.pregnancy.pregnancytracker.StarNotification;
import star.pregnancy.pregnancytracker.util.NotificationItem;

/**
 * Opens the editor with every field of the tapped item; the adapter's context has to be a
 * StarNotification.
 */
class NotificationClickListener implements View.OnClickListener {
    final NotificationAdapter adapter;
    private final int position;

    
    NotificationClickListener(NotificationAdapter notificationAdapter, int i) {
        this.adapter = notificationAdapter;
        this.position = i;
    }

 
    @Override
    public void onClick(View v) {
        ((StarNotification) this.adapter.context).showEditDialog(((NotificationItem) this.adapter.items.get(this.position)).id, ((NotificationItem) this.adapter.items.get(this.position)).hour, ((NotificationItem) this.adapter.items.get(this.position)).minute, ((NotificationItem) this.adapter.items.get(this.position)).year, ((NotificationItem) this.adapter.items.get(this.position)).month, ((NotificationItem) this.adapter.items.get(this.position)).day, ((NotificationItem) this.adapter.items.get(this.position)).repeatEveryDay, ((NotificationItem) this.adapter.items.get(this.position)).repeatCustom, ((NotificationItem) this.adapter.items.get(this.position)).repeatInterval, ((NotificationItem) this.adapter.items.get(this.position)).message);
    }
}
