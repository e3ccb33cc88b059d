/*
 * Dialog button handler that only dismisses its dialog, leaving the NOTIF table and the
 * notification list unchanged.
 */
package star.pregnancy.pregnancytracker;

import android.content.DialogInterface;

class NotificationDismissListener implements android.content.DialogInterface.OnClickListener {

    final StarNotification notification;

    NotificationDismissListener(StarNotification notification) {
        this.notification = notification;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
