/*
 * Dialog click handler with an empty onClick, so its button saves, deletes and reloads nothing.
 */
package star.pregnancy.pregnancytracker;

import android.content.DialogInterface;

class NotificationNoopListener implements android.content.DialogInterface.OnClickListener {
    final StarNotification notification;

    NotificationNoopListener(StarNotification notification) {
        this.notification = notification;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
