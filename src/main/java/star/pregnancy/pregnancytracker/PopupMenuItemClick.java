/*
 * Handles the main popup menu. menu1 opens the StarWizard screen, and menu3 toggles the baby-born
 * state. If no birth is recorded, menu3 asks for a birth date through the activity's dateListener;
 * otherwise it clears the birth fields in PREF.
 */
package star.pregnancy.pregnancytracker;

import android.app.DatePickerDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.view.MenuItem;
import android.widget.PopupMenu;

import java.util.Calendar;

class PopupMenuItemClick implements PopupMenu.OnMenuItemClickListener {
    final MainActivity activity;

    PopupMenuItemClick(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        boolean handled = false;
        switch (menuItem.getItemId()) {
            case R.id.menu1:
                activity.startActivity(new Intent(activity.context, StarWizard.class));
                handled = true;
                break;
            case R.id.menu3:
                // babyBorn 0 means no birth is recorded yet, and the picker opens on today's date.
                if (activity.babyBorn == 0) {
                    Calendar calendar = Calendar.getInstance();
                    DatePickerDialog datePickerDialog = new DatePickerDialog(activity.context, activity.dateListener,
                            calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                    datePickerDialog.show();
                } else {
                    // On the undo path, every birth column is set to 0 in all PREF rows and the
                    // display is refreshed.
                    ContentValues contentValues = new ContentValues();
                    activity.babyBorn = 0;
                    contentValues.put("YB", activity.babyBorn);
                    contentValues.put("MB", activity.babyBorn);
                    contentValues.put("DAYB", activity.babyBorn);
                    contentValues.put("BABYBIRTH", activity.babyBorn);
                    contentValues.put("MINB", activity.babyBorn);
                    contentValues.put("HB", activity.babyBorn);
                    activity.database.update("PREF", contentValues, null, null);
                    activity.refreshPregnancyInfo();
                }
                handled = true;
                break;
        }
        // Returning false for any other item leaves that item to other handlers.
        return handled;
    }
}
