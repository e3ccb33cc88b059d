/*
 * Opens a date picker preset to the notification's stored year, month and day, and sends the
 * chosen date to the notification's dateListener.
 */
package star.pregnancy.pregnancytracker;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

class NotificationDatePickerListener implements View.OnClickListener {

    final StarNotification notification;

    NotificationDatePickerListener(StarNotification notification) {
        this.notification = notification;
    }

    @Override
    public void onClick(View v) {
        Calendar calendar = Calendar.getInstance();
        // Calendar is lenient by default, so out-of-range fields roll over, e.g. day 31 in a
        // 30-day month becomes the next month's first day.
        calendar.set(notification.year, notification.month, notification.day);
        new DatePickerDialog(notification.context, notification.dateListener, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }
}
