/*
 * Unchecks the other checkbox given to it whenever the watched box is checked, so the two are not
 * checked together through this box.
 */
package star.pregnancy.pregnancytracker;

import android.widget.CheckBox;
import android.widget.CompoundButton;

class NotificationDayCheckListener implements CompoundButton.OnCheckedChangeListener {

    final StarNotification notification;
    private final CheckBox checkBox;

    NotificationDayCheckListener(StarNotification notification, CheckBox checkBox) {
        this.notification = notification;
        this.checkBox = checkBox;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecking does nothing, so both boxes may end up unchecked.
        if (isChecked) {
            checkBox.setChecked(false);
        }
    }
}
