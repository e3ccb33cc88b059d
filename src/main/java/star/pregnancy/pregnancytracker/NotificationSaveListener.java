/*
 * Writes the notification edit dialog into the NOTIF table: the time and date kept on the
 * notification, the two repeat checkboxes as 0 or 1, the cycle length, the note text and FLAG 1.
 * Id 0 inserts a new row and any other id updates that row. Afterwards it starts StarMyService,
 * reloads the notifications and refreshes the adapter.
 */
package star.pregnancy.pregnancytracker;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.widget.CheckBox;
import android.widget.EditText;

class NotificationSaveListener implements android.content.DialogInterface.OnClickListener {

    final StarNotification notification;
    private final CheckBox checkBox;
    private final CheckBox checkBox2;
    private final EditText note;
    private final EditText circle_days;
    private final int id;

    NotificationSaveListener(StarNotification notification, CheckBox checkBox, CheckBox checkBox2, EditText circle_days, EditText note, int id) {
        this.notification = notification;
        this.checkBox = checkBox;
        this.checkBox2 = checkBox2;
        this.note = note;
        this.circle_days = circle_days;
        this.id = id;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ContentValues cv = new ContentValues();

        int i = 0;
        if (checkBox.isChecked()) {
            i = 1;
        }

        int j = 0;
        if (checkBox2.isChecked()) {
            j = 1;
        }

        // The cycle defaults to 7 days when the entry is zero, negative, empty or not a number.
        int circle = 7;
        try {
            // E.g. "10" stores 10, "0" or "-3" keep 7, and "" throws NumberFormatException, which
            // is caught so 7 stays.
            if (Integer.parseInt(circle_days.getText().toString()) > 0) {
                circle = Integer.parseInt(circle_days.getText().toString());
            }
        } catch (NumberFormatException e) {
        }

        cv.put("H", notification.hour);
        cv.put("M", notification.minute);
        cv.put("DAY", notification.day);
        cv.put("MONTH", notification.month);
        cv.put("YEAR", notification.year);
        cv.put("R_DAY", i);
        cv.put("R_WEEK", j);
        cv.put("C", circle);
        cv.put("TEXT_NOTIFI", note.getText().toString());
        cv.put("FLAG", 1);

        if (id == 0) {
            // insert returns the new row id, or -1 on failure, and the result is only logged.
            Log.e("insert", "" + notification.database.insert("NOTIF", null, cv));
        } else {
            notification.database.update("NOTIF", cv, "id=" + id, null);
        }

        // The service starts after the write, so it runs with the saved row already in NOTIF.
        notification.startService(new Intent(notification.context,
                StarMyService.class));
        notification.loadNotifications();

        notification.adapter.notifyDataSetChanged();
    }
}
