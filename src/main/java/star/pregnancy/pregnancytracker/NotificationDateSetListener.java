/*
 * Stores the date picked in the dialog on the notification and shows it on the date button as day,
 * full month name and year.
 */
package star.pregnancy.pregnancytracker;

import android.app.DatePickerDialog;
import android.text.format.DateFormat;
import android.widget.DatePicker;

import java.util.Calendar;

class NotificationDateSetListener implements DatePickerDialog.OnDateSetListener {

    final StarNotification notification;

    NotificationDateSetListener(StarNotification notification) {
        this.notification = notification;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        notification.year = year;
        // The month stays zero-based as the picker gives it, e.g. March arrives as 2, which
        // matches what Calendar.set expects below.
        notification.month = month;
        notification.day = day;
        Calendar calendar = Calendar.getInstance();
        calendar.set(notification.year, notification.month, notification.day);
        notification.dateButton.setText(DateFormat.format("dd MMMM yyyy", calendar));
    }
}
