/*
 * Opens a time picker preset to the notification's hour and minute, in 12 or 24 hour style per the
 * device setting, and sends the result to timeListener.
 */
package star.pregnancy.pregnancytracker;

import android.app.TimePickerDialog;
import android.text.format.DateFormat;
import android.view.View;

class NotificationTimePickerListener implements View.OnClickListener {

    final StarNotification notification;

    NotificationTimePickerListener(StarNotification notification) {
        this.notification = notification;
    }

    @Override
    public void onClick(View v) {
        new TimePickerDialog(notification.context, notification.timeListener, notification.hour, notification.minute,
                DateFormat.is24HourFormat(notification.context)).show();
    }
}
