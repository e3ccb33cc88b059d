/*
 * Deletes the chosen row from the NOTIF table, reloads and redraws the notification list, closes
 * the dialog and starts StarMyService.
 */
package star.pregnancy.pregnancytracker;

import android.content.DialogInterface;
import android.content.Intent;

class NotificationDeleteListener implements android.content.DialogInterface.OnClickListener {

    final StarNotification notification;
    private final int id;

    NotificationDeleteListener(StarNotification notification, int id) {
        this.notification = notification;
        this.id = id;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        notification.database.delete("NOTIF", "id=" + id, null);
        notification.loadNotifications();
        notification.adapter.notifyDataSetChanged();
        dialog.dismiss();
        // The service is started after the delete, so it runs with the row already removed from
        // NOTIF.
        notification.startService(new Intent(notification.context,
                StarMyService.class));
    }
}
