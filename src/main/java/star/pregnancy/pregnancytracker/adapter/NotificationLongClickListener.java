/*
 * Long-pressing a reminder row asks the hosting StarNotification to show its delete dialog for
 * that item's id.
 */
package star.pregnancy.pregnancytracker.adapter;

import android.view.View;

import star.pregnancy.pregnancytracker.StarNotification;

class NotificationLongClickListener implements View.OnLongClickListener {
    final NotificationAdapter adapter;
    private final int position;


    NotificationLongClickListener(NotificationAdapter notificationAdapter, int i) {
        this.adapter = notificationAdapter;
        this.position = i;
    }

    @Override
    public boolean onLongClick(View v) {
        ((StarNotification) this.adapter.context).showDeleteDialog(this.adapter.items.get(this.position).id);
        // Returning true marks the long press as handled, so the row's plain click listener does
        // not also fire.
        return true;
    }
}
