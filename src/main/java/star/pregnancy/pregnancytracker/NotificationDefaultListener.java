/*
 * Opens the notification edit dialog for a new entry preset to today at 16:00, both repeat boxes
 * off, a 7-day cycle and the default notification text.
 */
package star.pregnancy.pregnancytracker;

import android.view.View;

import java.util.Calendar;

class NotificationDefaultListener implements View.OnClickListener {

    final StarNotification notification;

    NotificationDefaultListener(StarNotification notification) {
        this.notification = notification;
    }

    @Override
    public void onClick(View v) {
        Calendar calendar = Calendar.getInstance();
        notification.year = calendar.get(Calendar.YEAR);
        notification.month = calendar.get(Calendar.MONTH);
        notification.day = calendar.get(Calendar.DAY_OF_MONTH);
        notification.hour = 16;
        // Hour and minute are stored here too because the time picker and the save step read them
        // from the notification, not from the dialog.
        notification.minute = 00;
        notification.showEditDialog(0, 16, 00, notification.year, notification.month, notification.day, false, false, 7, notification.getString(R.string.text_notif));
    }
}
