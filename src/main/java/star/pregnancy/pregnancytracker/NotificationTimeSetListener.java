/*
 * Stores the picked hour and minute on the notification and shows them on the time button
 * formatted with the notification's timeFormat.
 */
package star.pregnancy.pregnancytracker;

import android.app.TimePickerDialog;
import android.text.format.DateFormat;
import android.widget.TimePicker;

import java.util.Calendar;

class NotificationTimeSetListener implements TimePickerDialog.OnTimeSetListener {
    final StarNotification notification;

    NotificationTimeSetListener(StarNotification notification) {
        this.notification = notification;
    }

    @Override
    public void onTimeSet(TimePicker view, int hour, int minute) {
        notification.hour = hour;
        notification.minute = minute;
        Calendar calendar = Calendar.getInstance();
        // HOUR_OF_DAY takes the picker's 0 to 23 hour, e.g. 16 for 4 PM; the Calendar's date stays
        // today and is only used for formatting.
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        notification.timeButton.setText(DateFormat.format(
                notification.timeFormat, calendar));
    }
}
